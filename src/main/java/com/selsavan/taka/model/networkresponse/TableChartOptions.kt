/*
 * Gson model holding the list of per-component table chart options.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class TableChartOptions(
    @SerializedName("components") var components: ArrayList<TableChartOptionsComponent>? = null
)
