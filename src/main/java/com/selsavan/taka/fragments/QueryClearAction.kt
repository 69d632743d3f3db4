/*
 * Passes a null query to the fragment's onQueryTextSubmit whenever invoked.
 */
package com.selsavan.taka.fragments

class QueryClearAction(private val fragment: BuzzEasyModeFragment) : () -> Unit {
    override fun invoke() {
        fragment.onQueryTextSubmit(null)
    }
}
