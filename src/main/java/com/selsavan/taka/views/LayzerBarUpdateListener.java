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
        // Type 0 goes to layzerUpdate and 1 to progressUpdate. Any other value goes to
        // finishUpdate.
        switch (type) {
            case 0:
                LayzerBar.layzerUpdate(bar, animation);
                break;
            case 1:
                LayzerBar.progressUpdate(bar, animation);
                break;
            default:
                LayzerBar.finishUpdate(bar, animation);
        }
    }
}
