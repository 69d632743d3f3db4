/*
 * Returns the filter sheet to its first page (child 0), using the right-slide in and out
 * animations.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding

internal class SheetResetListener(private val sheetBinding: InsightFilterBottomsheetBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        sheetBinding.root.setInAnimation(view.context, R.anim.slide_in_right)
        sheetBinding.root.setOutAnimation(view.context, R.anim.slide_out_right)
        sheetBinding.root.setDisplayedChild(0)
    }
}
