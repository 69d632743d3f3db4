/*
 * Response carrying a channel id and a generic id, each nullable.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class Buzz2IdResponse {
    @SerializedName("channelId")
    var channelId: String? = null
    @SerializedName("id")
    var id: String? = null
}
