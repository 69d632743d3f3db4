/*
 * Wraps a Retrofit failure delivery in a Runnable: run() passes the stored error to the stored
 * callback's onFailure, with a null Call.
 */
package com.selsavan.taka.services;

import retrofit2.Callback;

public final class CallbackFailureRunnable implements Runnable {
    public final Callback callback;
    public final Throwable error;
    public final int kind;

    public CallbackFailureRunnable(Callback callback, Throwable error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Throwable error = this.error;
        Callback callback = this.callback;
        // Every kind value, including any outside 0 and 1, ends in the same onFailure call, so
        // kind does not change the outcome.
        switch (kind) {
            case 0:
                callback.onFailure(null, error);
                return;
            case 1:
                callback.onFailure(null, error);
                return;
            default:
                callback.onFailure(null, error);
                return;
        }
    }
}
