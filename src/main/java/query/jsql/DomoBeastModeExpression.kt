/*
 * Builds a DOMO_BEAST_MODE function call whose only argument is a STRING_VALUE with v set to 0.
 * The argument holds the calculation name in single quotes, so Profit becomes 'Profit'.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun DomoBeastModeExpression(column: String): JsonObject =
    FunctionExpression(
        "DOMO_BEAST_MODE",
        listOf(
            JsonObject(
                mapOf(
                    "@type" to JsonPrimitive("STRING_VALUE"),
                    "v" to JsonPrimitive(0),
                    "value" to JsonPrimitive("'${column}'")
                )
            )
        )
    )
