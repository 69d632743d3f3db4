/*
 * Gson model used as the actor of ApprovalHistoryActions; each field is a nullable String or
 * Boolean that defaults to null.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * The Boolean flags are nullable, so a missing key reads as null, which is distinct from false.
 */
data class ApprovalPersonOrGroup(
    @SerializedName("type") var type: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("displayName") var displayName: String? = null,
    @SerializedName("isDeleted") var isDeleted: Boolean? = null,
    @SerializedName("isCurrentUser") var isCurrentUser: Boolean? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("currentUserIsMember") var currentUserIsMember: Boolean? = null
) {
    /**
     * Concatenates three string templates to list all seven fields in declaration order.
     */
    override fun toString(): String {
        return "ApprovalPersonOrGroup(type=$type, id=$id, displayName=$displayName, " +
                "isDeleted=$isDeleted, isCurrentUser=$isCurrentUser, title=$title, " +
                "currentUserIsMember=$currentUserIsMember)"
    }
}
