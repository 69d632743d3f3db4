package com.selsavan.buzz.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a new topic (or thread) is made with: the channel it belongs to, its title, its members
 * when private, the message it starts from, and the object (card, page, project, task) the
 * channel is about. Made with [TopicConfigBuilder] or filled in field by field.
 */
@Parcelize
class TopicConfig(
    var channelId: String? = null,
    var title: String? = null,
    var description: String? = null,
    var userIds: Array<String>? = null,
    var groupIds: Array<String>? = null,
    var messageId: String? = null,
    var chatType: Int = 0,
    var objectId: String? = null,
    var isPrivate: Boolean = false,
    var isGroupChat: Boolean = false,
    var isThread: Boolean = false,
) : Parcelable {

    /**
     * The type of the object the chat type names: 1 a card, 2 a page, 3 a project, 4 a task;
     * null for any other chat.
     */
    val objectType: String?
        get() = when (chatType) {
            1 -> "CARD"
            2 -> "PAGE"
            3 -> "PROJECT"
            4 -> "PROJECT_TASK"
            else -> null
        }

    class TopicConfigBuilder {
        private val config = TopicConfig()

        fun channelId(channelId: String?) = apply { config.channelId = channelId }
        fun chatType(chatType: Int) = apply { config.chatType = chatType }
        fun objectId(objectId: String?) = apply { config.objectId = objectId }
        fun thread(thread: Boolean) = apply { config.isThread = thread }

        fun build() = config
    }
}
