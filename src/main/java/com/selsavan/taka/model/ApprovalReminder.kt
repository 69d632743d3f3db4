/*
 * Holds when a reminder was sent and who sent it, both nullable and filled from JSON by Gson.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class ApprovalReminder(
    @SerializedName("sent")
    var sent: String? = null,
    @SerializedName("sentBy")
    var sentBy: ApprovalPersonOrGroup? = null
) {

}
