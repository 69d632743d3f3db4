package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Response object that represents the "saasaas"
 * information in the Bootstrap response
 */
data class SaasaasResponse(
    @SerializedName("nav")
    var nav: Array<SaasaasNavResponse>? = null,
)
