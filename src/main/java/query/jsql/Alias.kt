/*
 * Builds an ALIAS node whose name is the alias in backticks, so sales becomes `sales`.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Alias(alias: String): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive("ALIAS"),
            "v" to JsonPrimitive(1),
            "name" to JsonPrimitive("`${alias}`")
        )
    )
