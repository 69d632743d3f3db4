/*
 * Room row for a saved search, keyed by a string id; Gson maps id, json and name to JSON keys.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = SavedSearch.TABLE_NAME)
data class SavedSearch(
    @PrimaryKey
    @SerializedName(COLUMN_ID)
    val id: String,
    @SerializedName("json")
    val json: String? = null,
    @SerializedName("name")
    val name: String? = null,
    var entities: String? = null,

    ) {

    /**
     * Room names columns after their properties, so these constants match the table and the id and
     * entities columns.
     */
    companion object {
        const val TABLE_NAME = "savedSearch"
        const val COLUMN_ID = "id"
        const val COLUMN_ENTITIES = "entities"
    }
}
