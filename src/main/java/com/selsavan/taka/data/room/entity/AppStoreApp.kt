/*
 * Defines the Room entity stored in the appstore_app table, with Gson names on some fields so one
 * class can serve both as a table row and as a JSON model. Fields without a SerializedName keep
 * Gson's default key, their own field name. Fields ending in Json hold raw JSON text in a single
 * column. The nested classes model separate JSON sections, and the companion constants name the
 * table, the id column and further JSON keys.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The table name comes from the companion constant, so queries elsewhere can use the same value
 * without repeating the literal.
 */
@Entity(tableName = AppStoreApp.TABLE_NAME)
data class AppStoreApp(
    @PrimaryKey @SerializedName("id") var id: String,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("subTitle") var subtitle: String?,
    @SerializedName("version") var version: String?,
    @SerializedName("modified") val lastModified: Long? = null,
    @SerializedName("priceType") var priceType: String?,
    @SerializedName("customerName") var customerName: String,
    @SerializedName("dataProviderType") var dataProviderType: String? = null,
    var imageId: Int?,
    var audience: String?,
    var benefitsJson: String?,
    var tagsJson: String?,
    var effort: Int?,
    var previewImagePath: String?,
    var capabilitiesJson: String?,
    var appType: String?,
    var configurationSectionJson: String?
) : Serializable {

    companion object {
        const val TABLE_NAME = "appstore_app"
        /**
         * This matches the column Room derives from the id property, which takes the property's
         * name by default.
         */
        const val COLUMN_ID = "id"
        const val JSON_GID = "gid"
        const val JSON_ABOUT = "about"
        const val JSON_COMPLEXITY = "complexity"
        const val JSON_APP_IMAGE_DEPENDENCIES = "appImageDependencies"
        const val JSON_APP_TYPE_INFO = "appTypeInfo"
        const val JSON_TAGS = "appTags"
        const val JSON_CONFIGURATIONS = "configurations"
        const val JSON_CAPABILITIES = "capabilities"
    }

    /**
     * The type field is meant to be compared with the TYPE constants below.
     */
    data class AppImageDependency(
        @SerializedName("id") var id: Int?,
        @SerializedName("imageId") var imageId: Int?,
        @SerializedName("type") var type: String?,
        @SerializedName("fullImagePath") var fullImagePath: String?
    ) {
        companion object {
            const val TYPE_ICON_THUMB = "icon-thumb"
            const val TYPE_SCREENSHOT = "screenshot"
        }
    }

    data class AppCapabilitiesSection(
        @SerializedName("name") var name: String?,
        @SerializedName("label") var label: String?,
        @SerializedName("display") var display: Boolean?,
        @SerializedName("enabled") var enabled: Boolean?
    )

    data class AppAboutSection(
        @SerializedName("audience") var audience: String?,
        @SerializedName("results") var results: Array<String>?
    )

    data class AppTypeInfoSection(
        @SerializedName("appType") var appType: String?
    )

    data class AppComplexitySection(
        @SerializedName("effort") var effort: Int?
    )

    /**
     * The connector configuration reuses the type nested in AppStoreDeployment.
     */
    data class AppConfigurationsSection(
        @SerializedName("id") var id: Long,
        @SerializedName("connectorId") var connectorId: String?,
        @SerializedName("connectorConfiguration") var connectorConfiguration: AppStoreDeployment.ConnectorConfiguration?
    )

    data class AppTagItem(
        @SerializedName("tag") var tag: String
    )
}
