/*
 * Stores feature rows keyed for lookup by name. It offers REPLACE inserts, an update, a
 * name-ordered list, an exact-name lookup and a LIKE search.
 */
package com.selsavan.taka.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selsavan.taka.data.room.entity.Feature

@Dao
interface FeatureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feature: Feature)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg feature: Feature)

    /**
     * get all features
     */
    @Query("SELECT * from features ORDER BY name ASC")
    fun getAllFeatures(): LiveData<List<Feature>>

    /**
     * Blocking read that returns null when no feature has exactly this name.
     */
    @Query("SELECT * from features where name = :featureName limit 1")
    fun getFeature(
        featureName: String
    ): Feature?

    @Query("DELETE FROM features")
    fun deleteAllFeatures()

    /**
     * The caller adds any LIKE wildcards. Results are ordered by name.
     */
    @Query("SELECT * from features WHERE name LIKE :searchString ORDER BY name ASC")
    fun search(
        searchString: String
    ): LiveData<List<Feature>>

    /**
     * Matches the row by primary key and returns the number of rows updated, 0 if none matched.
     */
    @Update
    fun update(feature: Feature): Int
}
