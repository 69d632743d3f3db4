/*
 * Opens the data source details screen for an insight's resource when the row is tapped, and
 * navigates from the row's root view.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.networkresponse.Insight

internal class InsightDetailsClickListener(private val insight: Insight, private val holder: InsightsFragment.InsightViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        val dataSetId = insight.insightResourceId
        // Insights with no resource id are skipped, so the tap then does nothing.
        if (dataSetId != null)
            holder.itemBinding.root.navigate(R.id.datasourceDetailsAction, DataSourceDetailsFragment.getBundle(dataSetId))
    }
}
