/*
 * Defines the base of a mutable JSON tree whose nodes record their parent and their key under that
 * parent. It builds such a tree from an immutable kotlinx JsonElement, walks an immutable tree
 * alongside its mutable copy, and finds the nearest array above an object by following the parent
 * and key links that mutableJsonElement sets.
 */
package query.mutablejson

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal sealed class MutableJsonElement {
    var key: String? = null
    var parent: MutableJsonElement? = null
    abstract fun toImmutableJsonElement(): JsonElement
}

/**
 * This function creates a mutable json node tree from an immutable one, this is best done once and reused to avoid doing the conversion every time you modify
 */
internal fun mutableJsonElement(jsonElement: JsonElement): MutableJsonElement =
    when (jsonElement) {
        is JsonArray -> {
            val array = MutableJsonArray()
            for (value in jsonElement) {
                val newElement = mutableJsonElement(value)
                newElement.parent = array
                // The size is read before add, so it equals the new element's index: the third
                // element gets key "2".
                newElement.key = array.size().toString()
                array.add(newElement)
            }
            array
        }
        is JsonObject -> {
            val obj = MutableJsonObject()
            for ((key, value) in jsonElement) {
                val newElement = mutableJsonElement(value)
                newElement.parent = obj
                newElement.key = key
                obj[key] = newElement
            }
            obj
        }
        is JsonPrimitive -> MutableJsonPrimitive().also { it.content = jsonElement }
    }


/**
 * Depth-first and pre-order: the visitor sees each immutable and mutable pair before its children.
 */
internal fun visitAllJsonElementNodes(root: VisitedNode, key: String?, parent: VisitedNode?, visitor: (root: VisitedNode, key: String?, parent: VisitedNode?) -> Unit) {
    visitor(root, key, parent)

    when (val rootElement = root.element) {
        is JsonObject -> {
            for ((objectKey, objectElement) in rootElement) {
                val mutableRootElement = root.mutable
                // The type is checked again for each child, and if the mutable side is not an
                // object, its children are skipped.
                if (mutableRootElement is MutableJsonObject) {
                    val mutableElement = mutableRootElement[objectKey]
                    visitAllJsonElementNodes(VisitedNode(objectElement, mutableElement), objectKey, root, visitor)
                }
            }
        }

        is JsonArray -> {
            // Indices run from last to first, so removing elements at or after the current index
            // leaves the unvisited indices on the same elements.
            for (objectIndex in rootElement.indices.reversed()) {
                val objectElement = rootElement[objectIndex]
                val mutableRootElement = root.mutable
                if (mutableRootElement is MutableJsonArray) {
                    val arraySize = mutableRootElement.size()
                    if (arraySize == 0) break // There must be nothing left, because we're traversing in reverse
                    // Example: the immutable array has 3 elements but the mutable one now has 2,
                    // so index 2 gets a null mutable node and indices 1 and 0 get mutable[1] and
                    // mutable[0].
                    val newMutableElement = if (objectIndex < arraySize) mutableRootElement[objectIndex] else null
                    visitAllJsonElementNodes(VisitedNode(objectElement, newMutableElement), objectIndex.toString(), root, visitor)
                }
            }
        }

        else -> {}
    }
}

/**
 * Objects and Arrays will only have an index if they are directly under a JsonArray, this prevents excessive traversal up the tree
 */
internal fun findNearestArrayAncestor(node: MutableJsonObject): FoundMutableArrayAncestor? {
    var parent = node.parent
    var nodeIndex = node.key?.toIntOrNull()
    var guard = 0
    while (parent != null) {
        val currentParent = parent
        when (currentParent) {
            is MutableJsonArray -> return FoundMutableArrayAncestor(currentParent, nodeIndex!!)
            else -> {
                // Example: array A holds object O under "2", and O is the parent of the start
                // node, so nodeIndex becomes 2, parent becomes A, and the next pass returns (A,
                // 2).
                nodeIndex = currentParent.key?.toIntOrNull()
                parent = currentParent.parent
            }
        }

        // At most twelve ancestors are examined before the loop gives up and returns null.
        if (guard++ > 10) {
            // This is an artificial limit.
            break
        }
    }

    return null
}
