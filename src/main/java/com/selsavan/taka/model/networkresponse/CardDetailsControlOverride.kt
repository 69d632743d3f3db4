/*
 * Gson-mapped override on a control, pairing an expression type with a value string.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CardDetailsControlOverride(
    @SerializedName("exprType") var exprType: String? = null,
    @SerializedName("value") var value: String? = null,
)
