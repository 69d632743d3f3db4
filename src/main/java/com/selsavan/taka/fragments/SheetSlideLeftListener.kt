/*
 * Shows the filter sheet's second page (child 1), using the left-slide in and out animations.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding

internal class SheetSlideLeftListener(private val sheetBinding: InsightFilterBottomsheetBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        sheetBinding.root.setInAnimation(view.context, R.anim.slide_in_left)
        sheetBinding.root.setOutAnimation(view.context, R.anim.slide_out_left)
        sheetBinding.root.setDisplayedChild(1)
    }
}
