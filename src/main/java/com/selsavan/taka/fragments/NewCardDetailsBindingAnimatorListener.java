/*
 * Feeds each frame of a ValueAnimator to one of three NewCardDetailsFragment background updaters,
 * chosen by the int fixed at construction; it holds the fragment's view binding rather than the
 * fragment, so the static updaters act on the binding alone.
 */
package com.selsavan.taka.fragments;

import android.animation.ValueAnimator;

import com.selsavan.taka.databinding.FragmentNewCardDetailsBinding;

public final class NewCardDetailsBindingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int switching_field;
    public final FragmentNewCardDetailsBinding binding;

    public NewCardDetailsBindingAnimatorListener(FragmentNewCardDetailsBinding fragmentNewCardDetailsBinding, int i) {
        this.switching_field = i;
        this.binding = fragmentNewCardDetailsBinding;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.switching_field;
        if (i == 0) {
            NewCardDetailsFragment.updateAdvancedModeBackground(this.binding, valueAnimator);
        } else if (i == 1) {
            NewCardDetailsFragment.updateCollapsedBackground(this.binding, valueAnimator);
        } else {
            NewCardDetailsFragment.updateFullScreenBackground(this.binding, valueAnimator);
        }
    }
}
