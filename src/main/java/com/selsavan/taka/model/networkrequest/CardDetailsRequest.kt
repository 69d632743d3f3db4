/*
 * Request body wrapping one optional chart request, which defaults to null.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class CardDetailsRequest(
        @SerializedName("chartRequest")
        val chartRequest: ChartRequest?= null
)
