/*
 * Room entity for the message table that doubles as a Gson model, so JSON keys and most column
 * names come from the same constants. Nested data such as tags, actions and reactions is kept as
 * JSON strings in columns. Parsed copies live in @Ignore fields that Room never stores. The
 * companion adds send-state codes, JSON field names, type strings and an SQL ordering expression
 * for queries built elsewhere.
 */
package com.selsavan.buzz.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.BuzzAction
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * The String id is the primary key and is not generated, so callers must supply a unique value.
 * Every other column may be null. As a plain class, not a data class, equality is by reference.
 */
@Entity(tableName = Buzz3Message.TABLE_NAME)
class Buzz3Message(
        @PrimaryKey
        @SerializedName(COLUMN_ID)
        @JvmField
        var id: String,

        @SerializedName("type")
        @JvmField
        var type: String? = null,

        @SerializedName(COLUMN_CHANNEL_ID)
        @JvmField
        var channelId: String? = null,

        @SerializedName("rootChannelTitle")
        @JvmField
        var rootChannelTitle: String? = null,

        @SerializedName("rootChannelType")
        @JvmField
        var rootChannelType: String? = null,

        @SerializedName("rootChannelId")
        @JvmField
        var rootChannelId: String? = null,

        @SerializedName("index")
        @JvmField
        var messageIndex: Int? = null,

        @SerializedName("flatIndex")
        @JvmField
        var flatIndex: Int? = null,

        @SerializedName(COLUMN_CREATED)
        @JvmField
        var created: Long? = null,

        @SerializedName("modified")
        @JvmField
        var modified: Long? = null,

        @SerializedName("createdByType")
        @JvmField
        var createdByType: String? = null,

        @SerializedName(COLUMN_CREATED_BY_ID)
        @JvmField
        var createdById: String? = null,

        @SerializedName("messageType")
        @JvmField
        var messageType: String? = null,

        @SerializedName("messageText")
        @JvmField
        var messageText: String? = null,

        @SerializedName("tagsJson")
        @JvmField
        var tagsJson: String? = null,

        @SerializedName("attachmentsJson")
        @JvmField
        var attachmentsJson: String? = null,

        @SerializedName("seenOnDevice")
        @JvmField
        var seenOnDevice: Boolean? = null,

        @SerializedName("sendPending")
        @JvmField
        var sendPending: Int? = null,

        @SerializedName("huddleId")
        @JvmField
        var huddleId: String? = null,

        @SerializedName(COLUMN_REPLY_COUNT)
        @JvmField
        var replyCount: Int? = null,

        @SerializedName("title")
        @JvmField
        var title: String? = null,

        @SerializedName("huddleCreatedByType")
        @JvmField
        var huddleCreatedByType: String? = null,

        @SerializedName("huddleCreatedById")
        @JvmField
        var huddleCreatedById: String? = null,

        @SerializedName("huddleObjectId")
        @JvmField
        var huddleObjectId: String? = null,

        @SerializedName("huddleObjectType")
        @JvmField
        var huddleObjectType: String? = null,

        @SerializedName("reactionsJson")
        @JvmField
        var reactionsJson: String? = null,

        @SerializedName(COLUMN_FAVORITED)
        @JvmField
        var favorited: Boolean? = null,

        @SerializedName("createdLocally")
        @JvmField
        var createdLocally: Boolean? = null,

        @SerializedName("inheritPermissions")
        @JvmField
        var inheritPermissions: Boolean? = null,

        @SerializedName("quotedId")
        @JvmField
        var quotedId: String? = null,

        @SerializedName("permissionCount")
        @JvmField
        var permissionCount: Int? = null,

        @SerializedName("huddleMentionCount")
        @JvmField
        var huddleMentionCount: Int? = null,

        @SerializedName("viaType")
        @JvmField
        var viaType: String? = null,

        @SerializedName("viaId")
        @JvmField
        var viaId: String? = null,

        @SerializedName("deletePending")
        @JvmField
        var deletePending: Boolean? = null,

        @SerializedName("gifCollapsed")
        @JvmField
        var gifCollapsed: Int? = null,

        @SerializedName("lastUpdated")
        @JvmField
        var lastUpdated: Long? = null,

        @SerializedName("richType")
        @JvmField
        var richType: String? = null,

        @SerializedName("actionsJson")
        @JvmField
        var actionsJson: String? = null,

        @SerializedName("actionType")
        @JvmField
        var actionType: Int? = null,

        @SerializedName("actionCompleted")
        @JvmField
        var actionCompleted: Boolean? = null,

        @SerializedName(COLUMN_CURRENT_FOLLOW_UP)
        @JvmField
        var currentFollowUp: Boolean? = null,

        @SerializedName(COLUMN_CURRENT_FOLLOW_UP_CREATED_TIME)
        @JvmField
        var currentFollowUpCreatedTime: Long? = null
) {
    // Room skips the @Ignore fields, so they are lost on a reload until filled again. Gson still
    // includes them under their field names, since none has @SerializedName.
    @Ignore
    @JvmField
    var quote: Buzz3Message? = null

    // Holds the parsed form beside the tagsJson column, and nothing in this class keeps the two in
    // step.
    @Ignore
    @JvmField
    var tags: Array<Buzz2Tag>? = null

    @Ignore
    @JvmField
    var originalMessage: Buzz3Message? = null

    @Ignore
    @JvmField
    var huddleMessages: Array<Buzz3Message>? = null

    @Ignore
    @JvmField
    var actions: Array<BuzzAction>? = null

    // Access entries are rows of the buzz_access table, keyed by channelId and id, and are not
    // stored in this table.
    @Ignore
    @JvmField
    var accesses: Array<Buzz3Access>? = null

    companion object {
        const val PENDING_MESSAGE = "_pending"

        /**
         * Distinct integer codes 0 to 3.
         */
        const val STATE_SENT = 0
        const val STATE_PENDING = 1
        const val STATE_ERROR = 2
        const val STATE_EDIT_ERROR = 3

        const val TABLE_NAME = "message"

        const val COLUMN_CHANNEL_ID = "channelId"
        const val COLUMN_INDEX = "messageIndex"
        const val COLUMN_CREATED = "created"
        const val COLUMN_CREATED_BY_ID = "createdById"
        const val COLUMN_MESSAGE_TYPE = "messageType"
        const val COLUMN_FAVORITED = "favorited"
        const val COLUMN_CREATED_LOCALLY = "createdLocally"
        const val COLUMN_REPLY_COUNT = "replyCount"
        const val COLUMN_LAST_UPDATED = "lastUpdated"
        const val COLUMN_ID = "id"
        const val COLUMN_CURRENT_FOLLOW_UP = "currentFollowUp"
        const val COLUMN_CURRENT_FOLLOW_UP_CREATED_TIME = "currentFollowUpCreatedTime"

        /**
         * SQL COALESCE takes the first non-null value. For lastUpdated NULL, created 5000 and
         * messageIndex 12 the key is 5000, and with both NULL it falls back to 12.
         */
        const val THREADS_LAST_UPDATED_ORDER = "COALESCE(lastUpdated,created,messageIndex)"

        /**
         * "actions", "tags", "quote" and "originalMessage" equal the Gson default names of the
         * ignored fields above.
         */
        const val JSON_FIELD_TEXT = "text"

        const val JSON_FIELD_ACTIONS = "actions"

        const val JSON_FIELD_ATTACHMENTS = "attachments"

        const val JSON_FIELD_TAGS = "tags"

        const val JSON_FIELD_QUOTE = "quote"

        const val JSON_FIELD_ORIGINAL_MESSAGE = "originalMessage"

        const val JSON_FIELD_REACTIONS = "reactions"

        const val JSON_FIELD_MESSAGES = "messages"

        const val JSON_FIELD_CONTENT = "content"

        const val TYPE_STANDARD_RICH_MESSAGE = "STANDARD"

        const val TYPE_MESSAGE = "Message"
        const val TYPE_HUDDLE = "Huddle"
        /**
         * An alias: topics and huddles share the type string "Huddle".
         */
        const val TYPE_TOPIC = TYPE_HUDDLE
        const val TYPE_USER = "USER"
        const val TYPE_THIRD_PARTY = "THIRD_PARTY"
        const val TYPE_SYSTEM = "SYSTEM"

        const val ALERT_USER = "Northwind Alert"

        /**
         * An exact, case-sensitive match of type against "Huddle", so a null type gives false.
         */
        fun isStartOfTopic(message: Buzz3Message) = message.type == TYPE_TOPIC
    }
}
