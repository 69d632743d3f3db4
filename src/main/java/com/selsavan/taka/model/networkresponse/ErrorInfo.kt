/*
 * Gson model of error details naming a data source, its owner, a page and an owner id. Any field
 * missing from the JSON stays null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ErrorInfo(
    @SerializedName("datasourceId") var datasourceId: String? = null,
    @SerializedName("datasourceOwnerId") var datasourceOwnerId: String? = null,
    @SerializedName("datasourceOwnerName") var dataSourceOwnerName: String? = null,
    @SerializedName("pageId") var pageId: String? = null,
    @SerializedName("pageName") var pageName: String? = null,
    @SerializedName("ownerId") var ownerId: String? = null
)
