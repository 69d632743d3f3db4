/*
 * Gson-mapped date range for a named column with a nested filter; copyObject gives back a new
 * range whose filter is a fresh DateRangeFilter instance, not the shared original.
 */
package com.selsavan.taka.model.daterange

import com.google.gson.annotations.SerializedName

data class DateRange(
    @SerializedName("columnDataType")
    var columnDataType: String? = null,
    @SerializedName("columnName")
    var columnName: String? = null,
    @SerializedName("dateRangeFilter")
    var dateRangeFilter: DateRangeFilter? = null
) {

    /**
     * Helper to copy object
     * dateRangeFilter needs a deep copy
     */
    fun copyObject(): DateRange {
        // A null filter is simply passed through; the other branch needs !! because a mutable
        // property cannot be smart-cast after the null check.
        return if(dateRangeFilter == null) {
            DateRange(
                columnDataType,
                columnName,
                dateRangeFilter
            )
        } else {
            DateRange(
                columnDataType,
                columnName,
                DateRangeFilter(dateRangeFilter!!)
            )
        }
    }
}
