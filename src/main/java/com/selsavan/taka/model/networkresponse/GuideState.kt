/*
 * Links a guide id to its view and fulfill counts, either of which may be null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class GuideState (
    @SerializedName("id") val id : String,
    @SerializedName("view") val view : GuideCount?,
    @SerializedName("fulfill") val fulfill : GuideCount?
)
