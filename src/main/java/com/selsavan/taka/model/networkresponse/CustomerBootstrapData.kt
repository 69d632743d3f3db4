package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Customer bootstrap data: the customer's environment id and tier.
 */
data class CustomerBootstrapData(
    @SerializedName("environmentId")
    var environmentId: String? = null,

    @SerializedName("customerTier")
    var customerTier: String? = null
)
