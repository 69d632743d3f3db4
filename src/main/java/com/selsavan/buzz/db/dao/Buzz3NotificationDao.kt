/*
 * Stores push notification rows by channelId, domain and userId, read in ascending timestamp order
 * so the oldest comes first. Reads and deletes come in three scopes: a channel, a domain and user
 * pair, or all three together.
 */
package com.selsavan.buzz.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3Notification

@Dao
interface Buzz3NotificationDao {

    @Query("SELECT * FROM buzz_notification where domain = :domain and userId = :userId ORDER BY timestamp")
    fun getNotifications(domain: String, userId: String): Array<Buzz3Notification>


    @Query("SELECT * FROM buzz_notification where channelId = :channelId ORDER BY timestamp")
    fun getNotifications(channelId: String): Array<Buzz3Notification>

    @Query("SELECT * FROM buzz_notification where channelId = :channelId and domain = :domain and userId = :userId ORDER BY timestamp")
    fun getNotifications(channelId: String, domain: String, userId: String): Array<Buzz3Notification>

    /**
     * A notification that conflicts with a stored row overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Buzz3Notification)

    @Query("DELETE FROM buzz_notification where channelId = :channelId and domain = :domain and userId = :userId")
    fun deleteNotification(channelId: String, domain: String, userId: String)

    @Query("DELETE FROM buzz_notification where channelId = :channelId")
    fun deleteNotificationForChannel(channelId: String)

    /**
     * Removes every notification for the domain and user across all channels.
     */
    @Query("DELETE FROM buzz_notification where domain = :domain and userId = :userId")
    fun deleteNotificationForInstance(domain: String, userId: String)

}
