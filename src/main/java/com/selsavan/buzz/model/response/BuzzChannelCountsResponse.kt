/*
 * Gson-mapped per-channel counts of huddles, huddle messages and messages, with a derived sum.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class BuzzChannelCountsResponse(
    @SerializedName("huddleMessages") @JvmField var huddleMessages: Int? = null,
    @SerializedName("huddles") @JvmField var huddles: Int? = null,
    @SerializedName("messages") @JvmField var messages: Int? = null
) {

    val total: Int
        get() {
            // Missing counts are treated as zero, so huddles=2, messages=3 and huddleMessages=null
            // gives 5.
            return (huddles?.toInt() ?: 0) + (huddleMessages?.toInt() ?: 0) + (messages?.toInt() ?: 0)
        }
}
