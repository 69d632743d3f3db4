/*
 * Holds one themed value as three optional strings (value, type and opacity), read by Gson and
 * Parcelable for passing between components.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeValue(
    @SerializedName(value="value")
    var value: String? = null,
    @SerializedName(value="type")
    var type: String? = null,
    @SerializedName(value="opacity")
    var opacity: String? = null
): Parcelable
