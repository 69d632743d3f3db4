/*
 * Builds the offset clause as a bare number, unlike Limit's typed value node.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public fun Offset(offset: Int): JsonObject =
    JsonObject(
        mapOf(
            "offset" to JsonPrimitive(offset),
        ),
    )
