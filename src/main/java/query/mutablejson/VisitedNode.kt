/*
 * Pairs an immutable JSON node with its mutable counterpart, possibly absent.
 */
package query.mutablejson

import kotlinx.serialization.json.JsonElement

internal class VisitedNode(
    val element: JsonElement,
    val mutable: MutableJsonElement?
)
