/*
 * Lists the aggregation choices, each paired with a backend constant and Android string resources
 * for its full label and abbreviation. It also provides lookups that turn a stored string back
 * into an enum value.
 */
package com.selsavan.taka.model

import com.selsavan.taka.R

enum class Aggregation(
    val constantName: String?,
    val stringResourceId: Int,
    val abbreviationResourceId: Int?
) {
    /**
     * This is the only entry with no backend constant and no abbreviation, so callers must handle
     * null for both.
     */
    NO_AGGREGATION(
        null,
        R.string.no_aggregation,
        null
    ),
    SUM(
        Constants.SUM,
        R.string.sum,
        R.string.sum_abbreviation
    ),
    MIN(
        Constants.MINIMUM,
        R.string.minimum,
        R.string.minimum_abbreviation
    ),
    MAX(
        Constants.MAXIMUM,
        R.string.maximum,
        R.string.maximum_abbreviation
    ),
    AVG(
        Constants.AVERAGE,
        R.string.average,
        R.string.average_abbreviation
    ),
    COUNT(
        Constants.COUNT,
        R.string.count,
        R.string.count_abbreviation
    ),
    MEDIAN(
        Constants.MEDIAN,
        R.string.median,
        R.string.median_abbreviation
    ),
    STDDEV(
        Constants.STD_DEVIATION,
        R.string.standard_deviation,
        R.string.standard_deviation_abbreviation
    );

    /**
     * Apart from NO_AGGREGATION, each constant spells the same text as its enum entry's name.
     */
    object Constants {
        const val NO_AGGREGATION = "NO_AGGREGATION"
        const val SUM = "SUM"
        const val MINIMUM = "MIN"
        const val MAXIMUM = "MAX"
        const val AVERAGE = "AVG"
        const val COUNT = "COUNT"
        const val MEDIAN = "MEDIAN"
        const val STD_DEVIATION = "STDDEV"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive against the enum name, not constantName. For
         * example, "AVG" returns true, but "avg" and null return false.
         */
        fun enumExists(enumString: String?): Boolean {
            for (aggregation in Aggregation.values()) {
                if (aggregation.name == enumString) {
                    return true
                }
            }
            return false
        }

        /**
         * Uses the same matching as enumExists: "MEDIAN" gives MEDIAN, while any unmatched or null
         * input gives null instead of throwing as valueOf would.
         */
        fun enumForString(enumString: String?): Aggregation? {
            for (aggregation in Aggregation.values()) {
                if (aggregation.name == enumString) {
                    return aggregation
                }
            }
            return null
        }
    }
}
