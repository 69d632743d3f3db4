/*
 * Holds one app store catalog entry that is both parsed from JSON by Gson and stored as a row of a
 * Room table. The same instance can be read from JSON and then saved locally. Room generates
 * itemId on insert. The other fields are nullable because any JSON key may be missing.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = AppStoreCatalogItem.TABLE_NAME)
data class AppStoreCatalogItem(
    @PrimaryKey(autoGenerate = true) var itemId: Int,
    @SerializedName("link") var link: String? = null,
    @SerializedName(COLUMN_ID) val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName(COLUMN_APP_ID) var appId: String? = null,
    @SerializedName(COLUMN_TITLE) val title: String? = null,
    @SerializedName("subTitle") val subTitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("appType") var appType: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("background") val background: String? = null,
    var capabilitiesJson: String? = null,
    @SerializedName("priceType") val priceType: String? = null,
    @SerializedName("publisherName") val publisherName: String? = null,


    // Not part of the JSON: the item's section and its order within it.
    var sectionId: String? = null,
    var itemOrder: Int? = null,

) {
    /**
     * COLUMN_ID, COLUMN_TITLE and COLUMN_APP_ID are also the JSON keys in the annotations above,
     * so changing one changes which key Gson reads.
     */
    companion object {
        const val APP_TYPE_LINK = "link"
        const val APP_TYPE_CONNECTOR = "connector"
        const val TABLE_NAME = "appstore_catalog_item"
        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val CAPABILITIES = "capabilities"
        const val COLUMN_APP_ID = "appId"
        const val COLUMN_SECTION_ID = "sectionId"
        const val COLUMN_ORDER = "itemOrder"
    }
}
