/*
 * Builds a CALENDAR_PERIOD function call. Its arguments are the filter's calendar date column,
 * taken from DateColumnExpression, and a LONG_VALUE holding the offset of the filter's date-time
 * range.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.selsavan.taka.model.daterange.DateRangeFilter

fun CalendarPeriod(dateRangeFilter: DateRangeFilter): JsonObject =
    FunctionExpression(
        "CALENDAR_PERIOD",
        listOf(
            DateColumnExpression(dateRangeFilter),
            JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("LONG_VALUE"),
                    "value" to JsonPrimitive(dateRangeFilter.dateTimeRange.offset)
                )
            )
        )
    )
