package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Dashboard Type data
 */
data class DashboardTypeResponse(
    @SerializedName("selected")
    var selected: String?,

    @SerializedName("defaulted")
    var defaulted: String?,

    @SerializedName("selectedLabel")
    var selectedLabel: String?,
)
