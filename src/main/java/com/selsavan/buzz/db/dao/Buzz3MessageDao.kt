/*
 * Reads and writes the message table per channel, as observed LiveData or single rows. List
 * queries sort by COALESCE(lastUpdated, created, messageIndex), while last-message lookups sort by
 * messageIndex and then created, both descending. getMostRecentPosters keeps each author's newest
 * message in the channel and returns up to limit of them, newest first. Inserts replace
 * conflicting rows, and the follow-up flag is read and cleared across all channels.
 */
package com.selsavan.buzz.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3Message

@Dao
interface Buzz3MessageDao {

    /**
     * Each row sorts on the first non-null of lastUpdated, created and messageIndex. A row with
     * lastUpdated null and created 500 sorts at 500, ahead of a row with lastUpdated 700.
     */
    @Query("SELECT * FROM message where channelId = :channelId ORDER BY COALESCE(lastUpdated,created,messageIndex)")
    fun getMessagesLive(channelId: String): LiveData<List<Buzz3Message>>?

    @Query("SELECT * FROM message where channelId = :channelId and messageType = 'USER' ORDER BY COALESCE(lastUpdated,created,messageIndex)")
    fun getMessagesUserLive(channelId: String): LiveData<List<Buzz3Message>>?

    @Query("SELECT * FROM message where channelId = :channelId AND favorited = 1 ORDER BY created ASC, messageIndex asc")
    fun getFavoritedMessagesLive(channelId: String): LiveData<List<Buzz3Message>>?

    @Query("SELECT * FROM message where channelId = :channelId and messageType = 'USER' ORDER BY messageIndex DESC, created DESC LIMIT 1")
    fun getLastUserMessage(channelId: String): Buzz3Message?

    @Query("SELECT * FROM message where channelId = :channelId and messageType = 'USER' ORDER BY messageIndex DESC, created DESC LIMIT 1")
    fun getLastUserMessageLive(channelId: String): LiveData<Buzz3Message>

    /**
     * messageIndex decides which row is newest, and created only breaks ties between equal
     * indexes.
     */
    @Query("SELECT * FROM message where channelId = :channelId ORDER BY messageIndex DESC, created DESC LIMIT 1")
    fun getLastMessageLive(channelId: String): LiveData<Buzz3Message>

    @Query("SELECT * FROM message where channelId = :channelId ORDER BY messageIndex DESC, created DESC LIMIT 1")
    fun getLastMessage(channelId: String): Buzz3Message?

    @Query("SELECT * FROM message m where m.channelId = :channelId AND m.created = (SELECT MAX(p.created) FROM message p where p.channelId = :channelId AND p.createdById = m.createdById) GROUP BY m.createdById ORDER BY m.created DESC LIMIT :limit")
    fun getMostRecentPosters(channelId: String, limit: Int): List<Buzz3Message>?

    @Query("SELECT * FROM message where id = :messageId")
    fun getMessage(messageId: String): Buzz3Message?

    @Query("SELECT * FROM message where channelId = :channelId and messageIndex = :index limit 1")
    fun getMessageAtIndex(index: Int, channelId: String): Buzz3Message?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg messages: Buzz3Message)

    @Query("DELETE FROM message where id = :id")
    fun deleteMessage(id: String)

    /**
     * Removes only rows with createdLocally = 1 and keeps the other messages in the channel.
     */
    @Query("DELETE FROM message where channelId = :channelId AND createdLocally = 1")
    fun deleteLocalMessages(channelId: String)

    /**
     * Deletes every message in the channel, not just one row.
     */
    @Query("DELETE FROM message where channelId = :channelId")
    fun deletePendingMessage(channelId: String)

    /**
     * Returns any one message of the channel. With no ORDER BY, which row comes back is
     * unspecified.
     */
    @Query("SELECT * FROM message where channelId = :channelId limit 1")
    fun getPendingMessage(channelId: String): Buzz3Message?

    @Query("UPDATE message  SET currentFollowUp = 0")
    fun unflagAllMessages()

    /**
     * Returns flagged messages from all channels, most recently flagged first.
     */
    @Query("SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC")
    fun getFlaggedMessagesLive(): LiveData<List<Buzz3Message>>

    @Query("SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC")
    fun getFlaggedMessages(): List<Buzz3Message>?

}
