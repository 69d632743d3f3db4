/*
 * Immutable Gson request body for fetching suggestions, where entityList is serialized as
 * "entities" and all four fields are required, non-null values.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class SearchSuggestionRequest (
  @SerializedName("count")
  val count: Int,
  @SerializedName("entities")
  val entityList: List<String>,
  @SerializedName("query")
  val query: String,
  @SerializedName("queryProfile")
  val queryProfile: String
)
