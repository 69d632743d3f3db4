/*
 * Holds an ordered list of mutable JSON nodes that is edited in place by index and converted back
 * to an immutable kotlinx JsonArray. The methods act directly on the private list, and add, set
 * and addAll leave the parent and key fields of the inserted nodes unchanged.
 */
package query.mutablejson

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

internal class MutableJsonArray : MutableJsonElement() {
    private val list = mutableListOf<MutableJsonElement>()
    fun add(value: MutableJsonElement) {
        list.add(value)
    }
    fun addAll(index: Int, value: MutableJsonArray) {
        list.addAll(index, value.list)
    }
    operator fun get(index: Int): MutableJsonElement? = list[index]
    fun indexOf(value: MutableJsonElement) = list.indexOf(value)
    fun removeAt(index: Int) {
        list.removeAt(index)
    }
    fun set(index: Int, value: MutableJsonElement) {
        list.set(index, value)
    }
    fun size() = list.size
    /**
     * Converts each child recursively and keeps the list order.
     */
    override fun toImmutableJsonElement(): JsonElement =
        JsonArray(
            list.map {
                when (it) {
                    is MutableJsonArray -> it.toImmutableJsonElement()
                    is MutableJsonObject -> it.toImmutableJsonElement()
                    is MutableJsonPrimitive -> it.toImmutableJsonElement()
                    else -> error("Unknown MutableJsonElement type")
                }
            }
        )
    fun visit(action: (element: MutableJsonElement) -> Unit) =
        list.forEach { action(it) }
}
