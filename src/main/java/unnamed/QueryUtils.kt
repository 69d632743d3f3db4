package unnamed

import query.mutablejson.MutableJsonObject
import query.mutablejson.VisitedNode
import query.mutablejson.visitAllJsonElementNodes

// Walks every node of the query body and strips the "__dmlReference" key from JSON objects
fun removeDmlReferencesFromJSQL(selectBody: MutableJsonObject) {
    // Edits go to the mutable side, so selectBody is changed in place; only JSON objects holding
    // the key are touched.
    visitAllJsonElementNodes(VisitedNode(selectBody.toImmutableJsonElement(), selectBody), null, null) { visitedNode, _, _ ->
        if (visitedNode.mutable is MutableJsonObject && (visitedNode.mutable as MutableJsonObject)["__dmlReference"] != null) {
            (visitedNode.mutable as MutableJsonObject).remove("__dmlReference")
        }
    }
}
