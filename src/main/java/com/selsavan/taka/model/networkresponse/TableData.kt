/*
 * Holds one tabular response as parsed by Gson: each property is filled from the JSON key in its
 * @SerializedName, and every property is nullable with a null default, so keys absent from the
 * JSON stay null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TableData(
    // Table level optional fields
    @SerializedName("datasource")
    var dataSourceId: String? = null,
    @SerializedName("queryUrl")
    var queryUrl: String? = null,
    @SerializedName("columns")
    var columns: Array<String>? = null,
    @SerializedName("metadata")
    var metadata: Array<DataSourceDataMetadata>? = null,
    @SerializedName("fromcache")
    var fromCache: Boolean? = null,

    @SerializedName("rows")
    var rows: ArrayList<Array<String>>? = null,
    @SerializedName("numRows")
    var numRows: Int? = null,
    @SerializedName("numColumns")
    var numColumns: Int? = null
)
