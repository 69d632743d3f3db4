/*
 * Handles the thumbs-down tap on an insight. It records a tracking event, flips the feedback state
 * locally before any server reply, redraws the thumbs and passes the change to the view holder.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.model.networkresponse.Insight
import com.selsavan.taka.services.TrackingService

internal class InsightDislikeClickListener(private val insight: Insight, private val holder: InsightsFragment.InsightViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        TrackingService.trackAction("did_you_know_thumbs_down")
        // Read before the flip, so the old state goes along with the change and can be restored.
        val previousState = insight.insightFeedbackState
        // Only DISLIKE becomes UNDISLIKE; every other value, including LIKE, becomes DISLIKE.
        if (insight.insightFeedbackState == "DISLIKE")
        {
            insight.insightFeedbackState = "UNDISLIKE"
        } else
        {
            insight.insightFeedbackState = "DISLIKE"
        }
        holder.updateThumbs(insight)
        holder.updateInsightState(insight, previousState, holder.adapterPosition)
    }
}
