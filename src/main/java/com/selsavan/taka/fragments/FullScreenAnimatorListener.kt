/*
 * Animator listener for the card details fragment. When the animation finishes, it hides the
 * toolbar if one was given and asks a hosting HomeActivity to update its notifications icon.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.activities.HomeActivity

class FullScreenAnimatorListener(private val toolbar: View?, private val fragment: NewCardDetailsFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The toolbar is hidden only after the animation ends, so it stays visible while the
        // animation runs.
        toolbar?.hide()
        val homeActivity = fragment.activity as? HomeActivity
        homeActivity?.showHideNotificationsIcon()
    }
}
