/*
 * Gson-mapped pair of nullable min and max strings, with copyObject building a new instance
 * holding both values.
 */
package com.selsavan.taka.model.daterange

import com.google.gson.annotations.SerializedName

data class DateRangeMinMax(
    @SerializedName("min")
    var min: String? = null,
    @SerializedName("max")
    var max: String? = null
) {


    /**
     * Helper to copy object
     */
    fun copyObject(): DateRangeMinMax {
        return DateRangeMinMax(
            min,
            max
        )
    }
}
