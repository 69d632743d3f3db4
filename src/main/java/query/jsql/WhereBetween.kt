/*
 * Builds a BETWEEN filter comparing a column or calculation with two literal bounds.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Bounds are written in the given order, never swapped; each goes through ValueExpression, so a
 * type other than Int, Long, Double or String throws.
 */
public fun WhereBetween(
    column: String,
    value1: Any,
    value2: Any,
    isCalculation: Boolean,
): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("BETWEEN"),
            "leftExpression" to
                ColumnOrBeastModeExpression(
                    column,
                    isCalculation,
                ),
            "betweenExpressionStart" to ValueExpression(value1),
            "betweenExpressionEnd" to ValueExpression(value2),
        ),
    )
