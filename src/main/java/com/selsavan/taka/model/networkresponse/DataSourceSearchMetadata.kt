/*
 * Gson reads paging and search details from JSON: totalCount, limit and offset as Long, plus the
 * augmented flag and executor.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * These properties have no defaults, so Kotlin callers must pass all five values, even when a
 * value is null.
 */
data class DataSourceSearchMetadata(
    @SerializedName("totalCount")
    val totalCount: Long?,

    @SerializedName("limit")
    val limit: Long?,

    @SerializedName("offset")
    val offset: Long?,

    @SerializedName("augmented")
    val augmented: Boolean?,

    @SerializedName("executor")
    val executor: String?
)
