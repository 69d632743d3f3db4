/*
 * Same as FavoritesReorderClick: each click calls the holder's reorder without any check.
 */
package com.selsavan.taka.fragments

import android.view.View

class FavoritesReorderClickSecond(private val holder: BuzzEasyModeFragment.FavoritesHeaderViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.reorder()
    }
}
