/*
 * Holds optional edge insets that Gson fills from same-named JSON keys.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A side stays null when its key is absent.
 */
@Parcelize
data class Padding (
    @SerializedName("bottom") var bottom: Int?  = null,
    @SerializedName("left"  ) var left  : Int?  = null,
    @SerializedName("right" ) var right : Int?  = null,
    @SerializedName("top"   ) var top   : Int?  = null
) : Parcelable
