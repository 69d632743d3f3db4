/*
 * Records a user's typing state in a channel as a Room row parsed from JSON. A unique index on
 * channel, user type and user keeps one row per typer. The eventHash extension derives a hash from
 * that same key, ignoring status.
 */
package com.selsavan.buzz.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * The unique index leaves status out, so ON and OFF for the same typer target the same row.
 */
@Entity(tableName = Buzz3Typing.TABLE_NAME, indices = [Index(Buzz3Typing.COLUMN_CHANNEL_ID, Buzz3Typing.COLUMN_USER_TYPE, Buzz3Typing.COLUMN_USER_ID, unique = true)])
data class Buzz3Typing(
        @PrimaryKey(autoGenerate = true) private val id: Int,
        @SerializedName("channelId") @ColumnInfo(name = COLUMN_CHANNEL_ID) @JvmField val channelId: String,
        @SerializedName("userType") @ColumnInfo(name = COLUMN_USER_TYPE) @JvmField val userType: String?,
        @SerializedName("userId") @ColumnInfo(name = COLUMN_USER_ID) @JvmField val userId: String?,
        @SerializedName("status") @JvmField val status: String?) {
    fun getId(): Int = id
    companion object {
        const val TABLE_NAME = "typing"

        const val COLUMN_CHANNEL_ID: String = "channelId"
        const val COLUMN_USER_TYPE: String = "userType"
        const val COLUMN_USER_ID: String = "userId"

        const val STATUS_ON: String = "ON"
        const val STATUS_OFF: String = "OFF"

        const val USER_TYPE_USER: String = "USER"
    }
}

val Buzz3Typing?.eventHash: Int
    get() {
        // The hash uses Kotlin's null-safe hashCode, which gives 0 for null. A null receiver
        // therefore hashes to ((0*31)+0)*31+0 = 0. Status is not part of the hash, and Int
        // overflow simply wraps.
        return ((this?.channelId.hashCode() * 31) + this?.userType.hashCode()) * 31 + this?.userId.hashCode()
    }
