/*
 * Describes one notification preference change, keyed by event type and resource type, for Gson to
 * serialize as JSON.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * All seven fields are non-null, so every request states the enabled flag and each of the four
 * delivery channels explicitly.
 */
data class UpdateNotificationPreferenceRequest(
    @SerializedName("eventType")
    val eventType: String,

    @SerializedName("resourceType")
    val resourceType: String,

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("sendSms")
    val sendSms: Boolean,

    @SerializedName("sendEmail")
    val sendEmail: Boolean,

    @SerializedName("sendMobile")
    val sendMobile: Boolean,

    @SerializedName("sendSlack")
    val sendSlack: Boolean
)
