/*
 * Toggles one data source in the insights fragment's dataset filter when its row is tapped. The
 * source's dataId is removed if it is already in filterDatasets and added if not, and the row's
 * check mark is hidden or shown to match.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.model.contracts.DataSource

internal class DataSetSelectionListener(private val fragment: InsightsFragment, private val dataSource: DataSource, private val holder: InsightsFragment.DataSetViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.filterDatasets.contains(dataSource.dataId()))
        {
            fragment.filterDatasets.remove(dataSource.dataId())
            holder.itemBinding.selectedCheck.hide()
        }
        else
        {
            fragment.filterDatasets.add(dataSource.dataId())
            holder.itemBinding.selectedCheck.show()
        }
        // The count is refreshed before the filter is reapplied, so both reflect the set as it is
        // after this toggle.
        fragment.updateFilterDataSetCount()
        fragment.applyFilter()
    }
}
