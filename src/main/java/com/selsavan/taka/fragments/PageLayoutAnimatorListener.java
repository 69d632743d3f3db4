/*
 * Routes ValueAnimator frames to either of two PageLayoutFragment bottom-sheet updaters or a task
 * row's colour updater, chosen by the int fixed at construction.
 */
package com.selsavan.taka.fragments;

import android.animation.ValueAnimator;

public final class PageLayoutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int switching_field;
    /**
     * Typed as Object because kinds 0 and 1 need a PageLayoutFragment while 2 and any other value
     * need a TasksFragment.TaskViewHolder; a mismatch throws ClassCastException on the first
     * update.
     */
    public final Object target;

    public PageLayoutAnimatorListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.switching_field;
        if (i == 0) {
            PageLayoutFragment.invokeCloseBottomsheet((PageLayoutFragment) this.target, valueAnimator);
        } else if (i == 1) {
            PageLayoutFragment.onBottomsheetAnimationUpdate((PageLayoutFragment) this.target, valueAnimator);
        } else {
            TasksFragment.TaskViewHolder.applyAnimatedColor((TasksFragment.TaskViewHolder) this.target, valueAnimator);
        }
    }
}
