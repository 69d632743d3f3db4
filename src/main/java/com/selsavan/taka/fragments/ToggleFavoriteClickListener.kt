/*
 * On click, flips the data app's favorite state: reads the current state from the page service,
 * updates the menu item, then stores the inverted value.
 */
package com.selsavan.taka.fragments

import android.view.View

class ToggleFavoriteClickListener(
    private val fragment: DataAppFragment,
    private val dataAppId: String,
    private val holder: DataAppFragment.AppMenuItemViewHolder
) : (View)->Unit {
    override fun invoke(it: View) {
        val setToFavorite = !fragment.pageService.isFavoriteDataApp(dataAppId)
        holder.updateFavoriteDataApp(setToFavorite)
        fragment.pageService.favoriteApp(dataAppId, setToFavorite)
    }
}
