/*
 * Holds navigation styling values: theme values for backgrounds and fonts, plus text settings for
 * buttons. Gson reads it from JSON through the serialized key names, and it is passed between
 * Android components as a Parcelable.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties. Every parameter
 * defaults to null, so Kotlin also emits a no-argument constructor, and Gson leaves any key
 * missing from the JSON as null.
 */
@Parcelize
data class NavigationStyle(
    @SerializedName("activeBackground")
    var activeBackground: ThemeValue? = null,
    @SerializedName("background")
    var background: ThemeValue? = null,
    @SerializedName("buttonAlignment")
    var buttonAlignment: String? = null,
    @SerializedName("buttonFit")
    var buttonFit: String? = null,
    @SerializedName("buttonStyle")
    var buttonStyle: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("linkFontColor")
    var linkFontColor: ThemeValue? = null,
    @SerializedName("linkFontStyle")
    var linkFontStyle: ThemeValue? = null,
    @SerializedName("titleFontColor")
    var titleFontColor: ThemeValue? = null,
    @SerializedName("titleFontStyle")
    var titleFontStyle: ThemeValue? = null,
) : Parcelable
