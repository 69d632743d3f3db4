/*
 * Pairs a colour id with its ColorThemeValue; Gson fills colorId from the JSON key "id", and
 * Parcelable carries both fields.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorStyles(
    @SerializedName("id")
    var colorId: String? = null,

    @SerializedName("value")
    var value: ColorThemeValue? = null
) : Parcelable {
    override fun toString(): String {
        return "ColorStyles(colorId=$colorId, value=$value)"
    }
}
