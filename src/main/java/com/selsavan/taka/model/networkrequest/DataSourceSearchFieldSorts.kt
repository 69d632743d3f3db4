/*
 * Gson-serialized sort key pairing a field name with an order, defaulting to descending.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class DataSourceSearchFieldSorts(

    @SerializedName("field")
    val field: String,

    @SerializedName("sortOrder")
    val sortOrder: String = "DESC",

    )
