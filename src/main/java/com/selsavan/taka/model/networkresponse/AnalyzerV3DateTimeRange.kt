/*
 * Gson model pairing an optional DateTimeRange with a nullable overrideDateRange flag, both
 * defaulting to null in the constructor.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.daterange.DateTimeRange
import com.google.gson.annotations.SerializedName

data class AnalyzerV3DateTimeRange(
	@SerializedName("dateTimeRange") var dateTimeRange: DateTimeRange? = null,
	@SerializedName("overrideDateRange") val overrideDateRange: Boolean? = null
)
