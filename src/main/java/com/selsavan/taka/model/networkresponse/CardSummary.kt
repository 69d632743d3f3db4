package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * This class is expected to hold a Card's summary details as received from the server.
 */
data class CardSummary(
    @SerializedName("cardId") var cardId: String?,
    @SerializedName("cardTitle") var cardTitle: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("ownerName") var ownerName: String?,
    @SerializedName("ownerId") var ownerId: String?
)
