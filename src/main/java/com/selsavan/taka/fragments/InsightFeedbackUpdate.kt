/*
 * Sends an insight's new feedback state to the server, and restores the previous state on screen
 * when the call does not succeed.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.networkresponse.Insight
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun InsightsFragment.updateInsightFeedback(insight: Insight, previousState: String, holder: InsightsFragment.InsightViewHolder, position: Int) {
    // Built before the request, using the row position from tap time, so that either failure
    // branch can undo the optimistic change.
    val revertState = RevertInsightState(insight, previousState, holder, position, this)
    // On Result.Ok the local state stays as it is; Result.Error and Result.Exception both revert
    // it.
    when(alertsApi.updateInsightFeedback(insight, insight.insightFeedbackState).awaitResult())
    {
        is Result.Ok -> {}
        is Result.Error -> {
            // revert state of thumbs up/thumbs down
            revertState.invoke()
        }
        is Result.Exception -> {
            // revert state of thumbs up/thumbs down
            revertState.invoke()
        }
    }
}
