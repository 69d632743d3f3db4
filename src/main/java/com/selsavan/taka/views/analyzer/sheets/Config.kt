package com.selsavan.taka.views.analyzer.sheets

/**
 * Settings of the filter sheet's labels.
 */
object Config {
    /** Thousands grouped, at most two decimals. */
    const val defaultNumberFormatting = "#,##0.##"
}
