/*
 * Looks up one access row by id and type, returning null when none matches, and bulk-writes rows,
 * replacing any that conflict.
 */
package com.selsavan.buzz.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.buzz.db.entity.Buzz3Access

@Dao
interface Buzz3AccessDao {
    @Query("SELECT * from buzz_access where id = :id and type = :type limit 1")
    fun getAccessForUser(id: String, type: String): Buzz3Access?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(buzz3Typing: List<Buzz3Access>)
}
