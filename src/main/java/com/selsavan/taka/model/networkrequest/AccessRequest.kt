package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * This data class is used to request access
 */

data class AccessRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("messageType")
    val messageType: String
)
