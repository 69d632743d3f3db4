/*
 * Gson-mapped message flags for favorite and follow-up, with the follow-up creation time and a
 * type; each is null when its key is absent.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

class Buzz2MessageMetadata {
    @SerializedName("favorited")
    var favorited: Boolean? = null

    @SerializedName("followup")
    var followUp: Boolean? = null

    @SerializedName("followupCreated")
    var followUpCreatedTime: Long? = null

    @SerializedName("type")
    var type: String? = null
}
