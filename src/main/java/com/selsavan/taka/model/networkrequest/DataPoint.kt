/*
 * Wrapper serialized as point1, holding the annotation's date.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class DataPoint(
    @SerializedName("point1")
    var value: String? = null
)
