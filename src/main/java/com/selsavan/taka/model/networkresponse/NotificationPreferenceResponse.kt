/*
 * Holds one notification preference as Gson reads it from a network response, each property bound
 * to the JSON key named in its annotation.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that value null instead of
 * failing the parse.
 */
data class NotificationPreferenceResponse(
    @SerializedName("eventType") val eventType: String?,
    @SerializedName("resourceType") val resourceType: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("sendSms") val sendSms: Boolean?,
    @SerializedName("sendEmail") val sendEmail: Boolean?,
    @SerializedName("sendMobile") val sendMobile: Boolean?,
    @SerializedName("sendSlack") val sendSlack: Boolean?
)
