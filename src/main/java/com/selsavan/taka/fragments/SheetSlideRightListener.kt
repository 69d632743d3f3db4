/*
 * Switches the filter sheet back to child 0 with the right-slide animations, the same steps that
 * SheetResetListener performs.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding

internal class SheetSlideRightListener(private val sheetBinding: InsightFilterBottomsheetBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        sheetBinding.root.setInAnimation(view.context, R.anim.slide_in_right)
        sheetBinding.root.setOutAnimation(view.context, R.anim.slide_out_right)
        sheetBinding.root.setDisplayedChild(0)
    }
}
