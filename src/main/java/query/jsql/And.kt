/*
 * Builds an AND node that joins two already-built expressions as its left and right operands;
 * their shape is not checked.
 */
package query.jsql

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun And(
    a: JsonElement,
    b: JsonElement,
): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("AND"),
            "leftExpression" to a,
            "rightExpression" to b,
        )
    )
