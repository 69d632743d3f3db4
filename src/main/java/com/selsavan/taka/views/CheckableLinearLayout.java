/*
 * A LinearLayout that implements Checkable by storing a flag and adding state_checked to its
 * drawable state while the flag is set. State-list backgrounds then show the checked look. The
 * state is refreshed only when setChecked changes the value.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Simple implementation of Checkable.
 */
public final class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked = false;

    public CheckableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean isChecked() {
        return mChecked;
    }


    public void setChecked(boolean b) {
        // Redundant sets are ignored, so refreshDrawableState runs only on a real change.
        if (b != mChecked) {
            mChecked = b;
            refreshDrawableState();
        }
    }

    public final void toggle() {
        setChecked(!mChecked);
    }

    public final int[] onCreateDrawableState(int extra) {
        // extra + 1 reserves the slot that mergeDrawableStates fills with state_checked when
        // checked.
        int[] drawableState = super.onCreateDrawableState(extra + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
