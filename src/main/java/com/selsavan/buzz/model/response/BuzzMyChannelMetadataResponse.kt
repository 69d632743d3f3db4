package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * The current user's own state of a channel: its favorite position and pin, the last message
 * viewed, and the counts of unread and important messages. channelId comes from the key the
 * metadata is listed under, not from its JSON.
 */
data class BuzzMyChannelMetadataResponse(
    @Transient @JvmField var channelId: String? = null,
    @SerializedName("favoritePosition") @JvmField var favoritePosition: Int? = null,
    @SerializedName("lastViewedMessageId") @JvmField var lastViewedMessageId: String? = null,
    @SerializedName("lastViewedTimestamp") @JvmField var lastViewedTimestamp: Long? = null,
    @SerializedName("pin") @JvmField var pin: Boolean? = null,
    @SerializedName("importantCounts") @JvmField var importantCounts: BuzzChannelCountsResponse? = null,
    @SerializedName("unreadCounts") @JvmField var unreadCounts: BuzzChannelCountsResponse? = null
)
