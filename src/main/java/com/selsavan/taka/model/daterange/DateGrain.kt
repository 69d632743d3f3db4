/*
 * Gson-mapped, mutable holder for a date grain's element, column data type and column name, plus a
 * sentinel constant and a copy helper.
 */
package com.selsavan.taka.model.daterange

import com.google.gson.annotations.SerializedName

data class DateGrain(
    @SerializedName("dateTimeElement")
    var dateTimeElement: String? = null,
    @SerializedName("columnDataType")
    var columnDataType: String? = null,
    @SerializedName("columnName")
    var columnName: String? = null

) {
    companion object{
        const val DATE_GRAIN_CLEAR = "clear_date_grain"
    }

    /**
     * Helper to copy object
     */
    fun copyObject(): DateGrain {
        // The data-class copy carries over the three String references, so reassigning a field on
        // either object leaves the other unchanged.
        return copy()
    }
}
