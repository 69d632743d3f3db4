/*
 * Titled group of publication pages; either field stays null when its JSON key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class PublicationGroup {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("pages")
    var pages: List<PublicationGroupPage>? = null
}
