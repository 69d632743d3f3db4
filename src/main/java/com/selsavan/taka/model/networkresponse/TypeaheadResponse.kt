/*
 * Holds a typeahead search reply as Gson maps it: one nullable item array per result category, a
 * combined array, a count and facet data. Every property has a default, so a key missing from the
 * JSON leaves that array null or the count at 0.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.buzz.model.TypeaheadItem
import com.selsavan.taka.model.CombinedSearchResult
import com.google.gson.annotations.SerializedName

/**
 * Two properties bind to keys unlike their names: helpCenter reads "knowledge_base" and all reads
 * "allResults".
 */
data class TypeaheadResponse(
    @SerializedName("users") var users: Array<TypeaheadItem>? = null,
    @SerializedName("groups") var groups: Array<TypeaheadItem>? = null,
    @SerializedName("cards") var cards: Array<TypeaheadItem>? = null,
    @SerializedName("projects") var projects: Array<TypeaheadItem>? = null,
    @SerializedName("knowledge_base") var helpCenter: Array<TypeaheadItem>? = null,
    @SerializedName("pages") var pages: Array<TypeaheadItem>? = null,
    @SerializedName("buzz") var buzz: Array<TypeaheadItem>? = null,
    @SerializedName("channels") var channels: Array<TypeaheadItem>? = null,
    @SerializedName("datasets") var datasets: Array<TypeaheadItem>? = null,
    @SerializedName("allResults") var all: Array<TypeaheadItem>? = null,
    @SerializedName("count") var count: Int = 0,
    @SerializedName("facets") var facets: ArrayList<CombinedSearchResult.ResultData>? = null
)
