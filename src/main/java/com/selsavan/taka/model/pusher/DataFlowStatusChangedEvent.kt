/*
 * Gson model for a data flow status change; the JSON key id fills onboardFlowId, and isEndState
 * defaults to false rather than null.
 */
package com.selsavan.taka.model.pusher

import com.google.gson.annotations.SerializedName

data class DataFlowStatusChangedEvent(
        @SerializedName("id")
        var onboardFlowId: String? = null,
        @SerializedName("executionId")
        var executionId: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("isEndState")
        var isEndState: Boolean? = false
)
