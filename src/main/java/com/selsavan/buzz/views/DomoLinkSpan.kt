/*
 * A clickable text span drawn without underline in a settable colour that starts as the brandVivid
 * resource.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.selsavan.buzz.R

abstract class DomoLinkSpan(context: Context) : ClickableSpan() {

    var color: Int = context.getColor(R.color.brandVivid)

    final override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = false
        paint.color = color
    }
}
