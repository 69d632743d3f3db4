/*
 * Builds the join that attaches a Calendar table function for one date range filter. The right
 * item is a TABLE_FUNCTION calling Calendar, aliased with the anonymous calendar table name
 * derived from the filter's date column. The ON condition is EQUALS_TO between that date column,
 * in backticks, and the `DAY` column of the calendar table. Because DateColumnExpression derives
 * its table name from the same column in the same way, the columns it builds refer to this alias.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.selsavan.taka.model.daterange.DateRangeFilter

fun DateRangeJoin(dateRangeFilter: DateRangeFilter): JsonObject =
    JsonObject(
        mapOf(
            "rightItem" to JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("TABLE_FUNCTION"),
                    "function" to JsonObject(
                        mapOf(
                            "@type" to JsonPrimitive("FUNCTION"),
                            "v" to JsonPrimitive(1),
                            "name" to JsonPrimitive("Calendar")
                        )
                    ),
                    "alias" to JsonObject(
                        mapOf(
                            "v" to JsonPrimitive(1),
                            "name" to JsonPrimitive(
                                getAnonymousCalendarTableName(dateRangeFilter.column.column)
                            )
                        )
                    )
                )
            ),
            "onExpression" to JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("EQUALS_TO"),
                    "leftExpression" to JsonObject(
                        mapOf(
                            "@type" to JsonPrimitive("COLUMN"),
                            "v" to JsonPrimitive(1),
                            "columnName" to JsonPrimitive("`${dateRangeFilter.column.column}`")
                        )
                    ),
                    "rightExpression" to JsonObject(
                        mapOf(
                            "@type" to JsonPrimitive("COLUMN"),
                            "v" to JsonPrimitive(1),
                            "table" to JsonObject(
                                mapOf(
                                    "@type" to JsonPrimitive("TABLE"),
                                    "v" to JsonPrimitive(1),
                                    "name" to JsonPrimitive(
                                        getAnonymousCalendarTableName(dateRangeFilter.column.column)
                                    )
                                )
                            ),
                            "columnName" to JsonPrimitive("`DAY`")
                        )
                    )
                )
            )
        )
    )
