package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CardViewState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CardViewStateUtils {
    /**
     * The filter groups and the page date range are carried over from the original
     * onto the copy.
     */
    fun createDeepCopy(cardViewState: CardViewState): CardViewState {
        // Use JSON serialization to get a deep copy of the CardViewState.
        val gson = DomoApplication.getGsonWithTypeAdapters()
        // The JSON round trip builds new nested objects, so edits to the copy do not reach the
        // original.
        val json = gson.toJson(cardViewState)
        val copy = gson.fromJson(json, CardViewState::class.java)
        // These are reassigned from the original after the round trip, so the copy shares these
        // values rather than holding its own.
        copy.filterGroups = cardViewState.filterGroups
        copy.isPageDateRange = cardViewState.isPageDateRange
        return copy
    }
}
