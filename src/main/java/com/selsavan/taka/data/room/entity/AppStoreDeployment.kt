/*
 * Defines a Room table row for one app store deployment that Gson can also fill from JSON, keyed
 * by registryId. The nested classes form a data source configuration tree: section,
 * configurations, connector configuration, steps, then sections.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * registryId alone is the primary key, so at most one row exists per registry entry.
 */
@Entity(
    tableName = AppStoreDeployment.TABLE_NAME,
    primaryKeys = ["registryId"]
)
/**
 * The JSON key "id" maps to deploymentId, not to the key column.
 */
data class AppStoreDeployment(

    @SerializedName("registryId")
    var registryId: String,

    @SerializedName("id")
    var deploymentId: Long,

    @SerializedName("appId")
    var appId: String = "",

    @SerializedName("parentPageId")
    var parentPageId: Long? = 0L,

    @SerializedName("userId")
    var userId : String? = null,

    @SerializedName("registeredTitle")
    var registeredTitle: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("errorType")
    var errorType: String? = null,

    @SerializedName("state")
    var state : String? = null,

    var dataSourcesJson: String? = null

) {
    companion object{
        const val TABLE_NAME = "appstore_deployment"
        const val JSON_DATASOURCES = "dataSources"
    }

    //datasource configuration
    data class DataSourcesSection(
        @SerializedName("id")
        var id: String = "",

        @SerializedName("configurations")
        var configurations: List<Configuration>? = null

    )

    /**
     * id has no default, so every Configuration must be built with one.
     */
    data class Configuration(
        @SerializedName("id")
        var id: Long,

        @SerializedName("connectorId")
        var connectorId: String? = null,

        @SerializedName("connectorConfiguration")
        var connectorConfiguration: ConnectorConfiguration? = null
    )

    data class ConnectorConfiguration(
        @SerializedName("steps")
        var steps: List<ConnectorConfigurationStep>? = null
    )

    data class ConnectorConfigurationStep(
        @SerializedName("sections")
        var sections: List<ConnectorConfigurationSection>? = null
    )

    /**
     * With Gson, data values are generic maps and lists, and numbers arrive as Double by default.
     */
    data class ConnectorConfigurationSection(

        @SerializedName("data")
        var data: Map<String, Any>? = null,

        @SerializedName("required")
        var required: Boolean = false,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("name")
        var name: String? = null
    )
}
