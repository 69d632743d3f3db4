/*
 * Callback that applies entity types and an optional filter list to a search, optionally showing a
 * loading indicator.
 */
package com.selsavan.taka.model

import com.selsavan.domoutils.model.SearchRequest

import java.util.ArrayList

interface SearchFilter {
  fun applyFilters(types: Array<String>, filters: ArrayList<SearchRequest.Filters>?, showLoadingIndicator: Boolean)
}
