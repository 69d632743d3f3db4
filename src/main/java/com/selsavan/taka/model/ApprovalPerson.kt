/*
 * Gson model for one approval person; every field defaults to null, so absent JSON keys stay null.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class ApprovalPerson(
    @SerializedName("id") var id: String? = null,
    @SerializedName("displayName") var displayName: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("locked") var locked: Boolean? = null
) {
    /**
     * Prints all four fields, with nulls rendered as text.
     */
    override fun toString(): String {
        return "ApprovalPerson(id=$id, displayName=$displayName, title=$title, locked=$locked)"
    }
}
