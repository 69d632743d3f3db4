/*
 * Holds a mutable JSON object as a map from keys to nodes, edited in place and converted back to
 * an immutable kotlinx JsonObject. set replaces any node already under that key, and removing an
 * absent key does nothing.
 */
package query.mutablejson

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class MutableJsonObject : MutableJsonElement() {
    private val map = mutableMapOf<String, MutableJsonElement>()
    operator fun get(key: String) =
        map[key]

    fun remove(key: String) {
        map.remove(key)
    }

    operator fun set(key: String, value: MutableJsonElement) {
        map[key] = value
    }

    /**
     * Both maps keep insertion order, so key order survives the conversion.
     */
    override fun toImmutableJsonElement(): JsonElement =
        JsonObject(
            buildMap {
                for (entry in map) {
                    put(
                        entry.key,
                        when (val value = entry.value) {
                            is MutableJsonArray -> value.toImmutableJsonElement()
                            is MutableJsonObject -> value.toImmutableJsonElement()
                            is MutableJsonPrimitive -> value.toImmutableJsonElement()
                            else -> error("Unknown MutableJsonElement type")
                        }
                    )
                }
            }
        )

    fun visit(action: (key: String, element: MutableJsonElement) -> Unit) =
        map.forEach { action(it.key, it.value) }
}
