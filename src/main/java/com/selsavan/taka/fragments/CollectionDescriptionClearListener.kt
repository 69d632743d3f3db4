/*
 * Click handler that clears the page fragment's active state, whatever view was clicked.
 */
package com.selsavan.taka.fragments

import android.view.View

internal class CollectionDescriptionClearListener(
    private val fragment: PageLayoutFragment
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        fragment.clearActiveState()
    }
}
