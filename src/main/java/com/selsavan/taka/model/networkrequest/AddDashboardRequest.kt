package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * This data class is used to add a dashboard
 * under a parent page
 */

data class AddDashboardRequest(
    @SerializedName("pageId")
    val pageId: String,
    @SerializedName("pageOrder")
    val pageOrder: String,
    @SerializedName("parentPageId")
    val parentPageId: String
)
