/*
 * Creates an empty View that sets its own layout params to full parent width and HEIGHT dp tall.
 */
package com.selsavan.taka.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.selsavan.taka.util.DisplayUtils

class FooterSpaceView(context: Context?) : View(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(HEIGHT).toInt()
        )
    }

    companion object {
        /**
         * In dp, converted to pixels per device density.
         */
        private const val HEIGHT = 88F
    }
}
