/*
 * Holds font style settings that Gson reads from the named JSON keys.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * This class is not parcelable, and fontSize is a String, unlike the integer size in Font.
 */
data class FontStyle (
    @SerializedName("fontFamily") var fontFamily:String? = null,
    @SerializedName("fontStyle") var fontStyle:String? = null,
    @SerializedName("fontWeight") var fontWeight:Int? = null,
    @SerializedName("fontSize") var fontSize:String? = null
    )
