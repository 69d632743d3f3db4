/*
 * Builds a COLUMN node that reads the filter's interval column, in backticks, from the anonymous
 * calendar table named after the filter's date column. The name matches the table alias that
 * DateRangeJoin creates from the same column, so for an interval of DAY the column name is `DAY`.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.selsavan.taka.model.daterange.DateRangeFilter

fun DateColumnExpression(dateRangeFilter: DateRangeFilter): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("COLUMN"),
            "v" to JsonPrimitive(1),
            "table" to JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("TABLE"),
                    "v" to JsonPrimitive(1),
                    "name" to JsonPrimitive(getAnonymousCalendarTableName(dateRangeFilter.column.column))
                )
            ),
            "columnName" to JsonPrimitive("`${dateRangeFilter.dateTimeRange.interval}`")
        )
    )
