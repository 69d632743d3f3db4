/*
 * Gson model carrying only a created value; toString prints that single field.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class ApprovalMessage(
    @SerializedName("created") var created: String? = null
) {
    override fun toString(): String {
        return "ApprovalMessage(created=$created)"
    }
}
