/*
 * Holds one row per user for their presence state, keyed only by userId. The STATUS constants list
 * the string values the status field is compared against. Every field except userId and status
 * defaults to null, so rows can be built without them.
 */
package com.selsavan.buzz.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Entity(tableName = Buzz3OnlineStatus.TABLE_NAME)
data class Buzz3OnlineStatus(
        @SerializedName("userId") @PrimaryKey @JvmField val userId: String,
        @SerializedName("status") @JvmField val status: String?,
        @SerializedName("delegate") @JvmField val delegate: Long? = null,
        @SerializedName("endDate") @JvmField val endDate: Long? = null,
        @SerializedName("message") @JvmField var statusMessage: String? = null,
        @SerializedName("updated") @JvmField val updated: Long? = null) {

    companion object {
        const val TABLE_NAME = "online_status"

        const val COLUMN_ID = "userId"

        const val STATUS_AVAILABLE = "ONLINE"
        const val STATUS_IDLE = "IDLE"
        const val STATUS_BUSY = "BUSY"
        const val STATUS_OUT_OF_OFFICE = "OUT_OF_OFFICE"
        const val STATUS_OFFLINE = "OFFLINE"
        const val STATUS_AWAY = "AWAY"
    }
}
