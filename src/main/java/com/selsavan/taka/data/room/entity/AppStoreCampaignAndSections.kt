/*
 * Room result that pairs a campaign row with every section row that has the same campaignId.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Embedded
import androidx.room.Relation

data class AppStoreCampaignAndSections(
        @Embedded val campaign: AppStoreCampaign,

        @Relation(parentColumn = AppStoreCampaign.COLUMN_ID, entityColumn = AppStoreCampaignSection.COLUMN_CAMPAIGN_ID)
        var sections: List<AppStoreCampaignSection>
)
