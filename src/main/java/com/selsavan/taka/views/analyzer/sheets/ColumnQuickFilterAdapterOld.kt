package com.selsavan.taka.views.analyzer.sheets

/**
 * The values of a column's quick filter (the older form of the list), and the smallest of them as
 * a number, which the value slider starts from.
 */
class ColumnQuickFilterAdapterOld(val values: List<String>) {
    val minimum: String?
        get() = values.minByOrNull { it.toDoubleOrNull() ?: Double.MAX_VALUE }
}
