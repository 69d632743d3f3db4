/*
 * Lists the comparison, logical and date-range operators that a filter can use. Each entry carries
 * up to three Android resource IDs: a readable name, a symbol and an icon, with 0 meaning there is
 * none. The companion turns a stored name string back into an entry and maps some operators to
 * their dynamic-text string resources.
 */
package com.selsavan.taka.model

import android.text.TextUtils
import com.selsavan.taka.R

/**
 * stringResourceId, symbolResourceId and imageResourceId are Android resource IDs, or 0 from
 * Constants where the operator has none.
 */
enum class Operation(
        val stringResourceId: Int,
        val symbolResourceId: Int,
        val imageResourceId: Int) {

    /**
     * AND, OR, LIKE and IS_NULL have a symbol but no readable name or icon.
     */
    AND(Constants.NO_DESCRIPTIVE_NAME, R.string.operation_symbol_and, Constants.NO_IMAGE_RESOURCE),
    OR(Constants.NO_DESCRIPTIVE_NAME, R.string.operation_symbol_or, Constants.NO_IMAGE_RESOURCE),
    EQUALS(R.string.operation_equal_to, R.string.operation_symbol_equals_to, R.drawable.ic_phosphor_equals),
    NOT_EQUALS(R.string.operation_not_equal_to, R.string.operation_symbol_not_equals_to, R.drawable.ic_phosphor_notequals),
    LIKE(Constants.NO_DESCRIPTIVE_NAME, R.string.operation_symbol_like, Constants.NO_IMAGE_RESOURCE),
    IS_NULL(Constants.NO_DESCRIPTIVE_NAME, R.string.operation_symbol_null, Constants.NO_IMAGE_RESOURCE),
    LESS_THAN(R.string.operation_less_than, R.string.operation_symbol_less_than, R.drawable.ic_phosphor_lessthan),
    GREATER_THAN(R.string.operation_greater_than, R.string.operation_symbol_greater_than, R.drawable.ic_phosphor_greaterthan),
    LESS_THAN_EQUALS_TO(R.string.operation_less_than_or_equal, R.string.operation_symbol_less_than_or_equal, R.drawable.ic_phosphor_lessthanequals),
    /**
     * Lookups go by the exact enum name, so a stored value must read "GREAT_THAN_EQUALS_TO" to
     * resolve to this entry.
     */
    GREAT_THAN_EQUALS_TO(R.string.operation_greater_than_or_equal, R.string.operation_symbol_greater_than_or_equal, R.drawable.ic_phosphor_greaterthanequals),
    /**
     * BETWEEN, IN, NOT_IN and IS_MULTISELECT reuse another operator's icon, and IS_MULTISELECT
     * also reuses the equals symbol.
     */
    BETWEEN(R.string.operation_between, R.string.operation_symbol_between, R.drawable.ic_phosphor_contains),
    IN(R.string.operation_in, R.string.operation_symbol_in, R.drawable.ic_phosphor_equals),
    NOT_IN(R.string.operation_not_in, R.string.operation_symbol_not_in, R.drawable.ic_phosphor_notequals),
    STARTS_WITH(R.string.operation_starts_with, R.string.operation_symbol_starts_with, R.drawable.ic_phosphor_startswith),
    NOT_STARTS_WITH(R.string.operation_not_starts_with, R.string.operation_symbol_not_starts_with, R.drawable.ic_phosphor_doesnotstart),
    ENDS_WITH(R.string.operation_ends_with, R.string.operation_symbol_ends_with, R.drawable.ic_phosphor_endswith),
    NOT_ENDS_WITH(R.string.operation_not_ends_with, R.string.operation_symbol_not_ends_with, R.drawable.ic_phosphor_doesnotend),
    CONTAINS(R.string.operation_contains, R.string.operation_symbol_contains, R.drawable.ic_phosphor_contains),
    NOT_CONTAINS(R.string.operation_not_contains, R.string.operation_symbol_not_contains, R.drawable.ic_phosphor_doesnotcontain),
    IS_MULTISELECT(R.string.operation_is_multiselect, R.string.operation_symbol_equals_to, R.drawable.ic_phosphor_equals),

    /**
     * Date range and boolean operators: no name, symbol or icon of their own (0), so the operator
     * picker leaves them out.
     */
    LAST_N_DAYS(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    THIS_DAY_LAST_YEAR(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    THIS_WEEK_LAST_YEAR(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    THIS_MONTH_LAST_YEAR(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    THIS_YEAR(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    THIS_QUARTER(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    LAST_QUARTER(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    LAST_4_QUARTERS(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    HISTORICAL(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    PREVIOUS_WEEK(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    PREVIOUS_MONTH(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    PREVIOUS_YEAR(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    TRUE(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE),
    FALSE(Constants.NO_DESCRIPTIVE_NAME, Constants.NO_DESCRIPTIVE_NAME, Constants.NO_IMAGE_RESOURCE);

    companion object {

        /**
         * Scans every entry and compares names with TextUtils.equals, which is case-sensitive and
         * treats null as unequal to any non-null name. For example "EQUALS" returns true, while
         * "equals" and null return false.
         */
        @JvmStatic
        fun enumExists(enumString: String?): Boolean {
            for (value in Operation.values()) {
                if (TextUtils.equals(value.name, enumString)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun enumForString(enumString: String?): Operation? {
            for (value in Operation.values()) {
                if (TextUtils.equals(value.name, enumString)) {
                    return value
                }
            }
            return null
        }

        /**
         * Only NOT_IN and the six contains, starts-with and ends-with variants have a dynamic
         * string. Every other operator, and a null argument, yields -1 rather than the 0 used
         * elsewhere for "none", so callers must test for -1 before resolving the ID.
         */
        fun getDynamicStringResourceForOperator(operator: Operation?): Int {
            return when (operator) {
                NOT_IN -> R.string.dynamic_excludes
                CONTAINS -> R.string.dynamic_contains
                NOT_CONTAINS -> R.string.dynamic_not_contains
                STARTS_WITH -> R.string.dynamic_starts_with
                NOT_STARTS_WITH -> R.string.dynamic_not_starts_with
                ENDS_WITH -> R.string.dynamic_ends_with
                NOT_ENDS_WITH -> R.string.dynamic_not_ends_with
                else -> -1
            }
        }
    }

    /**
     * Zero marks an absent resource because Android never assigns 0 as a valid resource ID.
     */
    object Constants {
        const val NO_DESCRIPTIVE_NAME = 0
        const val NO_IMAGE_RESOURCE = 0
    }
}
