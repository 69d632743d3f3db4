/*
 * Builds a single comparison filter, translating the caller's operator name through a lookup table
 * and comparing a column or calculation with one literal.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Keys are the caller's operator names and values the emitted type tags; five of the nine pass
 * through unchanged.
 */
private val operatorConversionTable: Map<String, String> =
    mapOf(
        "EQUALS" to "EQUALS_TO",
        "NOT_EQUALS" to "NOT_EQUALS_TO",
        "IN" to "IN",
        "NOT_IN" to "NOT_IN",
        "GREATER_THAN" to "GREATER_THAN",
        "GREAT_THAN_EQUALS_TO" to "GREATER_THAN_EQUALS",
        "LESS_THAN" to "LESS_THAN",
        "LESS_THAN_EQUALS_TO" to "LESS_THAN_EQUALS",
        "BETWEEN" to "BETWEEN",
    )

/**
 * Only values[0] is used, so an empty array throws. Its type tag is computed first, so an
 * unsupported type throws IllegalArgumentException before the Number cast; a String stays a
 * string, and 3 becomes a LONG_VALUE node holding 3.
 */
public fun WhereItem(
    column: String,
    operator: String,
    values: Array<Any>,
    isCalculation: Boolean,
    aggregation: String? = null,
): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive(operatorConversionTable[operator]),
            "leftExpression" to
                ColumnOrBeastModeExpression(
                    column,
                    isCalculation,
                    aggregation,
                ),
            "rightExpression" to
                JsonObject(
                    mapOf(
                        "@type" to JsonPrimitive(getColumnValueExpressionType(values[0])),
                        "value" to
                            ((values[0] as? String)?.let { JsonPrimitive(it) } ?: JsonPrimitive(values[0] as Number)),
                    ),
                ),
        ),
    )
