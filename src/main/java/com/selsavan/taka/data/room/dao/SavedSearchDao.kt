/*
 * Stores saved searches and selects or deletes them as a whole, by id, or by a LIKE pattern on the
 * entities column.
 */
package com.selsavan.taka.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.taka.data.room.entity.SavedSearch

@Dao
interface SavedSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedSearch(savedSearch: SavedSearch)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllSavedSearches(vararg dataflow: SavedSearch)
    /**
     * get all saved searches
     */
    @Query("SELECT * from savedSearch")
    fun getAllSavedSearches(): LiveData<List<SavedSearch>>

    /**
     * get all saved searches whose entities match the LIKE clause
     */
    @Query("SELECT * from savedSearch where entities LIKE :entityLikeClause")
    fun getAllSavedSearchesWithEntityLike(entityLikeClause: String): LiveData<List<SavedSearch>>

    /**
     * Looks up a saved search by its id column, whatever the parameter is called.
     */
    @Query("SELECT * from savedSearch where id = :executionId limit 1")
    fun getSavedSearch(
        executionId: String
    ): LiveData<SavedSearch>

    @Query("DELETE FROM savedSearch")
    fun deleteAllSavedSearches()

    /**
     * Deletes every saved search whose entities match the caller's LIKE pattern. A pattern of only
     * % removes all rows, as deleteAllSavedSearches does.
     */
    @Query("DELETE FROM savedSearch where entities LIKE :entityLikeClause")
    fun deleteAllSavedSearchesWithEntityLike(entityLikeClause: String)
}
