/*
 * Gson response carrying suggestion and click lists of SearchSuggestion, each left null when its
 * key is absent.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

class SearchSuggestionsResponse {
  @SerializedName("suggestions")
  var suggestions: List<SearchSuggestion>? = null

  @SerializedName("clicks")
  var clicks: List<SearchSuggestion>? = null
}
