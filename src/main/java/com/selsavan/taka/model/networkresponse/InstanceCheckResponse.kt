/*
 * Gson reads a readiness flag and an optional domain from an instance check.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class InstanceCheckResponse(
    @SerializedName("is_ready") val isReady: Boolean,
    @SerializedName("domain") val domain: String?
)
