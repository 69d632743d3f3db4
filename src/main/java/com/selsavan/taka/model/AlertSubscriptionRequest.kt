/*
 * Describes one recipient of a shared alert and the delivery channels chosen for them.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class AlertSubscriptionRequest(
    @SerializedName("subscriberId")
    var subscriberId: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("sms")
    var sms: Boolean? = null,
    @SerializedName("email")
    var email: Boolean? = null,
    @SerializedName("push")
    var push: Boolean? = null,
    @SerializedName("call")
    var call: Boolean? = null
)
