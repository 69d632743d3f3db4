package com.selsavan.taka.fragments;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame to one NewCardContainerFragment handler, chosen once by
 * switching_field.
 */
public final class NewCardContainerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int switching_field;
    public final NewCardContainerFragment fragment;

    public NewCardContainerAnimatorListener(NewCardContainerFragment newCardContainerFragment, int i) {
        this.switching_field = i;
        this.fragment = newCardContainerFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.switching_field;
        if (i == 0) {
            NewCardContainerFragment.onCollapseAnimationUpdate(this.fragment, valueAnimator);
        } else if (i == 1) {
            NewCardContainerFragment.closeTabbedSheetTick(this.fragment, valueAnimator);
        } else if (i != 2) {
            NewCardContainerFragment.onTabbedSheetAnimationUpdate(this.fragment, valueAnimator);
        } else {
            NewCardContainerFragment.onAdvancedModeAnimationUpdate(this.fragment, valueAnimator);
        }
    }
}
