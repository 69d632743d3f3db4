/*
 * Wraps an optional DateRangeFilter under the applydatefilter JSON key; it is null when omitted.
 */
package com.selsavan.taka.model

import com.selsavan.taka.model.daterange.DateRangeFilter
import com.google.gson.annotations.SerializedName

data class CsrApplyDateFilter(@SerializedName("applydatefilter") val dateRangeFilter: DateRangeFilter? = null)
