package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName
import com.selsavan.taka.model.daterange.DateTimeRange

/**
 * Asks which period-over-period comparisons a date range at a date grain allows.
 */
class PopAvailableRequest {
    @SerializedName("range")
    var range: DateTimeRange? = null

    @SerializedName("grain")
    var grain: String? = null
}
