package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Customer Landing page value data
 */
data class CustomerLandingPageResponse(
    @SerializedName("value")
    val value: String?,
)
