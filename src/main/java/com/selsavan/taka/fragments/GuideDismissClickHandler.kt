/*
 * Click handler that fades out the guide overlay and then restores the status bar colour it was
 * given when it was created.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.extensions.fadeOut

class GuideDismissClickHandler(private val fragment: NewCardDetailsFragment, private val previousStatusBarColor: Int?): (View) -> Unit {
    override fun invoke(view: View) {
        fragment.guideBinding?.newCardDetailsGuide.fadeOut()

        // A null or zero colour is treated as nothing to restore, so the current status bar colour
        // is left alone.
        if (previousStatusBarColor != null && previousStatusBarColor != 0) {
            fragment.activity?.window?.statusBarColor = previousStatusBarColor!!
        }
    }
}
