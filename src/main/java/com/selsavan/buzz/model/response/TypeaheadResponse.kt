/*
 * Gson model of a typeahead search response. Results are grouped by kind into separate arrays, and
 * each array stays null when its key is absent from the JSON.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.TypeaheadItem
import com.google.gson.annotations.SerializedName

class TypeaheadResponse {
    @SerializedName("pages")
    var pages: Array<TypeaheadItem>? = null

    @SerializedName("cards")
    var cards: Array<TypeaheadItem>? = null

    @SerializedName("users")
    var users: Array<TypeaheadItem>? = null

    @SerializedName("channels")
    var channels: Array<TypeaheadItem>? = null

    /**
     * Filled from the JSON key "knowledge_base", not "helpCenter".
     */
    @SerializedName("knowledge_base")
    var helpCenter: Array<TypeaheadItem>? = null

    @SerializedName("groups")
    var groups: Array<TypeaheadItem>? = null

    @SerializedName("buzz")
    var buzz: Array<TypeaheadItem>? = null

    /**
     * Filled from "allResults", so it is read separately from the per-kind arrays above.
     */
    @SerializedName("allResults")
    var all: Array<TypeaheadItem>? = null

    @SerializedName("projects")
    var projects: Array<TypeaheadItem>? = null

    @SerializedName("datasets")
    var datasets: Array<TypeaheadItem>? = null

    /**
     * Stays 0 when the response carries no count.
     */
    @SerializedName("count")
    var count: Int = 0
}
