/*
 * Describes a font decoded by Gson, with its colour held as a nested ThemeValue.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Weight and size are integers, and each field defaults to null.
 */
@Parcelize
data class Font(
    @SerializedName("id") var id: String? = null,
    @SerializedName("family") var family: String? = null,
    @SerializedName("style") var style: String? = null,
    @SerializedName("weight") var weight: Int? = null,
    @SerializedName("size")   var size: Int? = null,
    @SerializedName("color") var color: ThemeValue? = null
) : Parcelable
