/*
 * Tile click handler that ignores its title and opens the fragment's activity screen.
 */
package com.selsavan.taka.fragments

private class HomeScreenOpenActivityClick(private val fragment: ApprovalHomeFragment) : (String?) -> Unit {
    override fun invoke(title: String?) {
        fragment.openActivityScreen()
    }
}
