/*
 * Starts favorites reordering on click, but ignores the click while the fragment's
 * reorderingFavorites flag is set.
 */
package com.selsavan.taka.fragments

import android.view.View

class FavoritesIdleReorderClick(
    private val fragment: BuzzEasyModeFragment,
    private val holder: BuzzEasyModeFragment.FavoritesHeaderViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!fragment.reorderingFavorites) {
            holder.reorder()
        }
    }
}
