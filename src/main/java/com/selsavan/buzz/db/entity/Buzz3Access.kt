/*
 * Room entity for the buzz_access table, also filled by Gson from JSON, that ties an id to a
 * channelId together with string type, permission, display name and icon URL values. The companion
 * supplies the names the annotations use and the values type and permission are compared with.
 */
package com.selsavan.buzz.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Unique over (channelId, id), so a second row with the same pair breaks the index. SQLite treats
 * NULLs as distinct, so rows with a null id or channelId never clash.
 */
@Entity(tableName = Buzz3Access.TABLE_NAME,
        indices = [Index(Buzz3Access.COLUMN_CHANNEL_ID, Buzz3Access.COLUMN_ID, unique = true)])
data class Buzz3Access(
        @PrimaryKey(autoGenerate = true)
        val _id: Int? = null,

        @SerializedName(COLUMN_ID)
        @ColumnInfo(name = COLUMN_ID)
        @JvmField
        var id: String? = null,

        @SerializedName(COLUMN_CHANNEL_ID)
        @ColumnInfo(name = COLUMN_CHANNEL_ID)
        @JvmField
        var channelId: String? = null,

        @SerializedName(COLUMN_TYPE)
        @JvmField
        var type: String? = null,

        @SerializedName("permission")
        @JvmField
        val permission: String? = null,

        @SerializedName("DISPLAY")
        @JvmField
        val displayName: String? = null,

        @SerializedName("ICON_URL")
        @JvmField
        val iconUrl: String? = null) {

    companion object {
        const val TABLE_NAME = "buzz_access"

        const val COLUMN_ID = "id"
        const val COLUMN_CHANNEL_ID = "channelId"
        const val COLUMN_TYPE = "type"
        /**
         * These match the Room column names, which default to the field names, while Gson reads
         * the same fields from the keys DISPLAY and ICON_URL.
         */
        const val COLUMN_DISPLAY_NAME = "displayName"
        const val COLUMN_ICON_URL = "iconUrl"
        const val COLUMN_PERMISSION = "permission"

        const val TYPE_THIRD_PARTY = "THIRD_PARTY"
        const val TYPE_USER = "USER"
        const val TYPE_GROUP = "GROUP"
        const val TYPE_SYSTEM = "SYSTEM"

        const val PERMISSION_ADMIN = "ADMIN"
        const val PERMISSION_INVITE = "INVITE_OTHERS"
    }
}
