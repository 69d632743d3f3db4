/*
 * Gson body for starting a data source run, MANUAL by default.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class DataSourceRunRequest(
    @SerializedName("runType")
    val runType: String = "MANUAL"
)
