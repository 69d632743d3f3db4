/*
 * Gson request body pairing a list of ids with one shared view flag and fulfill flag.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class GuideUpdateRequest(
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("view") val view: Boolean,
    @SerializedName("fulfill") val fulfill: Boolean
)
