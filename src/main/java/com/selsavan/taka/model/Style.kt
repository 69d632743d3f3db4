/*
 * Wraps one optional color theme value for Gson deserialization; unlike ThemeValue, not
 * Parcelable.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName(value= "color")
    var color: ThemeValue? = null
)
