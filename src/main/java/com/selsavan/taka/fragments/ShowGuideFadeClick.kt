/*
 * On click, fades out the layout, restores the saved status bar color, and then moves on to the
 * spotlight guide.
 */
package com.selsavan.taka.fragments

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.selsavan.domoutils.extensions.fadeOut

class ShowGuideFadeClick(
    private val layout: LinearLayout,
    private val previousStatusBarColor: Int,
    private val fragment: BuzzEasyModeFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        layout.fadeOut()
        // A transparent saved color leaves the status bar unchanged.
        if (previousStatusBarColor != Color.TRANSPARENT) {
            fragment.activity?.window?.statusBarColor = previousStatusBarColor
        }
        fragment.showSpotlightGuide()
    }
}
