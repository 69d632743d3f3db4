/*
 * Defers an Action1 behind a Runnable: kind 0 hands it to LoginActivity.invokeAction and every
 * other kind to ResetPasswordActivity.invokeAction.
 */
package com.selsavan.taka.activities;

import com.selsavan.domoutils.Action1;

public final class AuthActionRunnable implements Runnable {
    public final int kind;
    public final Action1 action;

    public AuthActionRunnable(int kind, Action1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Action1 action = this.action;
        switch (kind) {
            case 0:
                LoginActivity.invokeAction(action);
                return;
            default:
                ResetPasswordActivity.invokeAction(action);
                return;
        }
    }
}
