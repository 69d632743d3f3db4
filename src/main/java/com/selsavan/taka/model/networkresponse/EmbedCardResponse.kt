/*
 * Gson model of a card embed reply: a url and a public link.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class EmbedCardResponse(
    @SerializedName("url") val url: String?,
    @SerializedName("publicLink") val publicLink: String?
)
