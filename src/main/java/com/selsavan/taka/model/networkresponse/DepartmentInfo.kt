/*
 * Holds a department's card and user counts plus card details parsed by Gson.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * cards is an Array, so the generated equals and hashCode compare it by reference, not content.
 */
@StabilityInferred(parameters = 0)
data class DepartmentInfo(
    @SerializedName("cardCount")
    var cardCount: Int,
    @SerializedName("userCount")
    val userCount: Int,
    @SerializedName("cards")
    val cards: Array<CardTypeDetail>?,
)
