package com.selsavan.taka.views.analyzer.sheets

import java.text.DecimalFormat

/**
 * Number text of the filter sheet's labels.
 */
object Utils {
    /** The value in the given DecimalFormat pattern; "" for null. */
    fun formatNumber(value: Double?, pattern: String): String = if (value == null) "" else DecimalFormat(pattern).format(value)
}
