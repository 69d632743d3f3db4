package com.selsavan.taka.util;

import android.view.View;

import com.selsavan.domoutils.Action1;

/**
 * The payload must be a String. kind 0 routes it to requestCardAccessFailed and any other value to
 * handlePdpAccessRequest.
 */
public final class CardStringActionDispatcher implements Action1<String> {
    public final int kind;
    public final View view;

    public CardStringActionDispatcher(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run(String message) {
        switch (this.kind) {
            case 0:
                CardUtils.Companion.requestCardAccessFailed(this.view, message);
                return;
            default:
                CardUtils.Companion.handlePdpAccessRequest(this.view, message);
                return;
        }
    }
}
