/*
 * Gson-decoded column, id and query settings, made Parcelable so they can be passed in an Android
 * Bundle.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.selsavan.taka.model.ColumnFilter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * queryOverrideFilters, search and limit are var, so callers can change them after decoding while
 * column and id stay fixed.
 */
@Parcelize
data class DatasetMapping(
    @SerializedName("column")
    val column: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("queryOverrideFilters")
    var queryOverrideFilters: List<ColumnFilter>?,
    @SerializedName("search")
    var search: String?,
    @SerializedName("limit")
    var limit: Int?
): Parcelable
