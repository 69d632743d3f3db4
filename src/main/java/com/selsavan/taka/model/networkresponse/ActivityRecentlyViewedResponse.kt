/*
 * Gson wrapper mapping the JSON array "viewingList" to ActivityCard items.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ActivityRecentlyViewedResponse(
	@SerializedName("viewingList")
	var cards: List<ActivityCard>
)
