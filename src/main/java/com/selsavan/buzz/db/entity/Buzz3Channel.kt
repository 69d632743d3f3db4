/*
 * Defines a chat channel record that is both a Room row in the "channel" table and a
 * Gson-deserialized server object. JSON keys map through @SerializedName, and Room column names
 * come from the property names. Companion constants give the table and column names, the integer
 * chat kinds and the string values for the type and object-type fields. Body properties hold
 * nested messages, huddles and accesses that Room never stores.
 */
package com.selsavan.buzz.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Entity(tableName = Buzz3Channel.TABLE_NAME)
data class Buzz3Channel constructor(
  @JvmField @SerializedName("instanceId") var instanceId : String? = null,
  @JvmField @PrimaryKey @SerializedName("id") var id : String,
  @JvmField @SerializedName("channelId") var parentId : String? = null,
  @JvmField @SerializedName("type") var type : String? = null,
  @JvmField @SerializedName("index") var index : Int? = null,
  @JvmField @SerializedName("created") var created : Long? = null,
  @JvmField @SerializedName("createdByType") var createdByType : String? = null,
  @JvmField @SerializedName("createdById") var createdById : String? = null,
  @JvmField @SerializedName("title") var title : String? = null,
  @JvmField @SerializedName("description") var description : String? = null,
  @JvmField @SerializedName("lastUpdated") var lastUpdated : String? = null,
  @JvmField @SerializedName("lastUpdatedExcludingHuddles") var lastUpdatedExcludingHuddles : Long? = null,
  @JvmField @SerializedName("replyCount") var replyCount : Int? = null,
  @JvmField @SerializedName("pinnedCount") var pinnedCount : Int? = null,
  @JvmField @SerializedName("themType") var themType : String? = null,
  @JvmField @SerializedName("themId") var themId : String? = null,
  @JvmField @SerializedName("objectType") var objectType : String? = null,
  @JvmField @SerializedName("parentObjectType") var parentObjectType : String? = null,
  @JvmField @SerializedName("parentObjectId") var parentObjectId : String? = null,
  @JvmField @SerializedName("parentChannelType") var parentChannelType : String? = null,
  @JvmField @SerializedName("objectId") var objectId : String? = null,
  @JvmField @SerializedName("huddleCount") var huddleCount : Int? = null,
  @JvmField @SerializedName("inheritPermissions") var inheritPermissions : Boolean? = null,
  @JvmField @SerializedName("publicPermission") var publicPermission : String? = null,
  @JvmField @SerializedName("sortOrder") var sortOrder : Boolean? = null,
  @JvmField @SerializedName("permissionCount") var permissionCount : Int? = null,
  @JvmField @SerializedName("modifiedById") var modifiedById : String? = null,
  @JvmField @SerializedName("parentChannelTitle") var parentChannelTitle : String? = null,

  @JvmField @SerializedName("lastViewedMessageId") var lastViewedMessageId : String? = null,
  @JvmField @SerializedName("lastViewedTimestamp") var lastViewedTimestamp : Long? = null,
  @JvmField @SerializedName("hasUnreadMessages") var hasUnreadMessages : Boolean? = null,
  @JvmField @SerializedName("unreadHuddlesCount") var unreadHuddlesCount : Int? = null,
  @JvmField @SerializedName("pin") var pin : Boolean? = null,

  @JvmField @SerializedName("importantMessagesCount") var importantMessagesCount : Int? = null,
  @JvmField @SerializedName("importantHuddleMessagesCount") var importantHuddleMessagesCount : Int? = null,
  @JvmField @SerializedName("favoritePosition") var favoritePosition : Int? = null
) {
  companion object {
    /**
     * Plain integer chat kinds. Nothing in this class converts between them and the string type or
     * objectType values below.
     */
    const val NORMAL_CHAT = 0
    const val CARD_CHAT = 1
    const val PAGE_CHAT = 2
    const val PROJECT_CHAT = 3
    const val TASK_CHAT = 4
    const val DIRECT_CHAT = 5
    const val GROUP_CHAT = 6
    const val OBJECT_CHAT = 7
    const val APPROVAL_CHAT = 8
    const val CERTIFICATION_CHAT = 9
    const val DATASET_CHAT = 10
    const val GOALS_CHAT = 11
    const val TABLE_NAME = "channel"

    /**
     * Each value must equal a property name, because the columns take their names from the
     * properties. Renaming a property without updating its constant breaks any query built from
     * the constant.
     */
    const val COLUMN_ID = "id"
    const val COLUMN_PARENT_ID = "parentId"
    const val COLUMN_TYPE = "type"
    const val COLUMN_TITLE = "title"
    const val COLUMN_OBJECT_TYPE = "objectType"
    const val COLUMN_OBJECT_ID = "objectId"
    const val COLUMN_FAVORITE_POSITION = "favoritePosition"
    const val COLUMN_HAS_UNREAD_MESSAGE = "hasUnreadMessages"
    const val COLUMN_LAST_UPDATED = "lastUpdated"
    const val COLUMN_PIN = "pin"
    const val COLUMN_IMPORTANT_MESSAGES_COUNT = "importantMessagesCount"
    const val COLUMN_IMPORTANT_HUDDLE_MESSAGES_COUNT = "importantHuddleMessagesCount"

    /**
     * Mixed-case values, spelled differently from the upper-case REQUEST_TYPE_ set below. For
     * example, TYPE_GROUP_CHAT is "GroupChat" while REQUEST_TYPE_GROUP_CHAT is "GROUP_CHAT", so a
     * comparison must use the matching set.
     */
    const val TYPE_HUDDLE = "Huddle"
    const val TYPE_TOPIC = "Topic"
    const val TYPE_GROUP_CHAT = "GroupChat"
    const val TYPE_DIRECT_CHAT = "DirectChat"
    const val TYPE_OBJECT_CHAT = "ObjectChat"

    const val REQUEST_TYPE_HUDDLE = "HUDDLE"
    const val REQUEST_TYPE_TOPIC = "TOPIC"
    const val REQUEST_TYPE_GROUP_CHAT = "GROUP_CHAT"
    const val REQUEST_TYPE_DIRECT_CHAT = "DIRECT_CHAT"

    const val OBJECT_TYPE_CARD = "CARD"
    const val OBJECT_TYPE_PAGE = "PAGE"
    const val OBJECT_TYPE_PROJECT = "PROJECT"
    /**
     * Two values differ from their constant names: OBJECT_TYPE_TASK is "PROJECT_TASK" and
     * OBJECT_TYPE_DATASET is "DATA_SOURCE".
     */
    const val OBJECT_TYPE_TASK = "PROJECT_TASK"
    const val OBJECT_TYPE_APPROVAL = "APPROVAL"
    const val OBJECT_TYPE_CERTIFICATION = "CERTIFICATION"
    const val OBJECT_TYPE_OBJECTIVE = "OBJECTIVE"
    const val OBJECT_TYPE_DATASET = "DATA_SOURCE"

    const val COLUMN_UNREAD_HUDDLE_COUNT = "unreadHuddlesCount"

    const val BUZZ_WELCOME_USER = "buzzintro"
  }

  // Declared in the class body, so it is left out of the data class equals, hashCode, copy and
  // toString. @Ignore keeps it out of the table, so a channel read back from Room has it null.
  @SerializedName("messages")
  @Ignore
  @JvmField var messages : Array<Buzz3Message>? = null

  @SerializedName("huddles")
  @Ignore
  @JvmField var huddles : MutableList<Buzz3Channel>? = null

  @Ignore @JvmField var accesses : Array<Buzz3Access>? = null
  // Not marked @Ignore, so Room stores it as a column. It has no @SerializedName, so Gson matches
  // it to the JSON key "loaded".
  var loaded = true
}
