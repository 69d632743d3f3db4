/*
 * On click, closes the menu, then shows the page analyzer in a bottom sheet when both the layout
 * fragment and analyzer exist.
 */
package com.selsavan.taka.fragments

import android.view.View

class ShowAnalyzerClickListener(private val fragment: DataAppFragment) : (View)->Unit  {
    override fun invoke(it: View) {
        fragment.closeMenu()
        (fragment.pageLayoutFragment)?.apply {
            pageAnalyzer?.showAnalyzerInBottomSheet()
        }
    }
}
