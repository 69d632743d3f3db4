/*
 * Room entity and Gson model pairing an app id with a registry id and an optional state, stored as
 * one row per registryId.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

// Model Class
@Entity(
    tableName = AppStoreRegistryState.TABLE_NAME,
    primaryKeys = [ "registryId" ]
)
data class AppStoreRegistryState(
    @SerializedName("appId") var appId: String = "",
    @SerializedName("registryId") var registryId: String,
    @SerializedName("state") var state: String? = null
) {
    companion object {
        /**
         * Room creates and queries this table name rather than the class name.
         */
        const val TABLE_NAME = "deployment_registry"
    }
}
