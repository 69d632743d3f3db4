/*
 * Describes tab bar appearance as nullable fields read by Gson: theme values for colors and fonts,
 * integer border sizes, and a string font color key.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Two property names differ from their JSON keys: "background" fills containerBackground and
 * "borderWeight" fills borderWidth; absent keys keep the null default.
 */
@Parcelize
data class TabStyles(
    @SerializedName(value= "id")
    var id: String? = null,
    @SerializedName(value="tabBarBackground")
    var tabBarBackground: ThemeValue? = null,
    @SerializedName(value="linkFontStyle")
    var linkFontStyle: ThemeValue? = null,
    @SerializedName(value="linkFontColor")

    var linkFontColor: ThemeValue? = null,
    @SerializedName(value="background")
    var containerBackground: ThemeValue? = null,
    @SerializedName(value="borderColor")
    var borderColor: ThemeValue? = null,
    @SerializedName(value="borderWeight")

    var borderWidth: Int? = null,
    @SerializedName(value="borderRadius")
    var borderRadius: Int? = null,
    @SerializedName(value="fontColorKey")
    var fontColorKey: String? = null
): Parcelable
