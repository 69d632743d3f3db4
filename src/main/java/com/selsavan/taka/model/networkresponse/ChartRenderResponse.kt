/*
 * Gson-mapped body of a chart render reply: the bridge and chart stay as raw JSON objects, while
 * the summary, date info and data source bind to typed classes.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.DataSourceRecord
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key missing from the JSON stays null and
 * callers must check each field before use.
 */
data class ChartRenderResponse(
    @SerializedName("bridge")
    var bridge: JsonObject? = null,

    @SerializedName("chart")
    var chart: JsonObject? = null,

    @SerializedName("summary")
    var summary: Summary? = null,

    @SerializedName("extendedCardDateInfo")
    var extendedCardDateInfo: ExtendedCardDateInfo? = null,

    @SerializedName("dataSource")
    var dataSource: DataSourceRecord.Adapter? = null,

    @SerializedName("dataSourceId")
    var dataSourceId: String? = null,

    @SerializedName("pdpEnabled")
    var pdpEnabled: Boolean? = null
) {
    /**
     * A label and value pair, both kept as strings exactly as sent.
     */
    data class Summary(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("value")
        var value: String? = null
    )

    /**
     * The column's bounds and data type stay as strings, and nothing here parses them into dates.
     */
    data class DateMinMax(
        @SerializedName("columnName")
        var columnName: String? = null,
        @SerializedName("columnDataType")
        var columnDataType: String? = null,
        @SerializedName("minDate")
        var minDate: String? = null,
        @SerializedName("maxDate")
        var maxDate: String? = null
    )
}
