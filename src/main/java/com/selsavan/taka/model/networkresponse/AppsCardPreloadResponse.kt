/*
 * Gson-mapped response holding a nullable URL and a nullable pdpEnabled flag.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class AppsCardPreloadResponse(
    @SerializedName("url")
    val url: String?,
    @SerializedName("pdpEnabled")
    val pdpEnabled: Boolean?
)
