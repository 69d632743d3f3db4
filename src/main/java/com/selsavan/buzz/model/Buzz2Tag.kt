package com.selsavan.buzz.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A tag in a message's text: a mention of a user, group or channel, a link or markup, covering
 * length characters from start. Made with [Buzz2TagBuilder].
 */
@Parcelize
class Buzz2Tag(
    @SerializedName("type") override var type: String?,
    @SerializedName("id") override var id: String?,
    @SerializedName("displayText") override var displayText: String?,
    @SerializedName("prefix") var prefix: String?,
    @SerializedName("url") override var url: String?,
    @SerializedName("start") var start: Int,
    @SerializedName("length") var length: Int,
    /**
     * Whether adding this tag to the compose header also opens its channel; not sent.
     */
    @Transient var isShouldShowChannelOnAdd: Boolean = true,
) : Parcelable, Buzz2Data {

    /** What the tag stands for where its type has several (a file's size: FILE_SIZE). */
    @IgnoredOnParcel
    @SerializedName("key")
    var key: String? = null

    /** The title of the screen the tag's chip opens; not sent. */
    @IgnoredOnParcel
    @Transient
    var nextScreenTitle: String? = null

    /** How the tag's text is drawn (bold, italic, colour); only in messages read. */
    @IgnoredOnParcel
    @SerializedName("style")
    var style: Buzz2TagStyle? = null

    /** A mention of a content object (a card, page, project, ...), which people may need access to. */
    val isObjectTag: Boolean
        get() = type in OBJECT_TYPES

    /** 0 for a user, 1 for a group, -1 for anything else. */
    val accessType: Int
        get() = when (type) {
            "USER" -> 0
            "GROUP" -> 1
            else -> -1
        }

    /** A mention of a user or group adds them to the conversation. */
    fun changesChannelMembership() = "USER" == type || "GROUP" == type

    fun needsAccess() = changesChannelMembership() || isObjectTag

    class Buzz2TagBuilder {
        private var type: String? = null
        private var id: String? = null
        private var displayText: String? = null
        private var prefix: String? = null
        private var url: String? = null
        private var start = 0
        private var length = 0
        private var shouldShowChannelOnAdd = true
        private var key: String? = null

        fun type(type: String?) = apply { this.type = type }
        fun id(id: String?) = apply { this.id = id }
        fun displayText(displayText: String?) = apply { this.displayText = displayText }
        fun prefix(prefix: String?) = apply { this.prefix = prefix }
        fun url(url: String?) = apply { this.url = url }
        fun start(start: Int) = apply { this.start = start }
        fun length(length: Int) = apply { this.length = length }
        fun shouldShowChannelOnAdd(shouldShowChannelOnAdd: Boolean) = apply { this.shouldShowChannelOnAdd = shouldShowChannelOnAdd }
        fun key(key: String?) = apply { this.key = key }

        fun build() = Buzz2Tag(type, id, displayText, prefix, url, start, length, shouldShowChannelOnAdd).also { it.key = key }
    }

    companion object {
        private val OBJECT_TYPES = setOf("CARD", "PAGE", "PROJECT", "PROJECT_TASK", "DATA_SOURCE", "APPROVAL", "CERTIFICATION", "OBJECTIVE")

        @JvmStatic
        fun builder() = Buzz2TagBuilder()
    }
}
