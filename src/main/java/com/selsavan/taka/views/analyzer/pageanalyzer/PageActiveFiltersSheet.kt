/*
 * Sets up the shared active-filters sheet for a page, using the page-filters header title and an
 * optional launcher for editing the date range. Whether filters can be added or removed is kept in
 * a mutable flag, which allowAddRemoveFilters reads each time it is called.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.selsavan.taka.R
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet

class PageActiveFiltersSheet(
    sheetController: AnalyzerViewController,
    cardViewState: AnalyzerViewState,
    itemView: View,
    private var allowAddRemove: Boolean,
    showDateRange: Boolean,
    editDateRangeLauncher: ActivityResultLauncher<Intent>?
) : AnalyzerActiveFiltersSheet(sheetController, cardViewState, itemView, showDateRange, editDateRangeLauncher) {

    override fun allowAddRemoveFilters(): Boolean = allowAddRemove
    override fun getHeaderTitle(): Int = R.string.page_filters

    /**
     * This method only updates the flag and does not redraw anything itself; the new value applies
     * the next time allowAddRemoveFilters is called.
     */
    fun setAllowAddRemoveFilters(allowAddRemove: Boolean) {
        this.allowAddRemove = allowAddRemove
    }
}
