package com.selsavan.domoutils.brand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model class to contain color information
 *
 * @property hex hex value of the color
 * @property darkHex hex value of the color to use in dark mode
 */
@Parcelize
data class CustomerBrandColor(
    @SerializedName("hex") 
    val hex: String? = null,
    
    @SerializedName("darkHex")
    val darkHex: String? = null
) : Parcelable {

    /**
     * Equal exactly when hex and darkHex both match; two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomerBrandColor

        if (hex != other.hex) return false
        if (darkHex != other.darkHex) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so both null hash to 0.
        var result = hex?.hashCode() ?: 0
        result = 31 * result + (darkHex?.hashCode() ?: 0)
        return result
    }
}
