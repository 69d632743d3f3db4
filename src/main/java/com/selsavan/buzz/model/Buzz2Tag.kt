package com.selsavan.buzz.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A tag in a message's text: a mention of a user, group or channel, a link or markup, covering
 * length characters from start. Made with [Buzz2TagBuilder].
 */
@Parcelize
class Buzz2Tag(
    @SerializedName("type") var type: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("displayText") var displayText: String?,
    @SerializedName("prefix") var prefix: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("start") var start: Int,
    @SerializedName("length") var length: Int,
    /**
     * Whether adding this tag to the compose header also opens its channel; not sent.
     */
    @Transient var shouldShowChannelOnAdd: Boolean = true,
) : Parcelable {

    class Buzz2TagBuilder {
        private var type: String? = null
        private var id: String? = null
        private var displayText: String? = null
        private var prefix: String? = null
        private var url: String? = null
        private var start = 0
        private var length = 0
        private var shouldShowChannelOnAdd = true

        fun type(type: String?) = apply { this.type = type }
        fun id(id: String?) = apply { this.id = id }
        fun displayText(displayText: String?) = apply { this.displayText = displayText }
        fun prefix(prefix: String?) = apply { this.prefix = prefix }
        fun url(url: String?) = apply { this.url = url }
        fun start(start: Int) = apply { this.start = start }
        fun length(length: Int) = apply { this.length = length }
        fun shouldShowChannelOnAdd(shouldShowChannelOnAdd: Boolean) = apply { this.shouldShowChannelOnAdd = shouldShowChannelOnAdd }

        fun build() = Buzz2Tag(type, id, displayText, prefix, url, start, length, shouldShowChannelOnAdd)
    }

    companion object {
        @JvmStatic
        fun builder() = Buzz2TagBuilder()
    }
}
