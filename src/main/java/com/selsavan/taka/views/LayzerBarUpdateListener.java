package com.selsavan.taka.views;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame to one of three LayzerBar updates, chosen by type.
 */
public final class LayzerBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final LayzerBar bar;

    public LayzerBarUpdateListener(final LayzerBar bar, int type) {
        this.type = type;
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Type 0 goes to the layzer update and 1 to the progress update. Any other value goes to
        // the finish update.
        switch (type) {
            case 0:
                bar.onLayzerAnimatorUpdate(animation);
                break;
            case 1:
                bar.onProgressAnimatorUpdate(animation);
                break;
            default:
                bar.onFinishAnimatorUpdate(animation);
        }
    }
}
