/*
 * Wraps a value as a JSON primitive, accepting the same four types as getColumnValueExpressionType
 * so tag and value agree; null or anything else throws.
 */
package query.jsql

import kotlinx.serialization.json.JsonPrimitive

public fun getJsonPrimitiveValue(value: Any?): JsonPrimitive =
    when (value) {
        is Int -> JsonPrimitive(value)
        is Long -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        else -> throw IllegalArgumentException("Unsupported value type: ${value?.let { it::class.simpleName } ?: "null"}")
    }
