/*
 * Room table recording which id a follower user follows, plus an order value, with a row key
 * generated by the database.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * The unique composite index rejects a repeated follower and following pair, but SQLite does not
 * count rows with a null in either column as duplicates.
 */
@Entity(
    tableName = Following2.TABLE_NAME,
    indices = [Index(value = [Following2.COLUMN_FOLLOWER_ID, Following2.COLUMN_FOLLOWING_ID], unique = true)]
)
/**
 * Inserting with id 0 lets Room's autoGenerate assign the next key.
 */
data class Following2(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @field:SerializedName("followerUserId")
    @JvmField val followerUserId: String?,
    @field:SerializedName("followingId")
    @JvmField val followingId: String?,
    @field:SerializedName("followerOrder")
    @JvmField val followerOrder: Int?
) {
    companion object {
        const val TABLE_NAME = "following2"
        const val COLUMN_FOLLOWER_ID = "followerUserId"
        const val COLUMN_FOLLOWING_ID = "followingId"
    }
}
