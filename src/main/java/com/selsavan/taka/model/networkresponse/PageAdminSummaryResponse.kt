/*
 * Gson reads the JSON key pageAdminSummaries into pageSummaries, next to a nullable
 * totalPageCount.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * The generated equals compares this Array by reference, not by its entries.
 */
data class PageAdminSummaryResponse(@SerializedName("totalPageCount") var totalPageCount: Int?,
                                    @SerializedName("pageAdminSummaries") var pageSummaries: Array<PageSummary>
)
