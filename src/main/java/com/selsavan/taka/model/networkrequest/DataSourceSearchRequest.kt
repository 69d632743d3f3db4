/*
 * Gson-serialized search payload defaulting to a wildcard query over datasets, 30 results per page
 * from offset zero, combineResults true, with optional filters and sort.
 */
package com.selsavan.taka.model.networkrequest

import com.selsavan.domoutils.model.SearchRequest
import com.google.gson.annotations.SerializedName

/**
 * query and offset are the only var fields, so one instance can be given a new term or page offset
 * without copying.
 */
data class DataSourceSearchRequest(

    @SerializedName("entities")
    val entities: Array<String> = arrayOf("DATASET"),

    @SerializedName("filters")
    val filters: Array<SearchRequest.Filters>? = arrayOf(),

    @SerializedName("combineResults")
    val combineResults: Boolean = true,

    @SerializedName("query")
    var query: String = "*",

    @SerializedName("count")
    val count: Int = 30,

    @SerializedName("offset")
    var offset: Int = 0,

    @SerializedName("sort")
    val sort: DataSourceSearchSort? = null,
)
