/*
 * Dispatches each ValueAnimator frame to one of three view-specific update handlers, chosen by an
 * integer code fixed at construction. The target is cast to the matching view type on every frame,
 * so the view and the code must agree.
 */
package com.selsavan.domoutils.views;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

/**
 * Forwards animator updates to the update handler of the view kind selected by targetType.
 */
public final class AnimationUpdateDelegate implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup target;
    /**
     * 0 selects the bottom-sheet height update and 1 the corner-radius update; any other value
     * takes the drawer branch.
     */
    public final int targetType;

    public AnimationUpdateDelegate(ViewGroup target, int targetType) {
        this.targetType = targetType;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (targetType) {
            case 0:
                BottomSheetParentLayout.applyAnimatedHeight((BottomSheetParentLayout) target, animator);
                break;
            case 1:
                ((ClippableRoundedCornerLayout) target).updateCornerRadius((Float) animator.getAnimatedValue());
                break;
            default:
                // Obtains a listener from DrawerLayoutUtils on every frame and passes it the same
                // animator.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) target).onAnimationUpdate(animator);
                break;

        }
    }
}
