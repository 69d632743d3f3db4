/*
 * Carries chart display settings (flags, colours, font and a nested palette) that Gson maps to
 * JSON keys and Parcelable passes between Android components.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Defaults give a mobile, transparent chart with dark mode and page layout off, while colours,
 * fonts and palette stay null.
 */
@Parcelize
data class ChartPacket(
    @SerializedName("mobile")
    var mobile: Boolean = true,

    @SerializedName("transparent")
    var transparent: Boolean = true,

    @SerializedName("textColor")
    var textColor: String? = null,

    @SerializedName("scaleLineColor")
    var scaleLineColor: String? = null,

    @SerializedName("mobileDarkMode")
    var darkMode: Boolean? = false,

    @SerializedName("pageLayout")
    var pageLayout: Boolean? = false,

    @SerializedName("fontFamily")
    var fontFamily: String? = null,

    @SerializedName("fontStyle")
    var fontStyle: String? = null,

    @SerializedName("fontWeight")
    var fontWeight: Int? = null,

    @SerializedName("palette")
    var palette: Palette? = null
) : Parcelable {
    /**
     * Prints Kotlin property names, so darkMode appears as darkMode, not as its mobileDarkMode
     * JSON key.
     */
    override fun toString(): String {
        return "ChartPacket(mobile=$mobile, transparent=$transparent, textColor=$textColor, scaleLineColor=$scaleLineColor, darkMode=$darkMode, pageLayout=$pageLayout, fontFamily=$fontFamily, fontStyle=$fontStyle, fontWeight=$fontWeight, palette=$palette)"
    }
}
