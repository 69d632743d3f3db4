package com.selsavan.taka.fragments

import android.view.View

/** Removes the filter of the facet row it was created for. */
internal class RemoveFilterClickLambda(private val holder: SearchFilterFragment.FacetRowViewHolder) : (View) -> Unit {
    /**
     * The clicked view is ignored; the holder captured at creation does the removal.
     */
    override fun invoke(view: View) {
        holder.removeFilter()
    }
}
