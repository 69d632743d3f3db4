/*
 * Chains the guide animations of the card details fragment. When one animation ends, the listener
 * strips the listeners from the guide animation view. If the fragment has a next animation queued,
 * it makes that animation current and asks the fragment to show it after a wait.
 */
package com.selsavan.taka.fragments

import android.animation.Animator

class GuideAnimatorListener(private val fragment: NewCardDetailsFragment): Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fragment.guideBinding?.run {
            // The listeners are cleared before switching, so those attached for the finished
            // animation do not stay on the view for the next one.
            newCardDetailsAnimation?.removeAllAnimatorListeners()
        }
        val nextAnimation = fragment.nextAnimation
        // With no next animation, the sequence stops here.
        if (nextAnimation != null) {
            fragment.currentGuideAnimation = nextAnimation
            fragment.showAnimationWithWait()

        }

    }

    override fun onAnimationStart(animation: Animator) {
        // No-op
    }

    override fun onAnimationCancel(animation: Animator) {
        //no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No-op
    }
}
