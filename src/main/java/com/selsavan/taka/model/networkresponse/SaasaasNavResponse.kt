package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Response object that represents an entry of the "nav"
 * information in the Bootstrap response
 */
data class SaasaasNavResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
)
