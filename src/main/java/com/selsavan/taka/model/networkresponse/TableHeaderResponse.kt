/*
 * Gson fills this from a reply's headers array and chartOptions text; either stays null when its
 * key is absent.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TableHeaderResponse(
	@SerializedName("headers")
	var headers: Array<TableHeader>? = null,
	@SerializedName("chartOptions")
	var chartOptions: String? = null
)
