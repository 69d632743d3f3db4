/*
 * Room entity for a campaign row, which is also filled from JSON through Gson keys.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

/**
 * campaignId is the primary key and defaults to "". Room does not store sections, which only
 * carries the JSON "layouts" list.
 */
@Entity(tableName = AppStoreCampaign.TABLE_NAME, primaryKeys = [AppStoreCampaign.COLUMN_ID])
data class AppStoreCampaign(
        @SerializedName("campaignId") var campaignId: String = "",
        @SerializedName("campaignTitle") var title: String? = null,
        @SerializedName("description") var description: String? = null,
        @Ignore @SerializedName("layouts") var sections: List<AppStoreCampaignSection>? = null
) {
    companion object {
        const val COLUMN_ID = "campaignId"
        const val TABLE_NAME = "appstore_campaign"
    }
}
