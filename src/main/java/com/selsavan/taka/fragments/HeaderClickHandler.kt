/*
 * Header click listener that asks the search fragment to expand the section type held by this
 * header holder.
 */
package com.selsavan.taka.fragments

import android.view.View

internal class HeaderClickHandler(
    private val fragment: GlobalSearchFragment,
    private val holder: GlobalSearchFragment.HeaderViewHolder
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.expand(holder.type)
    }

}
