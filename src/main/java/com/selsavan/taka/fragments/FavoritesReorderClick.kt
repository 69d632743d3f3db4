/*
 * Calls the holder's reorder on every click, with no reordering-state check.
 */
package com.selsavan.taka.fragments

import android.view.View

class FavoritesReorderClick(private val holder: BuzzEasyModeFragment.FavoritesHeaderViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.reorder()
    }
}
