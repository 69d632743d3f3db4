/*
 * Builds the limit clause, holding the row count inside a LONG_VALUE node.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * No range check is made, so any Int, zero or negative included, is written unchanged.
 */
public fun Limit(limit: Int): JsonObject =
    JsonObject(
        mapOf(
            "rowCount" to
                JsonObject(
                    mapOf(
                        "@type" to JsonPrimitive("LONG_VALUE"),
                        "value" to JsonPrimitive(limit),
                    ),
                ),
        ),
    )
