package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Customer Landing Page data, which refers to the type, url and title
 */
data class CustomerLandingPage(
    @SerializedName("type")
    val type: String?,

    @SerializedName("appUrl")
    val appUrl: String?,

    @SerializedName("title")
    val title: String?
)
