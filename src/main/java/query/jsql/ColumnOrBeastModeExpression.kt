/*
 * Builds a plain COLUMN node for an ordinary column or a beast-mode call for a calculation, and
 * wraps either one in a function call when an aggregation is named.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun ColumnOrBeastModeExpression(column: String, isCalculation: Boolean, aggregation: String? = null): JsonObject {
    // The column name is used as given, without the backticks that the date builders add.
    val retValue: JsonObject = if (!isCalculation) {
        JsonObject(
            mapOf(
                "@type" to JsonPrimitive("COLUMN"),
                "v" to JsonPrimitive(1),
                "columnName" to JsonPrimitive(column)
            )
        )
    } else {
        DomoBeastModeExpression(column)
    }
    return if (aggregation !== null) {
        FunctionExpression(
            aggregation,
            listOf(retValue)
        )
    } else {
        retValue
    }
}
