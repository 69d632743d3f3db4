/*
 * Gson-mapped search reply holding a SearchResultMap under searchResultsMap.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class SearchResult {
    @SerializedName("searchResultsMap") var searchResultMap: SearchResultMap? = null
}
