/*
 * Describes a user profile record that Room stores as rows of one table and Gson reads from or
 * writes to JSON under keys matching each property name. Only id is non-null; every other profile,
 * contact and count field may be absent, and created defaults to null when not given.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * The table name comes from the companion constant. Because id is the primary key, each user id
 * maps to at most one row.
 */
@Entity(tableName = User2.TABLE_NAME)
data class User2(
    @PrimaryKey
    @SerializedName("id")
    @JvmField
    val id: String,
    @SerializedName("avatarKey")
    @JvmField
    val avatarKey: String?,
    @SerializedName("displayName")
    @JvmField
    val displayName: String?,
    @SerializedName("emailAddress")
    @JvmField
    val emailAddress: String?,
    @SerializedName("phoneNumber")
    @JvmField
    val phoneNumber: String?,
    @SerializedName("deskPhoneNumber")
    @JvmField
    val deskPhoneNumber: String?,
    @SerializedName("title")
    @JvmField
    val title: String?,
    @SerializedName("department")
    @JvmField
    val department: String?,
    @SerializedName("location")
    @JvmField
    val location: String?,
    @SerializedName("active")
    @JvmField
    val active: Boolean?,
    @SerializedName("systemUser")
    @JvmField
    val systemUser: Boolean?,
    @SerializedName("followers")
    @JvmField
    val followers: Int?,
    @SerializedName("likes")
    @JvmField
    val likes: Int?,
    @SerializedName("profileViews")
    @JvmField
    val profileViews: Int?,
    @SerializedName("comments")
    @JvmField
    val comments: Int?,
    @SerializedName("invitationsCount")
    @JvmField
    val invitationsCount: Int?,
    @SerializedName("profileScore")
    @JvmField
    val profileScore: Int?,
    @SerializedName("totalScore")
    @JvmField
    val totalScore: Int?,
    @JvmField
    @SerializedName("created")
    val created: Long? = null
) {
    companion object {
        /**
         * Changing this renames the table the entity maps to.
         */
        const val TABLE_NAME = "user2"
        /**
         * Room names the column after the id field, so renaming this constant alone does not
         * rename the column.
         */
        const val COLUMN_ID = "id"
    }
}
