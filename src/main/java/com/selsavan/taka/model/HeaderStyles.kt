/*
 * Parcelable header style record filled by Gson, with color and font held as ThemeValue objects.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderStyles (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("fontColor")
    var color: ThemeValue? = null,
    @SerializedName("font")
    var font: ThemeValue? = null,
    @SerializedName("lightOrDark")
    var lightOrDark: String? = null

) : Parcelable
