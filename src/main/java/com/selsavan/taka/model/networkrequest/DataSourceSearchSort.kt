/*
 * Sort section of a search request; fieldSorts must be supplied, while isRelevance defaults to
 * false.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class DataSourceSearchSort(

    @SerializedName("isRelevance")
    val isRelevance: Boolean = false,

    @SerializedName("fieldSorts")
    val fieldSorts: Array<DataSourceSearchFieldSorts>,

    )
