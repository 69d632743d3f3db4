/*
 * Gson wrapper mapping the JSON array "trendingList" to ActivityCard items.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ActivityMostViewedResponse(
	@SerializedName("trendingList")
	var cards: List<ActivityCard>
)
