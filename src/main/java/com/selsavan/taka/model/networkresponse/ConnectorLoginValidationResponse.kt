/*
 * Holds a connector login validation reply decoded by Gson: a result string plus an optional map
 * of keyed messages.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class ConnectorLoginValidationResponse {

    @SerializedName("result")
    internal var result: String? = null

    @SerializedName("messages")
    internal var messages: Map<String, String>? = null
}
