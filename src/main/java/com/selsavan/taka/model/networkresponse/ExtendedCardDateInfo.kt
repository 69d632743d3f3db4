/*
 * Groups a date range, a date grain and min/max bounds parsed by Gson; each field defaults to
 * null, so a missing key leaves it null.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.google.gson.annotations.SerializedName

data class ExtendedCardDateInfo(
    @SerializedName("dateRange") var dateRange: DateRange? = null,
    @SerializedName("dateGrain") var dateGrain: DateGrain? = null,
    @SerializedName("dateMinMax") var dateMinMax: ChartRenderResponse.DateMinMax? = null
)
