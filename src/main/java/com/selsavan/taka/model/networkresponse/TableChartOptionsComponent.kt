/*
 * One Gson-mapped entry naming a component, its chart type as a raw string, and optional style
 * overrides.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class TableChartOptionsComponent(
    @SerializedName("component") var component: String? = null,
    @SerializedName("chartType") var chartType: String? = null,
    @SerializedName("overrides") var overrides: TableChartOptionsOverrides? = null
)
