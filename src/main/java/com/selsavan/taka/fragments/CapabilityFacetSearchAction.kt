/*
 * Opens global search from a view, filtered by one capability facet label and limited to app and
 * connector results.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.R
import com.selsavan.taka.extensions.navigate

internal class CapabilityFacetSearchAction(private val label: String) : (View) -> Unit {
  override fun invoke(view: View) {
    // A term filter on the capability_facet field that carries the label both as its value and as
    // the only entry of its values array.
    val capabilityFilters =
        SearchRequest.Filters(
            "term",
            null,
            "capability_facet",
            label,
            false,
            arrayOf(label)
        )

    // Uses empty query text and the APP_STORE context; GlobalSearchFragment.getBundle gives the
    // boolean flags their meaning.
    view.navigate(
        R.id.globalSearchAction,
        GlobalSearchFragment.getBundle(
            "",
            false,
            arrayListOf(capabilityFilters),
            false,
            false,
            false,
            false,
            arrayListOf("app", "connector"),
            null,
            "APP_STORE"
        )
    )
  }
}
