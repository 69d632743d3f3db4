/*
 * Gson-mapped payload pairing an updated channel with its metadata; both stay null when absent.
 */
package com.selsavan.buzz.model

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.response.BuzzMyChannelMetadataResponse
import com.google.gson.annotations.SerializedName

class ChannelUpdatedEvent {

    @SerializedName("channel")
    var channel: Buzz3Channel? = null

    var me: BuzzMyChannelMetadataResponse? = null

    companion object {
        /**
         * Matches the JSON key of me, which takes its name from the property.
         */
        const val FIELD_ME = "me"
    }
}
