/*
 * Base RecyclerView view holder that animates its item while it is dragged. Selecting the item
 * fades it to 0.55 alpha and scales it to a target size; clearing it runs the reverse, back to
 * full opacity and scale 1. Both paths hand their animators to playAnimations, which plays them
 * together over 300 ms. For a clear, playAnimations reports completion through the callback when
 * the set ends or is cancelled. The target scale is fixed in the constructor, so every select and
 * clear on one holder uses the same size.
 */
package com.selsavan.domoutils.viewholders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.OnClearCompleteCallback;

import java.util.ArrayList;

@SuppressWarnings("unused")
public abstract class DragEnabledViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private static final float FOCUS_ALPHA = .55f;

    private static final float FOCUSED_SHRINK_SCALE_AMOUNT = .95f;

    private static final float FOCUSED_GROW_SCALE_AMOUNT = 1.1f;

    /**
     * 1.1 when focused drawing is allowed (the item grows), otherwise 0.95 (the item shrinks); it
     * is the end scale on select and the start scale on clear.
     */
    private float mTargetSizeAnimation;

    public DragEnabledViewHolder(final View itemView, boolean allowFocusedDraw) {
        super(itemView);
        mTargetSizeAnimation = allowFocusedDraw ? FOCUSED_GROW_SCALE_AMOUNT : FOCUSED_SHRINK_SCALE_AMOUNT;
    }

    @Override
    public void onItemClear(final ArrayList<Animator> animation, final OnClearCompleteCallback callback) {
        // Appends to the caller's list, so any animators the caller already added play together
        // with these. The start values assume the selected state, so a clear without an earlier
        // select first jumps to 0.55 alpha.
        animation.add(ObjectAnimator.ofFloat(itemView, "alpha", FOCUS_ALPHA, 1.0f));
        animation.add(ObjectAnimator.ofFloat(itemView, "scaleX", mTargetSizeAnimation, 1.0f));
        animation.add(ObjectAnimator.ofFloat(itemView, "scaleY", mTargetSizeAnimation, 1.0f));

        playAnimations(animation, callback);
    }

    @Override
    public void onItemSelected(final View view) {
        final ArrayList<Animator> animation = new ArrayList<>();
        animation.add(ObjectAnimator.ofFloat(view, "alpha", 1.0f, FOCUS_ALPHA));
        animation.add(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, mTargetSizeAnimation));
        animation.add(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, mTargetSizeAnimation));

        // No callback is passed, so the end of a selection animation is not reported to anyone.
        playAnimations(animation, null);
    }

    @Override
    public boolean supportsDrag() {
        return true;
    }

    @Override
    public final void playAnimations(ArrayList<Animator> animation, final OnClearCompleteCallback clearCallback) {
        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        // A duration set on the AnimatorSet replaces each child animator's own duration, so all of
        // them run for 300 ms.
        set.setDuration(300);

        set.playTogether(animation);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animation) {
                if (clearCallback != null) {
                    clearCallback.complete();
                }
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (clearCallback != null) {
                    clearCallback.complete();
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }
        });
        set.start();
    }
}
