/*
 * Refreshes the fragment's important-messages banner on every scroll callback, whatever the scroll
 * direction or distance.
 */
package com.selsavan.taka.fragments

import androidx.recyclerview.widget.RecyclerView

class BuzzEasyModeScrollListener(private val fragment: BuzzEasyModeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Update important banner
        fragment.updateImportantMessagesBanner()
    }
}
