/*
 * Gson model of one department stack. Each property takes the JSON key in its annotation, and any
 * key missing from a response leaves the default shown below.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class DepartmentStack {
    /*{
        "id": "string",
        "title": "string",
        "cardCount": 0,
        "type": "string",
        "users": DepartmentUsers,
        "cardTypeDetails": [
            CardTypeDetail,
            ...
        ],
        "locked": true|false
    }*/

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("cardCount")
    var cardCount: Int = 0

    @SerializedName("type")
    var type: String? = null

    @SerializedName("users")
    var users: DepartmentUsers? = null

    /**
     * The JSON key cardTypeDetails fills the property named cards, so a rename must keep this
     * annotation.
     */
    @SerializedName("cardTypeDetails")
    var cards: Array<CardTypeDetail>? = null

    @SerializedName("locked")
    var locked = false
}
