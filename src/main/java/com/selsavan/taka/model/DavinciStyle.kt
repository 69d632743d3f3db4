/*
 * Holds text styling: three colors kept as strings, plus font styles for the header, title,
 * subtitle and text, all filled by Gson.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class DavinciStyle(
    @SerializedName("textColor")
    var textColor: String? = null,

    @SerializedName("smartTextColor")
    var smartTextColor: String? = null,

    @SerializedName("urlTextColor")
    var urlTextColor: String? = null,

    @SerializedName("header")
    var header: FontStyle? = null,

    @SerializedName("title")
    var title: FontStyle? = null,

    @SerializedName("subTitle")
    var subTitle: FontStyle? = null,

    @SerializedName("text")
    var text: FontStyle? = null,
)
