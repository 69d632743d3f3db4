/*
 * Click handler that clears the page fragment's active state and ignores the clicked view.
 */
package com.selsavan.taka.fragments

import android.view.View

internal class EmptyCardClearListener(
    private val fragment: PageLayoutFragment
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        fragment.clearActiveState()
    }
}
