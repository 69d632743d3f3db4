/*
 * Passes each frame of a ValueAnimator to one of two AnimationUtils update methods, chosen by the
 * kind fixed at construction, along with the stored view.
 */
package com.selsavan.taka.util;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public AnimatorUpdateDispatcher(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        View view = this.view;
        // Only 0 selects the fade-out-and-collapse update; every other value, such as 1 or -1,
        // selects expand-and-fade-in.
        switch (i) {
            case 0:
                AnimationUtils.fadeOutAndCollapseUpdate(valueAnimator, view);
                return;
            default:
                AnimationUtils.expandAndFadeInUpdate(valueAnimator, view);
                return;
        }
    }
}
