/*
 * Handles the thumbs-up tap on an insight. It records a tracking event, flips the feedback state
 * locally before any server reply, redraws the thumbs, and passes the old state and row position
 * to the view holder.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.model.networkresponse.Insight
import com.selsavan.taka.services.TrackingService

internal class InsightLikeClickListener(private val insight: Insight, private val holder: InsightsFragment.InsightViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        TrackingService.trackAction("did_you_know_thumbs_up")
        val previousState = insight.insightFeedbackState
        // Only LIKE becomes UNLIKE; every other value, including DISLIKE, becomes LIKE.
        if (insight.insightFeedbackState == "LIKE")
        {
            insight.insightFeedbackState = "UNLIKE"
        } else
        {
            insight.insightFeedbackState = "LIKE"
        }
        holder.updateThumbs(insight)
        holder.updateInsightState(insight, previousState, holder.adapterPosition)
    }
}
