/*
 * Builds a CALENDAR_PERIOD_ROLLING function call with three arguments: the filter's calendar date
 * column from DateColumnExpression, a LONG_VALUE holding the range's count, and a fixed LONG_VALUE
 * of 0.
 */
package query.jsql

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.selsavan.taka.model.daterange.DateRangeFilter

/**
 * The declared type is the wider JsonElement, so callers need a cast to use the result as a
 * JsonObject.
 */
fun CalendarPeriodRolling(dateRangeFilter: DateRangeFilter): JsonElement =
    FunctionExpression(
        "CALENDAR_PERIOD_ROLLING",
        listOf(
            DateColumnExpression(dateRangeFilter),
            JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("LONG_VALUE"),
                    "value" to JsonPrimitive(dateRangeFilter.dateTimeRange.count)
                )
            ),
            JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("LONG_VALUE"),
                    "value" to JsonPrimitive(0)
                )
            )
        )
    )
