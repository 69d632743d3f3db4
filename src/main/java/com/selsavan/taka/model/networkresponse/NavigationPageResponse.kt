/*
 * Gson-mapped page listing: optional landing page id, favorites as longs, and the JSON "pages"
 * array as PageRecord adapters, each null when absent.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.PageRecord
import com.google.gson.annotations.SerializedName

data class NavigationPageResponse(

        @SerializedName("landingPageId")
        var landingPageId: String? = null,

        @SerializedName("favorites")
        var favorites: LongArray? = null,

        @SerializedName("pages")
        var pageAdapters: Array<PageRecord.Adapter>? = null
)
