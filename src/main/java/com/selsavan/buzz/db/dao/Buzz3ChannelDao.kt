/*
 * Queries and updates the channel table for menu, favorite and thread lists. A channel counts as
 * favorited when favoritePosition is 0 or more and as pinned when pin is 1. The clearing methods
 * reset those columns on every row rather than deleting rows. Huddle channels are left out of
 * menu, favorite and object lookups and are read as threads under a parentId.
 */
package com.selsavan.buzz.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3Channel
import java.util.HashSet

@Dao
interface Buzz3ChannelDao {
    /**
     * Returns pinned, titled channels that are not favorited, newest lastUpdated first. A channel
     * with pin = 1 and favoritePosition 2 appears only among the favorites.
     */
    @Query("SELECT * FROM channel where pin = 1 AND favoritePosition < 0 AND type != 'Huddle' AND title IS NOT NULL ORDER BY lastUpdated DESC")
    fun getMenuChannels(): LiveData<List<Buzz3Channel>>


    /**
     * Uses the same filter as getMenuChannels with the given ids left out, read once instead of
     * observed.
     */
    @Query("SELECT * FROM channel where pin = 1 AND favoritePosition < 0 AND type != 'Huddle' AND title IS NOT NULL AND id NOT IN (:excludedIds) ORDER BY lastUpdated DESC")
    fun getMenuChannelsExcluding(excludedIds: HashSet<String>): List<Buzz3Channel>

    /**
     * Returns favorites in ascending favoritePosition, so position 0 comes first.
     */
    @Query("SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' ORDER BY favoritePosition")
    fun getFavoriteChannels(): List<Buzz3Channel>

    /**
     * Like getFavoriteChannels, this query filters out Huddle channels.
     */
    @Query("SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' AND id NOT IN (:excludedIds) ORDER BY favoritePosition")
    fun getFavoriteChannelsExcluding(excludedIds: HashSet<String>): List<Buzz3Channel>

    @Query("SELECT * FROM channel where favoritePosition > -1 AND  title IS NOT NULL AND type != 'Huddle' ORDER BY favoritePosition")
    fun getFavoriteChannelsLive(): LiveData<List<Buzz3Channel>>

    /**
     * Returns Huddle children whose parentId is the given channel, newest first.
     */
    @Query("SELECT * FROM channel where parentId = :channelId AND type = 'Huddle' ORDER BY lastUpdated DESC")
    fun getChannelThreads(channelId: String): List<Buzz3Channel>?

    @Query("SELECT * FROM channel where parentId = :channelId AND type = 'Huddle' ORDER BY lastUpdated DESC")
    fun getChannelThreadsLive(channelId: String): LiveData<List<Buzz3Channel>>?


    @Query("SELECT * FROM channel where id in (:channelIds)")
    fun getChannelsInList(channelIds: List<String>): LiveData<List<Buzz3Channel>>

    /**
     * SUM over an empty table is NULL, so the observed value can be null when there are no
     * channels.
     */
    @Query("SELECT SUM(importantMessagesCount) FROM channel")
    fun getUnreadCount(): LiveData<Int>

    /**
     * Zeroes the unread flag and all three counters on every channel in one statement.
     */
    @Query("UPDATE channel SET hasUnreadMessages = 0, importantMessagesCount = 0,  unreadHuddlesCount = 0, importantHuddleMessagesCount = 0")
    fun markChannelsUnread()

    @Query("SELECT * FROM channel where objectId = :objectId and objectType = :objectType and type != 'Huddle'")
    fun getChannelForObject(objectId: String, objectType: String): Buzz3Channel?

    @Query("UPDATE channel SET favoritePosition = -1")
    fun deleteFavoriteChannels()

    /**
     * Unpins every channel. The rows stay but no longer match the menu queries.
     */
    @Query("UPDATE channel SET pin = 0")
    fun deletePinnedChannels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg channels: Buzz3Channel)

    @Query("SELECT * FROM channel where id = :channelId")
    fun getChannel(channelId: String): Buzz3Channel?

    @Query("SELECT * FROM channel where type = 'ObjectChat'")
    fun getObjectChannels(): List<Buzz3Channel>

    @Query("SELECT * FROM channel where id = :channelId")
    fun getChannelLive(channelId: String): LiveData<Buzz3Channel>?
}
