/*
 * Passes each ValueAnimator frame and the held view to one of three NewCardDetailsFragment height
 * updaters, selected by the int fixed at construction.
 */
package com.selsavan.taka.fragments;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int switching_field;
    public final View view;

    public ViewAnimatorListener(View view, int i) {
        this.switching_field = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.switching_field;
        if (i == 0) {
            NewCardDetailsFragment.updateAdvancedModeHeight(valueAnimator, this.view);
        } else if (i == 1) {
            NewCardDetailsFragment.updateCollapsedHeight(valueAnimator, this.view);
        } else {
            NewCardDetailsFragment.updateFullScreenHeight(valueAnimator, this.view);
        }
    }
}
