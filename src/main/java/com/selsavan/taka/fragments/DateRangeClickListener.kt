/*
 * Click handler that opens the fragment's date range editor for the filter view fixed at
 * construction.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.model.contracts.FilterView

internal class DateRangeClickListener(
    private val fragment: PageLayoutFragment,
    private val filterView: FilterView
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        fragment.editDateRange(filterView)
    }
}
