/*
 * Holds the options of a page admin summary query in a data class that Gson maps, field by field,
 * to the JSON keys named in each @SerializedName.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Only referenceId has no default, so every caller must pass it. By default, results are ordered
 * ascending by pageTitle, the title search is empty, the reference type is GROUP and the
 * permissions list is included, while every other flag is off.
 */
data class PageAdminSummaryRequest(
    @SerializedName("addPageWithNoOwner") var addPageWithNoOwner: Boolean = false,
    @SerializedName("ascending") var ascending: Boolean = true,
    @SerializedName("includeAllPages") var includeAllPages: Boolean = false,
    @SerializedName("includeCardCountClause") var includeCardCountClause: Boolean = false,
    @SerializedName("includeDetails") var includeDetails: Boolean = false,
    @SerializedName("includeLastModifiedDateClause") var includeLastModifiedDateClause: Boolean = false,
    @SerializedName("includePageTitleClause") var includePageTitleClause: Boolean = false,
    @SerializedName("includePermissionsList") var includePermissionsList: Boolean = true,
    @SerializedName("orderBy") var orderBy: String? = "pageTitle",
    @SerializedName("pageTitleSearchText") var pageTitleSearchText: String? = "",
    @SerializedName("referenceId") var referenceId: String,
    @SerializedName("referenceType") var referenceType: String? = "GROUP"
)
