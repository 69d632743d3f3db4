/*
 * Animates the container into a new orientation and sets whether the full-screen button is shown.
 * Landscape hides the button on non-tablets outside drill mode, or whenever the advanced button is
 * hidden. It then animates into advanced mode or full screen. Portrait shows the button for
 * interactive-content authority or drill mode, then animates back to advanced or collapsed. Drill
 * mode in portrait instead applies layouts directly.
 */
package com.selsavan.taka.fragments

import android.content.res.Configuration
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.databinding.FragmentNewCardContainerBinding
import com.selsavan.taka.services.AuthoritiesService

suspend fun NewCardContainerFragment.`handleOrientationChangeUI`(newOrientation: Int) {
    if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        if ((!isDrillMode() && !isTablet) || hideAdvanceModeButton) {
            (binding as FragmentNewCardContainerBinding?)?.apply {
                fullScreenButtonContainer.hide()
            }
        }

        updatePills()

        // Advanced and drill modes first call animateCollapsed(0, false) before their own
        // animation, while plain landscape goes straight to full screen.
        if (isDrillMode() || isAdvancedMode()) {
            animateCollapsed(0, false)
            if (isAdvancedMode()) {
                animateAdvancedMode()
            } else {
                animateFullScreen()
            }
        } else {
            animateFullScreen()
        }
    } else {
        // When neither condition holds, the button keeps whatever visibility it already had.
        if ((AuthoritiesService.hasAuthority("content.interactive") || isDrillMode()) && !hideAdvanceModeButton) {
            (binding as FragmentNewCardContainerBinding?)?.apply {
                fullScreenButtonContainer.show()
            }
        }

        // This runs after the show step, so the hide flag always wins in portrait.
        if(hideAdvanceModeButton) {
            (binding as FragmentNewCardContainerBinding?)?.apply {
                fullScreenButtonContainer.hide()
            }
        }

        updatePills()
        if (!isDrillMode()) {
            if (isAdvancedMode()) {
                animateCollapsed(0, false)
                animateAdvancedMode()
            } else {
                animateCollapsed()
            }
        }
        else {
            // Drill mode in portrait uses the direct layout calls instead of the animate
            // functions.
            layoutCollapsed(false)
            layoutDrillPortraitMode()
        }
    }
}
