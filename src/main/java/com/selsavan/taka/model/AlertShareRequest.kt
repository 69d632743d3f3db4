/*
 * Builds the JSON body for sharing an alert, pairing a message for the user with one subscription
 * entry per recipient.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class AlertShareRequest(
    @SerializedName("userMessage")
    var message: String,
    @SerializedName("alertSubscriptions")
    var subscriptions: List<AlertSubscriptionRequest>
)
