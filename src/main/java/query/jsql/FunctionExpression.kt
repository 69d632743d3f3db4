/*
 * Builds a JSON function-call node with version 1, its arguments nested in an expression list.
 */
package query.jsql

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Arguments keep the given order; an empty list gives an empty expressions array.
 */
public fun FunctionExpression(
    name: String,
    expressions: List<JsonElement>,
): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("FUNCTION"),
            "v" to JsonPrimitive(1),
            "name" to JsonPrimitive(name),
            "parameters" to
                JsonObject(
                    mapOf(
                        "@type" to JsonPrimitive("EXPRESSION_LIST"),
                        "expressions" to JsonArray(expressions),
                    ),
                ),
        ),
    )
