/*
 * Chooses a layout for a new orientation: landscape always goes full screen, and portrait picks a
 * drill, collapsed or advanced layout. The pills are updated afterward in every case.
 */
package com.selsavan.taka.fragments

import android.content.res.Configuration

suspend fun NewCardContainerFragment.`handleOrientationChangeLayout`(newOrientation: Int) {
    if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        layoutFullScreen()
    } else if (isDrillMode()) {
        layoutDrillPortraitMode()
    } else if (!isAdvancedMode()) {
        layoutCollapsed()
    }
    else {
        layoutAdvancedMode()
        // Only the advanced portrait layout sets up the footer.
        setupFooter()
    }

    updatePills()
}
