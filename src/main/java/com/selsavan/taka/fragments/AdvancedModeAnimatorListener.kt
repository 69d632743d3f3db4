/*
 * Once the animation ends, this listener hides the toolbar if there is one. It then asks the
 * fragment's activity to refresh its notifications icon, but only when that activity is a
 * HomeActivity.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.activities.HomeActivity

class AdvancedModeAnimatorListener(private val toolbar: View?, private val fragment: NewCardDetailsFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A null toolbar is skipped, and the icon refresh still runs.
        toolbar?.hide()
        val homeActivity = fragment.activity as? HomeActivity
        homeActivity?.showHideNotificationsIcon()
    }
}
