/*
 * One page reference with a string id and title, each null when absent from the JSON.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class PublicationGroupPage {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null
}
