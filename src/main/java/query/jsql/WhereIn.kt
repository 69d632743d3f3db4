/*
 * Builds an IN or NOT IN filter with a column or calculation on the left and a list of string
 * literals on the right.
 */
package query.jsql

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Because values is an Array<String>, every item is tagged STRING_VALUE, so a number passed as
 * text such as "5" stays a string. Each item carries version 0, an empty array yields an empty
 * expression list, and not is copied straight into the not flag.
 */
public fun WhereIn(
    column: String,
    not: Boolean,
    values: Array<String>,
    isCalculation: Boolean,
): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("IN"),
            "not" to JsonPrimitive(not),
            "leftExpression" to
                ColumnOrBeastModeExpression(
                    column,
                    isCalculation,
                ),
            "rightItemsList" to
                JsonObject(
                    mapOf(
                        "@type" to JsonPrimitive("EXPRESSION_LIST"),
                        "expressions" to
                            JsonArray(
                                values.map { value ->
                                    JsonObject(
                                        mapOf(
                                            "@type" to
                                                JsonPrimitive(
                                                    getColumnValueExpressionType(value),
                                                ),
                                            "v" to JsonPrimitive(0),
                                            "value" to JsonPrimitive(value),
                                        ),
                                    )
                                },
                            ),
                    ),
                ),
        ),
    )
