/*
 * Holds one recently viewed user per Room row; the userId primary key allows at most one row per
 * user, and Gson maps the same fields from JSON.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room entity for a recently viewed user.
 */
@Entity(tableName = RecentUser2.TABLE_NAME)
data class RecentUser2(
    @PrimaryKey @JvmField @SerializedName("userId") val userId: String,
    @JvmField @SerializedName("pageId") val pageId: String?,
    @JvmField @SerializedName("instanceId") val instanceId: String?,
    @JvmField @SerializedName("read") val read: Boolean?,
    @JvmField @SerializedName("sortOrder") val sortOrder: Int?
) {
    companion object {
        const val TABLE_NAME = "recent_users2"
        /**
         * Matches the userId property name.
         */
        const val COLUMN_ID = "userId"
    }
}
