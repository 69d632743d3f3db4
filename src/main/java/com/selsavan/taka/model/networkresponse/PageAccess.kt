/*
 * Gson-mapped, mutable record tying an owner id to a page's id, name and access flag; only pageId
 * is non-null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class PageAccess(
    @SerializedName("ownerId")
    var ownerId: Long?,
    @SerializedName("pageAccess")
    var pageAccess: Boolean?,
    @SerializedName("pageId")
    var pageId: Long,
    @SerializedName("pageName")
    var pageName: String?
)
