/*
 * Holds a palette id and type, both nullable, mapped by Gson to JSON keys and passed between
 * Android components via Parcelable.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartColorPalette(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("type")
    var type: String? = null
) : Parcelable {
    override fun toString(): String {
        return "ChartColorPalette(id=$id, type=$type)"
    }
}
