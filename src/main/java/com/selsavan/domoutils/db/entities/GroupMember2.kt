/*
 * Room table linking a user id to a group id, one row per membership, with a database-generated
 * key.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * The unique index on groupId and userId blocks inserting the same membership twice; SQLite still
 * allows repeats when either id is null.
 */
@Entity(
    tableName = GroupMember2.TABLE_NAME,
    indices = [Index(value = [GroupMember2.COLUMN_GROUP_ID, GroupMember2.COLUMN_USER_ID], unique = true)]
)
/**
 * An id of 0 on insert lets Room assign the key.
 */
data class GroupMember2(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @field:SerializedName("groupId")
    @JvmField val groupId: String?,
    @field:SerializedName("userId")
    @JvmField val userId: String?
) {
    companion object {
        const val TABLE_NAME = "group_members2"
        const val COLUMN_GROUP_ID = "groupId"
        const val COLUMN_USER_ID = "userId"
    }
}
