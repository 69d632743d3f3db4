/*
 * Stores and reads per-widget options by integer widget id, where a replace-on-conflict insert
 * overwrites earlier options and the read returns null when none are stored.
 */
package com.selsavan.taka.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.taka.data.room.entity.WidgetOptions

@Dao
interface WidgetOptionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(widgetOptions: WidgetOptions)

    @Query("SELECT * from widgetOptions where id = :widgetId limit 1")
    fun getWidgetOptions(
        widgetId: Int
    ): WidgetOptions?

}
