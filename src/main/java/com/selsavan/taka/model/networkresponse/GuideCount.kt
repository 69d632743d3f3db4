/*
 * Pairs a count with a time value, both parsed from JSON.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class GuideCount(
     @SerializedName("count") val count : Int,
     @SerializedName("time") val time : Long
)
