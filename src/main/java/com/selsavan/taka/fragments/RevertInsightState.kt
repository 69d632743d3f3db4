/*
 * Undoes an optimistic feedback change by writing back the previous state and then refreshing the
 * affected row.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.networkresponse.Insight

internal class RevertInsightState(private val insight: Insight, private val previousState: String, private val holder: InsightsFragment.InsightViewHolder, private val position: Int, private val fragment: InsightsFragment) : () -> Unit {
    override fun invoke() {
        insight.insightFeedbackState = previousState
        // The holder may now show another row, so in that case the adapter rebinds the stored
        // position; nothing refreshes if the binding is gone.
        if (holder.adapterPosition == position)
        {
            holder.updateThumbs(insight)
        }
        else
        {
            fragment.binding?.insightList?.adapter?.notifyItemChanged(position)
        }
    }
}
