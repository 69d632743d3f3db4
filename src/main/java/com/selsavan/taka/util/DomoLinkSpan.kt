package com.selsavan.taka.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R

abstract class DomoLinkSpan : ClickableSpan() {
    /**
     * Read once when the span is created. It may be reassigned and applies on the next draw.
     */
    var color = DomoApplication.get().resources.getColor(R.color.link, null)

    /*
     * By default an 'A' tag has a underline. We need to override this behaviour to make sure
     * we do not have any and also now over ride the color for it.
     */
    final override fun updateDrawState(paint: TextPaint) {
        // Final, so subclasses cannot bring back the underline or the default link color.
        paint.isUnderlineText = false
        paint.color = color
    }
}
