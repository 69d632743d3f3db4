/*
 * Result of an ancestor search: the array found and the child's index.
 */
package query.mutablejson

internal class FoundMutableArrayAncestor(val array: MutableJsonArray, val index: Int)
