/*
 * Forwards a focus change, with the view and its new focus state, to a static handler picked by
 * the selector stored alongside the target.
 */
package com.selsavan.buzz.viewholders;

import android.view.View;
import android.widget.EditText;

public final class MultiTargetFocusChangeListener implements View.OnFocusChangeListener {
    static final int UNIVERSAL_COMPOSE_TO_VIEW_HOLDER = 0;

    public final Object mTarget;
    public final int mSelector;

    public MultiTargetFocusChangeListener(final Object target, int selector) {
        mTarget = target;
        mSelector = selector;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Selector 0 needs a UniversalComposeToViewHolder target; any other value passes the
        // target to DateSelector as an EditText array, so the target must be one.
        switch (mSelector) {
            case UNIVERSAL_COMPOSE_TO_VIEW_HOLDER:
                UniversalComposeToViewHolder.onRecipientFocusChanged((UniversalComposeToViewHolder) mTarget, v, hasFocus);
                return;
            default:
                com.google.android.material.datepicker.DateSelector.a((EditText[]) mTarget, v, hasFocus);
                return;
        }
    }
}
