/*
 * Room entity and Gson model for a connector data provider, keyed by accountProviderKey. The
 * nested authentication scheme configuration and translation map are held as raw JSON strings in
 * their own columns, not as parsed objects.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = ConnectorDataProvider.TABLE_NAME)
data class ConnectorDataProvider(
    @PrimaryKey @SerializedName("key") @ColumnInfo(name = ConnectorDataProvider.COLUMN_KEY) var accountProviderKey: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("url") var url: String? = "",
    @SerializedName("defaultConnectorId") var defaultConnectorId: String? = "",
    @SerializedName("defaultConnectorLabel") var defaultConnectorLabel: String? = "",
    @SerializedName("authenticationScheme") var authenticationScheme: String? = "",
    var authenticationSchemeConfigurationJson: String? = null, // store as a json String
    var translationMapJson: String? = null // store as a json string
) {
    companion object {
        const val TABLE_NAME = "connector_data_provider"
        /**
         * These key names differ from the two Json property names, which have no SerializedName,
         * so Gson does not fill those properties from these keys by itself.
         */
        const val JSON_AUTH_SCHEME_CONFIGURATION = "authenticationSchemeConfiguration"
        const val JSON_TRANSLATION_MAP = "translationMap"

        /**
         * The primary key column takes the property's name, while its JSON key is "key".
         */
        const val COLUMN_KEY = "accountProviderKey"
    }
}
