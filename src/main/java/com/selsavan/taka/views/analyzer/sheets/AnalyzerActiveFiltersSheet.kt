/*
 * Shows the analyzer's active filters in a vertical list backed by an ActiveFilterAdapter, and
 * refreshes that list from the shared AnalyzerViewState every time the sheet is shown. The
 * constructor builds the adapter with the controller, this sheet, the date-range flag and the
 * launcher. notifyChanged later pushes the regrouped filters, date grain and date range into that
 * adapter. Subclasses supply the header title and whether filters may be added or removed.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ActiveFilterAdapter
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.views.analyzer.AnalyzerViewController

abstract class AnalyzerActiveFiltersSheet(
    sheetController: AnalyzerViewController,
    private val viewState: AnalyzerViewState,
    view: View,
    showDateRange: Boolean,
    editDateRangeLauncher: ActivityResultLauncher<Intent>?) : AnalyzerSheet(view) {

    var dataSetRecycler: RecyclerView? = view.findViewById(R.id.active_filters_recycler)

    /**
     * Does nothing unless the recycler's adapter is an ActiveFilterAdapter; otherwise it copies
     * the current view state into the adapter and redraws the list.
     */
    fun notifyChanged() {
        (dataSetRecycler?.adapter as? ActiveFilterAdapter)?.apply adapter@{
            viewState.apply {
                // Runs first so that the visible filter views read below come from the regrouped
                // state.
                groupPdpFiltersByDataSourceId()
                this@adapter.dateGrain = dateGrainInterval
                this@adapter.dateRange = dateRangeFilter
                this@adapter.filterViews = AnalyzerUtils.getVisibleFilterViews(this)
                notifyDataSetChanged()
            }
        }
    }

    init {
        dataSetRecycler?.apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        }

        // The adapter starts with the visible filter views only; dateGrain and dateRange are first
        // assigned by notifyChanged.
        dataSetRecycler?.adapter = ActiveFilterAdapter(viewState, AnalyzerUtils.getVisibleFilterViews(viewState), sheetController, this, showDateRange, editDateRangeLauncher)

        view.findViewById<View>(R.id.active_filters_analyzer_sheet).onClick {
            parentClickCatcher()
        }
    }

    /**
     * Final so no subclass can skip the refresh that each show performs.
     */
    final override fun onShow() = notifyChanged()

    abstract fun getHeaderTitle(): Int
    abstract fun allowAddRemoveFilters(): Boolean

    /**
     * Target of taps on the sheet body, which are deliberately ignored.
     */
    fun parentClickCatcher() { /* Do nothing */ }

}
