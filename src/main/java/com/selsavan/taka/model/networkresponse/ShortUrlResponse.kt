/*
 * Holds a JSON payload that Gson maps key by key through the SerializedName annotations, with a
 * nested object for extra identifiers. Every field is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ShortUrlResponse(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("entityType")
    var entityType: String? = null,
    @SerializedName("customer")
    var customer: String? = null,
    @SerializedName("environment")
    var environment: String? = null,
    @SerializedName("domain")
    var domain: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("properties")

    var properties: Properties? = null,
) {
    /**
     * Shared string constants, reachable as ShortUrlResponse.EMAIL and ShortUrlResponse.SMS
     * without an instance.
     */
    companion object {
        const val EMAIL = "email"
        const val SMS = "sms"
    }

    /**
     * Identifiers read from the "properties" object. The JSON key "dataSetId" fills datasource and
     * "click_source" fills clickSource, so renaming these fields must keep their annotations.
     */
    data class Properties(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("cardId")
        var cardId: String? = null,
        @SerializedName("pageId")
        var pageId: String? = null,
        @SerializedName("channelId")
        var channelId: String? = null,
        @SerializedName("messageId")
        var messageId: String? = null,
        @SerializedName("projectId")
        var projectId: String? = null,
        @SerializedName("taskId")
        var taskId: String? = null,
        @SerializedName("kpiId")
        var kpiId: String? = null,
        @SerializedName("viewId")
        var viewId: String? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("userEmail")
        var userEmail: String? = null,
        @SerializedName("resetToken")
        var resetToken: String? = null,
        @SerializedName("click_source")
        var clickSource: String? = null,
        @SerializedName("alertId")
        var alertId: String? = null,
        @SerializedName("dataSetId")
        var datasource: String? = null
    )
}
