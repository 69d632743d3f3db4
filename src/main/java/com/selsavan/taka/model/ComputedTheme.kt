/*
 * Carries a computed theme made of theme ids, a font and CustomerBrand colors, mapped from JSON
 * and Parcelable. Two themes are equal when their font and colors match.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.selsavan.domoutils.brand.model.CustomerBrand
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComputedTheme(
    @SerializedName("themeIds")
    var themeIds: Array<String>?,

    @SerializedName("font")
    var font: String?,

    @SerializedName("colors")
    var colors: CustomerBrand? = null
) : Parcelable {

    // themeIds is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class rejects null and any other type before the cast.
        if (javaClass != other?.javaClass) return false

        other as ComputedTheme

        if (font != other.font) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal themes always produce equal
        // hash codes.
        var result = font?.hashCode() ?: 0
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }
}
