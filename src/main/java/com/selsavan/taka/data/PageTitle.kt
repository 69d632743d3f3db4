/*
 * Gson-mapped holder for a page's "pageId" and "title" JSON fields.
 */
package com.selsavan.taka.data

import com.google.gson.annotations.SerializedName

class PageTitle {
    @SerializedName(value = "pageId")
    var pageId: String? = null

    @SerializedName(value = "title")
    var pageTitle: String? = null
}
