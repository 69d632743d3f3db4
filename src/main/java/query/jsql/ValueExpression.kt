/*
 * Builds a typed literal node; tag and value come from matching helpers, so null or unsupported
 * values throw.
 */
package query.jsql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public fun ValueExpression(value: Any?): JsonObject =
    JsonObject(
        mapOf(
            "@type" to JsonPrimitive(getColumnValueExpressionType(value)),
            "value" to getJsonPrimitiveValue(value),
        ),
    )
