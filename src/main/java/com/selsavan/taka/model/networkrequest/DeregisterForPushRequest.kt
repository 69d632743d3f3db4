package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * Model for the payload when de-registering a token for push notifications.
 */
data class DeregisterForPushRequest(
    @SerializedName("type")
    val type: String,

    @SerializedName("token")
    val token: String,
)
