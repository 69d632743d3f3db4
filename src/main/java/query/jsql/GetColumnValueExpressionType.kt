/*
 * Maps a value to its type tag: Int and Long both give LONG_VALUE; null and other types throw.
 */
package query.jsql

public fun getColumnValueExpressionType(value: Any?): String =
    when (value) {
        is Int, is Long -> "LONG_VALUE"
        is Double -> "DOUBLE_VALUE"
        is String -> "STRING_VALUE"
        else -> throw IllegalArgumentException("Unsupported value type: ${value?.let { it::class.simpleName } ?: "null"}")
    }
