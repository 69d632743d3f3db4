/*
 * Represents a single-unit duration as a count plus a grain constant from Field, and converts it
 * to and from strings such as P6W or PT5M. parse turns a string into a Period. toDurationString
 * rebuilds the string from a prefix chosen by the grain and the unit letter from
 * periodTypeToDisplayString, so the two letter mappings must stay in step.
 */
package com.selsavan.taka.views

import com.selsavan.taka.model.networkresponse.Field

/**
 * count is not checked; parse stores 0 when the number part does not parse.
 */
class Period(val count: Long, val periodType: String) {
    fun periodTypeToDisplayString(): String {
        if (periodType == Field.GRAIN_WEEKS) return "W"
        if (periodType == Field.GRAIN_MONTHS) return "M"
        if (periodType == Field.GRAIN_DAYS) return "D"
        if (periodType == Field.GRAIN_YEARS) return "Y"
        if (periodType == Field.GRAIN_HOURS) return "H"
        // Minutes share "M" with months; toDurationString tells them apart only through the PT
        // prefix.
        if (periodType == Field.GRAIN_MINUTES) return "M"
        if (periodType == Field.GRAIN_SECONDS) return "S"
        // Any other grain gives an empty letter, so toDurationString would return e.g. "P5".
        return ""
    }

    /**
     * Custom conversion to display period in string format
     */
    fun toDurationString(): String {
        // Time grains need the T marker, e.g. Period(5, minutes) gives "PT5M" while Period(5,
        // months) gives "P5M".
        val prefix = when (periodType) {
            Field.GRAIN_HOURS -> "PT"
            Field.GRAIN_MINUTES -> "PT"
            Field.GRAIN_SECONDS -> "PT"
            else -> "P"
        }
        return "$prefix$count${periodTypeToDisplayString()}"
    }

    companion object {
        /**
         * Parses a duration string such as P6W or PT5M into a [Period].
         */
        fun parse(periodString: String): Period? {
            // Example: P6W
            if (periodString.contains('P')) {
                // Drops the first character on the assumption that it is the P.
                val periodTrimmed = periodString.substring(1)
                if (periodTrimmed.contains('T')) {
                    // Drops the T in the same way, e.g. "PT5M" becomes "5M".
                    val subPeriodTrimmed = periodTrimmed.substring(1)
                    if (subPeriodTrimmed.endsWith('H')) {
                        val countString = subPeriodTrimmed.substringBefore('H')
                        val count = countString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_HOURS)
                    }
                    if (subPeriodTrimmed.endsWith('M')) {
                        val countString = subPeriodTrimmed.substringBefore('M')
                        // A count that is not a plain number yields 0 rather than null, e.g.
                        // "PT1H30M" reaches this check with "1H30" and gives 0 minutes.
                        val count = countString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_MINUTES)
                    }
                    if (subPeriodTrimmed.endsWith('S')) {
                        val countString = subPeriodTrimmed.substringBefore('S')
                        val count = countString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_SECONDS)
                    }
                } else {
                    // Suffixes are tested in the order Y, W, M, D, and only the last letter
                    // decides the grain, so "P1Y2M" is read as months with count 0.
                    if (periodTrimmed.endsWith('Y')) {
                        val yearString = periodTrimmed.substringBefore('Y')
                        val count = yearString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_YEARS)
                    }
                    if (periodTrimmed.endsWith('W')) {
                        val weekString = periodTrimmed.substringBefore('W')
                        val count = weekString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_WEEKS)
                    }
                    if (periodTrimmed.endsWith('M')) {
                        val monthString = periodTrimmed.substringBefore('M')
                        val count = monthString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_MONTHS)
                    }
                    if (periodTrimmed.endsWith('D')) {
                        val dayString = periodTrimmed.substringBefore('D')
                        val count = dayString.toLongOrNull() ?: 0L
                        return Period(count, Field.GRAIN_DAYS)
                    }
                }
            }
            // Reached when there is no P or no recognised suffix letter, e.g. "PT5X".
            return null
        }
    }
}
