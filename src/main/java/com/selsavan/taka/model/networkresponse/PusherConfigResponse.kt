/*
 * Connection settings and channel names for a Pusher client, each mapped one-to-one from a JSON
 * key.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Both ports arrive as strings, so any numeric use needs parsing.
 */
data class PusherConfigResponse (
    @SerializedName("applicationKey")
    var applicationKey: String? = null,

    @SerializedName("host")
    var host: String? = null,

    @SerializedName("port")
    var port: String? = null,

    @SerializedName("sslPort")
    var sslPort: String? = null,

    @SerializedName("userFeatureChannel")
    var userFeatureChannel: String? = null,

    @SerializedName("featureChannel")
    var featureChannel: String? = null
)
