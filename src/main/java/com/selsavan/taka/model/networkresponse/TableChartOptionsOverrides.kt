/*
 * Gson-mapped style overrides for a table chart, with colors kept as raw strings and snake_case
 * JSON keys mapped to camelCase properties.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class TableChartOptionsOverrides(
    @SerializedName("header_row_fill_color") val headerRowFillColor: String? = null,
    @SerializedName("header_row_font_color") val headerRowFontColor: String? = null,
    @SerializedName("font_color") val fontColor: String? = null
)
