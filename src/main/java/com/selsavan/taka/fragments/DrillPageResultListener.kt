/*
 * When a drilled page returns its result, resets that page's stored filter state through the app's
 * content resolver and writes back the filter view and filters held by this listener. Steps run in
 * a fixed order: delete the page's filters, clear the applied flag on its filter views, update the
 * matching filter view row, then save each filter.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.AnalyzerUtils

class DrillPageResultListener(
    private val drilledPageId: String,
    private val filterView: FilterView?,
    private val filters: ArrayList<PageFilter>
) : (String, Bundle)->Unit
{
    override fun invoke(key: String, bundle: Bundle) {
        PageService.deleteFiltersForPage(DomoApplication.get().contentResolver, drilledPageId)
        // Clearing every applied view first keeps the single row written next from being
        // overwritten by this reset.
        DomoApplication.get().contentResolver.update(FilterView.CONTENT_URI,
            FilterViewRecord.contentValuesBuilder().isApplied(false).build(),
            "pageUrn=? AND isApplied=1",
            arrayOf(drilledPageId))
        // Skipped when there is no filter view or it has no analyzer id.
        filterView?.analyzerId()?.let { analyzerId ->
            DomoApplication.get().contentResolver.update(FilterView.CONTENT_URI,
                FilterViewRecord.Adapter.copy(filterView).contentValues,
                "pageUrn=? AND analyzerId=?",
                arrayOf(drilledPageId, analyzerId))
        }
        filters.forEach { filter ->
            AnalyzerUtils.saveFilterToDatabase(ColumnDataFilterRecord.Adapter.copy(filter))
        }
    }
}
