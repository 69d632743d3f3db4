/*
 * Gson-filled card type fields; each stays null when its key is missing.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Represents a card's type details.
 */
class CardTypeDetail {
    /**
     * Read from the cardId key, not id.
     */
    @SerializedName("cardId")
    var id: String? = null


    @SerializedName("title")
    var title: String? = null

    @SerializedName("imageName")
    var imageName: String? = null
}
