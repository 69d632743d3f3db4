/*
 * Builds the Gson body that creates a topic from a TopicConfig, optionally with a first message
 * and its attachments. The init block turns the config's user and group ids into an access list,
 * links an object when a chat type is set, and names one message to copy. The channel id is
 * transient and stays out of the JSON.
 */
package com.selsavan.buzz.model.request

import android.text.TextUtils
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.TopicConfig
import com.google.gson.annotations.SerializedName

class AddBuzz2TopicRequest @JvmOverloads constructor(config: TopicConfig, @field:SerializedName("firstMessageContent")
override var content: Buzz2MessageContent? = null, @field:SerializedName("firstMessageAttachments")
override var attachments: Array<Buzz2Attachment>? = null) : AddMessageRequest {
    class TopicMember(@field:SerializedName("type") var mType: String, @field:SerializedName("id") var mId: String)

    /**
     * Scratch list filled by addMembers. It must be declared above the init block so that it
     * already exists when init runs.
     */
    @Transient
    private val mMembers: ArrayList<TopicMember> = ArrayList()

    @Transient
    override var channelId: String?

    @SerializedName("title")
    var mTitle: String?

    @SerializedName("description")
    var mDescription: String?

    @SerializedName("inheritPermissions")
    var mIsInheritPermissions = false

    @SerializedName("objectType")
    var mObjectType: String? = null

    @SerializedName("objectId")
    var mObjectId: String? = null

    @SerializedName("accesses")
    var mAccesses: Array<TopicMember>?

    @SerializedName("messageIdsToCopy")
    var mMessageIds: Array<String>? = null

    override val messageId: String?
        get() = null

    /**
     * init always sets mAccesses, so this is the access count plus one; for example, two users and
     * one group give 4.
     */
    override val permissionCount: Int
        get() = if (mAccesses == null) 0 else mAccesses!!.size + 1

    override val isInheritPermissions: Boolean
        get() = mIsInheritPermissions

    /**
     * A null or empty array, or a null or empty id, adds nothing. Users are added before groups,
     * which fixes their order in accesses.
     */
    private fun addMembers(type: String, ids: Array<String>?) {
        if (ids != null && ids.size > 0) {
            for (id in ids) {
                if (!TextUtils.isEmpty(id)) {
                    mMembers.add(TopicMember(type, id))
                }
            }
        }
    }

    companion object {
        private const val USER = "USER"
        private const val GROUP = "GROUP"
        /**
         * A type outside 1 to 4 yields null, so objectType stays null while objectId is still set.
         */
        private fun getChatTypeString(chatType: Int): String? {
            return when (chatType) {
                1 -> "CARD"
                2 -> "PAGE"
                3 -> "PROJECT"
                4 -> "PROJECT_TASK"
                else -> null
            }
        }
    }

    init {
        mTitle = config.title
        mDescription = config.description
        mIsInheritPermissions = true
        channelId = config.channelId
        // A non-zero chat type links the topic to an object
        if (config.chatType != 0) {
            mObjectType = getChatTypeString(config.chatType)
            mObjectId = config.objectId
        }
        addMembers(USER, config.userIds)
        addMembers(GROUP, config.groupIds)
        mAccesses = mMembers.toTypedArray()
        // Replaces the earlier true: a private topic does not inherit permissions.
        mIsInheritPermissions = !config.isPrivate
        val messageId = config.messageId
        if (messageId != null) {
            mMessageIds = arrayOf(messageId)
        }
    }
}
