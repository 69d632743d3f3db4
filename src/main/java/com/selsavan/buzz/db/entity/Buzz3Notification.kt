/*
 * Stores one received chat notification as a Room row, and its fields can also be filled from JSON
 * through the Gson names. Its column-name constants feed the table's unique index, so the same
 * message for the same channel, domain and user cannot be inserted twice. Its companion also
 * registers the app's high-importance notification channel with the system.
 */
package com.selsavan.buzz.db.entity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.selsavan.buzz.R
import com.selsavan.domoutils.DomoUtilsApplication
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * SQLite treats NULLs in a unique index as distinct, so rows with any null key column never
 * conflict with one another.
 */
@Entity(tableName = Buzz3Notification.TABLE_NAME, indices = [Index(Buzz3Notification.COLUMN_CHANNEL_ID,
                                                 Buzz3Notification.COLUMN_MESSAGE_ID,
                                                 Buzz3Notification.COLUMN_DOMAIN,
                                                 Buzz3Notification.COLUMN_USER_ID,
                                                 unique = true)])
data class Buzz3Notification(
        @PrimaryKey(autoGenerate = true) private val id: Int,
        @SerializedName("channelId") @ColumnInfo(name = "channelId") @JvmField val channelId: String?,
        @SerializedName("threadId") @JvmField val threadId: String?,
        @SerializedName("channelType") @JvmField val channelType: String?,
        @SerializedName("channelTitle") @JvmField val channelTitle: String?,
        @SerializedName("messageId") @ColumnInfo(name = "messageId") @JvmField val messageId: String?,
        @SerializedName("fromUserName") @JvmField val fromUserName: String?,
        @SerializedName("fromUserId") @JvmField val fromUserId: String?,
        @SerializedName("messageText") @JvmField val messageText: String?,
        @SerializedName("timestamp") @JvmField val timestamp: Long?,
        @SerializedName("domain") @ColumnInfo(name = "domain") @JvmField val domain: String?,
        @SerializedName("userId") @ColumnInfo(name = "userId") @JvmField val userId: String?
) {
    fun getId(): Int = id
    companion object {
        const val TABLE_NAME = "buzz_notification"

        const val COLUMN_CHANNEL_ID: String = "channelId"
        const val COLUMN_MESSAGE_ID: String = "messageId"
        const val COLUMN_TIMESTAMP: String = "timestamp"
        const val COLUMN_DOMAIN: String = "domain"
        const val COLUMN_USER_ID: String = "userId"
        /**
         * NotificationChannel exists only from API 26. If a channel with the same id already
         * exists, registering it again does not change its importance.
         */
        fun createNotificationChannels(context: Context) {

            val applicationContext = DomoUtilsApplication.get()
            val channel = NotificationChannel(
                    "com.selsavan.buzz.BUZZNOTIFICATIONS", "Buzz",
                    NotificationManager.IMPORTANCE_HIGH)

            channel.also {
                it.enableLights(true)
                // The light color is resolved from the application context rather than the
                // argument.
                it.lightColor = applicationContext.getColor(R.color.brand)
                it.setShowBadge(true)
                // Private visibility shows the notification on a secure lock screen with its
                // content hidden.
                it.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

            // If the service lookup returns null, the safe call skips registration without an
            // error.
            val notificationManager = applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

}
