/*
 * Tracks typing rows per channel and user type. Observers of getTyping see rows appear on insert
 * and disappear on deleteEvent.
 */
package com.selsavan.buzz.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3Typing

@Dao
interface Buzz3TypingDao {
    @Query("SELECT * FROM typing where channelId = :channelId and userType = :userType")
    fun getTyping(channelId: String, userType: String): LiveData<Array<Buzz3Typing>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(buzz3Typing: Buzz3Typing)

    /**
     * A comparison with NULL never matches in SQL, so a null userId or userType deletes nothing.
     */
    @Query("DELETE FROM typing where channelId = :channelId and userId = :userId and userType = :userType")
    fun deleteEvent(channelId: String, userId: String?, userType: String?)

}
