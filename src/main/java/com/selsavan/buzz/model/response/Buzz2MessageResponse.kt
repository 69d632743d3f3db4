/*
 * Message list response: messages are read from the messages key, while accesses and channel
 * metadata carry no annotation; the companion holds the key names me and properties.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.google.gson.annotations.SerializedName

class Buzz2MessageResponse {
    @SerializedName("messages")
    var messages: Array<Buzz3Message>? = null

    var accesses: ArrayList<Buzz3Access>? = null

    var channelMetadata: ArrayList<Buzz3Channel>? = null

    companion object {
        const val FIELD_ME = "me"
        const val FIELD_PROPERTIES = "properties"
    }
}
