/*
 * Holds one feature entry that Gson maps from JSON and Room stores in the features table, one row
 * per unique name. Every other field is nullable.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(tableName = Feature.TABLE_NAME)
data class Feature(
    @SerializedName("name") @androidx.room.PrimaryKey val name: String,
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("localEnabled") val localEnabled: Boolean? = null,
    @SerializedName("purchased") val purchased: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("environment") val environment: String? = null,
    @SerializedName("owner") val owner: String? = null
) {
    /**
     * Names reused by query strings for this table.
     */
    companion object {
        const val TABLE_NAME = "features"
        const val COLUMN_NAME = "name"
    }
}
