/*
 * Gson-mapped piece of dynamic text: optional prefix, suffix, text and default text, plus a type,
 * value count, column names and long variables.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * Not parcelable, unlike Density; every field defaults to null, so keys missing from JSON stay
 * null.
 */
data class DynamicPart (
        @SerializedName("prefix")
        var prefix: String? = null,
        @SerializedName("suffix")
        var suffix: String? = null,
        @SerializedName("defaultText")
        var defaultText: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("valueCount")
        var valueCount: Int? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("columns")
        var columns: List<String>? = null,
        @SerializedName("variables")
        var variables: List<Long>? = null
) {}
