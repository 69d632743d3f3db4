/*
 * Pairs a palette id with a type string, both read by Gson and nullable.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Palette(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null
) : Parcelable
