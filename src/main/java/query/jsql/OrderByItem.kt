/*
 * Builds one ORDER BY entry from a column expression and a sort direction.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only the exact string ASCENDING sorts ascending; any other direction, including lowercase, gives
 * descending, and ascDescPresent is always true.
 */
public fun OrderByItem(
    column: String,
    direction: String,
    isCalculation: Boolean,
    aggregation: String?,
): JsonObject =
    JsonObject(
        mapOf(
            "expression" to
                AggregatedColumnExpression(
                    column,
                    isCalculation,
                    aggregation,
                ),
            "asc" to JsonPrimitive(direction == "ASCENDING"),
            "ascDescPresent" to JsonPrimitive(true),
        ),
    )
