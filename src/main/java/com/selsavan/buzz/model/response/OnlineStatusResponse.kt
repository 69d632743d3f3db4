/*
 * Gson-mapped presence lists that map the JSON keys online, idle and offline to nullable arrays of
 * ids.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class OnlineStatusResponse(
    @SerializedName("online") var onlineIds: Array<String>? = null,
    @SerializedName("idle") var idleIds: Array<String>? = null,
    @SerializedName("offline") var offlineIds: Array<String>? = null
)
