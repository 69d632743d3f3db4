/*
 * One entry of pageAdminSummaries: a page's id and title with its owner's name and id, each
 * nullable.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class PageSummary(
    @SerializedName("pageId") var pageId: String?,
    @SerializedName("pageTitle") var pageTitle: String?,
    @SerializedName("ownerName") var ownerName: String?,
    @SerializedName("ownerId") var ownerId: String?
)
