/*
 * Request body for a card admin summary query, serialized by Gson. Every field except referenceId
 * has a default, so callers must supply referenceId and can override any other field as needed.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CardAdminSummaryRequest(
        @SerializedName("ascending")
        var ascending: Boolean = true,

        @SerializedName("cardTitleSearchText")
        var cardTitleSearchText: String? = "",

        @SerializedName("excludePages")
        var excludePages: Boolean = true,

        @SerializedName("includeAllCards")
        var includeAllCards: Boolean = false,

        @SerializedName("includeCardTitleClause")
        var includeCardTitleClause: Boolean = false,

        @SerializedName("includeLastModifiedDateClause")
        var includeLastModifiedDateClause: Boolean = false,

        @SerializedName("includePageTitleClause")
        var includePageTitleClause: Boolean = false,

        @SerializedName("includePermissionsList")
        var includePermissionsList: Boolean = true,

        @SerializedName("orderBy")
        var orderBy: String? = "cardTitle",

        @SerializedName("referenceId")
        var referenceId: String,

        @SerializedName("referenceType")
        var referenceType: String? = "GROUP"
)
