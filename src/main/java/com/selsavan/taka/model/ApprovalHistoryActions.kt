/*
 * Gson-bound pair of an approval history entry's actor and status, both nullable.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class ApprovalHistoryActions(
    @SerializedName("actor") var actor: ApprovalPersonOrGroup? = null,
    @SerializedName("status") var status: String? = null
)
