/*
 * Resolves a reference, given as JSON text, against a JSON variables document and returns the
 * value it points at as JSON text. The public entry parses both strings and passes them to the
 * internal walker. The walker starts from a named variable, or from the whole document for an
 * ELEMENT reference, and follows the nested "property" chain one step at a time. Each step reads
 * an object key, an array position, an index found by recursively resolving another reference
 * against the same variables, or one key from every element of an array. A null value, or a
 * container of the wrong kind, makes the result JSON null.
 */
package query

import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// ============================================================================
// Type predicates
// ============================================================================

private fun isReferenceType(ref: JsonElement?, type: String): Boolean =
    ref is JsonObject && ref["type"]?.jsonPrimitive?.content == type

/**
 * Each predicate is true only for a JSON object whose "type" field has exactly the given text; a
 * null or non-object argument gives false.
 */
private fun isStaticValueReference(ref: JsonElement?): Boolean = isReferenceType(ref, "STATIC_VALUE")
private fun isVariableReference(ref: JsonElement?): Boolean = isReferenceType(ref, "VARIABLE")
private fun isPropertyReference(ref: JsonElement?): Boolean = isReferenceType(ref, "PROPERTY")
private fun isArrayIndexReference(ref: JsonElement?): Boolean = isReferenceType(ref, "ARRAY_INDEX")
private fun isElementReference(ref: JsonElement): Boolean = isReferenceType(ref, "ELEMENT")
private fun isDynamicIndexReference(ref: JsonElement?): Boolean = isReferenceType(ref, "DYNAMIC_INDEX")
private fun isListCollectPropertyReference(ref: JsonElement?): Boolean = isReferenceType(ref, "LIST_COLLECT_PROPERTY")

// ============================================================================
// Public entry point
// ============================================================================

/**
 * Resolves a variable reference against a JSON variables document.
 * @param ref The reference as a JSON object string
 * @param params The variables as a JSON string
 * @return Resolved value as JSON, or null when params is null or empty
 */
@Throws(IOException::class)
fun resolveDMLVariableValue(ref: String, params: String?): String? {
    val json = Json { ignoreUnknownKeys = true; isLenient = true; allowStructuredMapKeys = true; encodeDefaults = true  }
    // The reference is parsed and cast before params is checked, so a reference that is malformed
    // or not an object throws even when params is empty.
    val refObj = json.parseToJsonElement(ref) as JsonObject
    if (params.isNullOrEmpty()) return null

    val variables = json.parseToJsonElement(params)
    val resolved = resolveDMLVariableValueInternal(refObj, variables)
    // A JSON null result is encoded as the text "null", so a Kotlin null return means only that
    // params was null or empty.
    return json.encodeToString(JsonElement.serializer(), resolved)
}

// ============================================================================
// Core algorithm
// ============================================================================

fun resolveDMLVariableValueInternal(ref: JsonObject, variables: JsonElement): JsonElement {
    // Step 1: Resolve the root variable
    val rootValue: JsonElement = if (
        variables is JsonObject &&
        isVariableReference(ref) &&
        ref["variableName"] is JsonPrimitive
    ) {
        // A variable name that is absent from the document resolves to JsonNull rather than
        // failing.
        val varName = ref["variableName"]?.jsonPrimitive?.content
        variables[varName] ?: JsonNull
    } else JsonNull

    // Any reference that is neither VARIABLE nor ELEMENT starts from JsonNull, so it resolves to
    // null.
    var currentValue: JsonElement = if (isElementReference(ref)) variables else rootValue
    var currentRef: JsonObject = ref
    // Counts every step of any kind, so once ten steps have been taken a list-collect step ends
    // the loop and the value reached so far is returned; for example, ten property steps followed
    // by a list-collect step return the array before collecting.
    var listCollectCount = 0

    // Step 2: Walk the property chain; list-collect steps are only followed during the first 10 iterations
    while (
        isPropertyReference(currentRef["property"]) ||
        isArrayIndexReference(currentRef["property"]) ||
        isDynamicIndexReference(currentRef["property"]) ||
        (isListCollectPropertyReference(currentRef["property"]) && listCollectCount < 10)
    ) {
        // A missing key at the previous step stops the walk here with null before the next step is
        // tried.
        if (currentValue is JsonNull) return JsonNull
        listCollectCount++
        val prop = currentRef["property"] as JsonObject?

        when {
            prop != null && isPropertyReference(prop) -> {
                // propertyName must be present or the !! throws; reading from a non-object gives
                // null.
                val key = prop["propertyName"]!!.jsonPrimitive.content
                currentValue = when (val cv = currentValue) {
                    is JsonObject -> cv[key] ?: JsonNull
                    else -> return JsonNull
                }
            }
            prop != null && isArrayIndexReference(prop) -> {
                // On an array the index is positional and an out-of-range index throws; on an
                // object it becomes a string key, so 2 reads key "2".
                val index = prop["arrayIndex"]!!.jsonPrimitive.int
                currentValue = when (val cv = currentValue) {
                    is JsonArray -> cv[index]
                    is JsonObject -> cv[index.toString()] ?: JsonNull
                    else -> return JsonNull
                }
            }
            prop != null && isDynamicIndexReference(prop) -> {
                // The index expression is resolved from the root variables, not from the current
                // value; its result must be a primitive, read as an int for arrays or as text for
                // objects.
                val indexRef = prop["expression"] as JsonObject
                val indexValue = resolveDMLVariableValueInternal(indexRef, variables)
                currentValue = when (val cv = currentValue) {
                    is JsonArray -> cv[indexValue.jsonPrimitive.int]
                    is JsonObject -> cv[indexValue.jsonPrimitive.content] ?: JsonNull
                    else -> return JsonNull
                }
            }
            prop != null && isListCollectPropertyReference(prop) -> {
                val key = prop["propertyName"]!!.jsonPrimitive.content
                currentValue = when (val cv = currentValue) {
                    is JsonArray -> {
                        // Every element must be a JSON object or jsonObject throws; an element
                        // without the key contributes JsonNull.
                        val mapped = cv.map { elem ->
                            val v = elem.jsonObject[key] ?: JsonNull
                            v
                        }
                        // Nulls are dropped, then if any remaining value is an array all of them
                        // are flattened one level, so every one must be an array. For example, key
                        // t over [{"t":[1,2]},{"t":null},{"t":[3]}] gives [1,2,3], and over
                        // [{"t":1},{"t":2}] gives [1,2]; an empty array gives [].
                        val filtered = mapped.filter { it !is JsonNull }
                        if (filtered.isNotEmpty() && filtered.any { it is JsonArray }) {
                            val flattened = filtered.flatMap { it.jsonArray }.filter { it !is JsonNull }
                            JsonArray(flattened)
                        } else {
                            JsonArray(filtered)
                        }
                    }
                    else -> return JsonNull
                }
            }
        }
        // Advancing to the nested property object means the next check reads that object's own
        // "property", and the chain ends at the first step that has none.
        currentRef = currentRef["property"] as JsonObject
    }


    // With no property chain this is the root value itself.
    return currentValue
}
