/*
 * Maps flat JSON keys that contain dots to properties; Gson matches each dotted name literally,
 * not as a path into nested objects.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class Preferences(
    @SerializedName("objectives.mode")
    var objectivesMode: String? = null,

    @SerializedName("goals.colorRangeValFirst")
    var colorRangeValFirst: String? = null,

    @SerializedName("goals.colorRangeValSecond")
    var colorRangeValSecond: String? = null,
)
