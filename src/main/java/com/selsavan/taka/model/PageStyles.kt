/*
 * Groups a page's style id, density and background value as Gson-readable, parcelable data.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Any key missing from the JSON stays null.
 */
@Parcelize
data class PageStyles (
    @SerializedName("id"        ) var id         : String?      = null,
    @SerializedName("density"   ) var density    : Density?     = null,
    @SerializedName("background") var background : ColorThemeValue? = null
) : Parcelable
