/*
 * Gson request body pairing a type string with an id string.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class Member(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String
)
