/*
 * Carries a card update whose two nullable values Gson writes under the JSON keys title and
 * description.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class UpdateCardRequest(
    @SerializedName("title")
    val type: String?,

    @SerializedName("description")
    val token: String?
)
