/*
 * Gson-mapped pair of nullable compact and standard integers, parcelable so it can pass between
 * Android components.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Density(
    @SerializedName("compact")
    var compact: Int? = null,

    @SerializedName("standard")
    var standard: Int? = null
) : Parcelable
