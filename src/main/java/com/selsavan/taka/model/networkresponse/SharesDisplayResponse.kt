/*
 * Gson turns a JSON object holding a slot count and a list of cards into this response, and each
 * card carries nested owner and view details. Every property has a default, so Kotlin gives each
 * class a no-argument constructor, and keys missing from the JSON leave slots at 0 and the rest
 * null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class SharesDisplayResponse(
    @SerializedName("slots")
    var slots : Int = 0,
    @SerializedName("cards")
    var cards:List<Card>? = null
): BatchResponseNested {

    data class ViewInfo(
        @SerializedName("lastViewedDate")
        var lastViewedDate: Long? = null,
        @SerializedName("viewCountLast7Days")
        var viewCountLast7Days: Long? = null
    )

    data class Owner(
        @SerializedName("displayName")
        var displayName: String? = null
    )


    /**
     * The JSON key created fills createdTime.
     */
    data class Card(
        @SerializedName("owner")
        var owner: Owner? = null,
        @SerializedName("viewInfo")
        var viewInfo: ViewInfo? = null,
        @SerializedName("permissionLevel")
        var permissionLevel: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("created")
        var createdTime: Long? = null,
        @SerializedName("ownerId")
        var ownerId: String? = null,
        @SerializedName("title")
        var title: String? = null
    )

}
