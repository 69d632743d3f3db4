/*
 * Gson-mapped response pairing a nullable total count with CardSummary entries read from the
 * cardAdminSummaries key.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CardAdminSummaryResponse(
    @SerializedName("totalCardCount")
    var totalCardCount: Int?,
    @SerializedName("cardAdminSummaries")
    var cardSummaries: Array<CardSummary>
)
