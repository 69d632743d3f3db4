/*
 * Defers one of three static LoginActivity tasks behind a Runnable: kind 0 runs runLoginTask, kind
 * 1 runs runLoginRetryTask, and any other kind runs runLoginFinishTask, each given the stored
 * activity.
 */
package com.selsavan.taka.activities;

public final class LoginActionRunnable implements Runnable {
    public final int kind;
    public final LoginActivity activity;

    public LoginActionRunnable(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                LoginActivity.runLoginTask(activity);
                return;
            case 1:
                LoginActivity.runLoginRetryTask(activity);
                return;
            default:
                LoginActivity.runLoginFinishTask(activity);
                return;
        }
    }
}
