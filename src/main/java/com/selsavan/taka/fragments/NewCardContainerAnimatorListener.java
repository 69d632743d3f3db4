/*
 * Lets one ValueAnimator update-listener class drive four separate animations of a
 * NewCardContainerFragment, each registered with its own kind and handed the animator on every
 * frame.
 */
package com.selsavan.taka.fragments;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame to one NewCardContainerFragment handler, chosen once by
 * kind.
 */
public final class NewCardContainerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final NewCardContainerFragment fragment;

    public NewCardContainerAnimatorListener(NewCardContainerFragment newCardContainerFragment, int kind) {
        this.kind = kind;
        this.fragment = newCardContainerFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.kind == 0) {
            NewCardContainerFragment.onCollapseAnimationUpdate(this.fragment, valueAnimator);
        } else if (this.kind == 1) {
            NewCardContainerFragment.closeTabbedSheetTick(this.fragment, valueAnimator);
        } else if (this.kind != 2) {
            NewCardContainerFragment.onTabbedSheetAnimationUpdate(this.fragment, valueAnimator);
        } else {
            NewCardContainerFragment.onAdvancedModeAnimationUpdate(this.fragment, valueAnimator);
        }
    }
}
