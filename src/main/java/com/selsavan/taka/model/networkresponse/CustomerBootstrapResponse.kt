package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Customer Bootstrap response, wrapping the customer information.
 */
data class CustomerBootstrapResponse(
    @SerializedName("data")
    var data: CustomerBootstrapData? = null
)
