/*
 * Keeps presence rows by userId, read singly or as an observed list, replaced on insert and
 * cleared in bulk.
 */
package com.selsavan.buzz.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus

@Dao
interface Buzz3OnlineStatusDao {

    /**
     * Removes the status row of every user.
     */
    @Query("DELETE FROM online_status")
    fun deleteAll()

    /**
     * With limit 1, returns the first matching row, or null when the user has none.
     */
    @Query("SELECT * from online_status where userId = :userId limit 1")
    fun getUserStatus(userId: String): Buzz3OnlineStatus?

    @Query("SELECT * from online_status where userId = :userId limit 1")
    fun getUserStatusLive(userId: String): LiveData<Buzz3OnlineStatus>?

    @Query("SELECT * from online_status where userId in (:userIds)")
    fun getUserStatuses(userIds:List<String>): LiveData<List<Buzz3OnlineStatus>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(buzz3OnlineStatus: Buzz3OnlineStatus)
}
