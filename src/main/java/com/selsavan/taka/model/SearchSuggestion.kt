/*
 * Gson model for one search suggestion, where title is read from the JSON key "winnerText" and
 * every field may be null.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

class SearchSuggestion {

  @SerializedName("winnerText")
  var title: String? = null

  @SerializedName("databaseId")
  var databaseId: String? = null

  @SerializedName("type")
  var type: String? = null
}
