/*
 * Builds a column or calculation expression and, when an aggregation name is given, wraps it as
 * the only argument of that function.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject

fun AggregatedColumnExpression(column: String, isCalculation: Boolean, aggregation: String?): JsonObject {
    if (aggregation === null) {
        return ColumnOrBeastModeExpression(column, isCalculation)
    } else {
        return FunctionExpression(
            aggregation,
            listOf(
                ColumnOrBeastModeExpression(column, isCalculation)
            )
        )
    }
}
