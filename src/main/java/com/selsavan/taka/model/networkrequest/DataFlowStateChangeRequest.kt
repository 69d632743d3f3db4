/*
 * Gson body for changing a data flow's state, which defaults to KILLED.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class DataFlowStateChangeRequest(
        @SerializedName("state")
        val state: String = STATE_KILLED
)
{
    companion object {
        const val STATE_KILLED = "KILLED"
    }
}
