/*
 * Single-channel response; the channel entity is parsed from the channel key.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.google.gson.annotations.SerializedName

class Buzz2ChannelResponse {
    @SerializedName("channel")
    var channel: Buzz3Channel? = null
}
