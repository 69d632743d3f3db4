/*
 * Holds the style of one button as read from JSON by Gson. Each SerializedName key maps a JSON
 * field onto a property, and the Kotlin name can differ from the key, as fontColor does with
 * color. Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * its property null.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so the whole
 * style can travel in a Bundle or Intent. A property declared outside the constructor would not be
 * written to the parcel.
 */
@Parcelize
data class ButtonStyles(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("fontColor")
    var color: ThemeValue? = null,

    @SerializedName("backgroundColor")
    var backgroundColor: ThemeValue? = null,

    @SerializedName("borderColor")
    var borderColor: ThemeValue? = null,

    @SerializedName("borderRadius")
    var borderRadius: Int? = null,

    @SerializedName("font")
    var font: ThemeValue? = null,

    @SerializedName("borderWidth")
    var borderWidth: Int? = null,

    @SerializedName("dropShadow")
    var dropShadow: String? = null,

    @SerializedName("dropShadowColor")
    var dropShadowColor: ThemeValue? = null,

    @SerializedName("contentAlignment")
    var contentAlignment: String? = null

) : Parcelable
