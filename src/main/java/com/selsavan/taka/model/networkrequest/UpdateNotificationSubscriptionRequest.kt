/*
 * Request body that Gson serializes under the JSON keys hourOfDay and daysToRun.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class UpdateNotificationSubscriptionRequest (
    @SerializedName (value = "hourOfDay")
    val hourOfDay: Int,
    @SerializedName (value = "daysToRun")
    val daysToRun: String,
    )
