/*
 * Room entity and Gson model for a connector account, keyed by its string id and linked to a
 * numeric user id.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = ConnectorAccount.TABLE_NAME,
    primaryKeys = ["id"]
)
/**
 * None of these properties has a default value, so every one must be supplied when constructing an
 * instance.
 */
data class ConnectorAccount(
    @SerializedName("id") var id: String,
    @SerializedName("userId") var userId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("type") var type: String,
    @SerializedName("dataProviderType") var dataProviderType: String,
    @SerializedName("credentialsType") var credentialsType: String
) {
    companion object {
        const val TABLE_NAME = "connector_account"
    }
}
