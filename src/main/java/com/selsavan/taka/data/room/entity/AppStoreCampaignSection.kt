/*
 * Room entity for one campaign section, read from JSON and linked to its campaign through
 * campaignId. Its item list is not stored. The companion object holds the table and column names
 * used by the annotations and by AppStoreCampaignAndSections.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Two unique indexes exist. sectionId must be unique, and each campaign may hold only one section
 * with a given title, so inserting a duplicate title breaks the constraint.
 */
@Entity(tableName = AppStoreCampaignSection.TABLE_NAME,
        indices = [Index(value = [AppStoreCampaignSection.COLUMN_ID], unique = true),
            Index(value = [AppStoreCampaignSection.COLUMN_CAMPAIGN_ID, AppStoreCampaignSection.COLUMN_TITLE], unique = true)
        ]
)
/**
 * id defaults to a random UUID, so each new instance gets its own key unless one is set.
 * sectionOrder is read from the JSON key "row".
 */
data class AppStoreCampaignSection(
        @PrimaryKey @ColumnInfo(name = COLUMN_ID) var id: String = UUID.randomUUID().toString(),
        @ColumnInfo(name = COLUMN_CAMPAIGN_ID) var campaignId: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("type") var type: String? = null,
        @SerializedName("link") var link: String? = null,
        @Ignore @SerializedName(JSON_CONTENT) var items: List<AppStoreCatalogItem>? = null,
        @SerializedName("row") var sectionOrder: Int? = null,
        var searchTermsJson: String? = null
) {
    companion object {
        const val TABLE_NAME = "appstore_section"
        const val COLUMN_ID = "sectionId"
        const val COLUMN_CAMPAIGN_ID = "campaignId"
        const val COLUMN_TITLE = "title"

        /**
         * Known values for the type field.
         */
        const val SECTION_TYPE_CAROUSEL = "carousel"
        const val SECTION_TYPE_ENDCAP = "endcap"
        const val SECTION_TYPE_SWIMLANE = "swimlane"

        const val JSON_CONTENT = "content"
        const val JSON_SEARCH_TERMS = "searchTerms"
    }
}
