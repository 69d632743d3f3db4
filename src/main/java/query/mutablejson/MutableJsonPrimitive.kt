/*
 * Wraps an immutable JSON primitive, and content must be set before conversion.
 */
package query.mutablejson

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class MutableJsonPrimitive : MutableJsonElement() {
    var content: JsonPrimitive? = null
    override fun toImmutableJsonElement(): JsonElement = content!!
}
