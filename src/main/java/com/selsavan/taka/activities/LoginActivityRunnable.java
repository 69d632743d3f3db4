/*
 * Carries a LoginActivity and a follow-up runnable into one of two login-flow steps chosen by the
 * variant. Variant 0 runs the features-loaded step; every other value finishes the login, and both
 * branches pass the same runnable along.
 */
package com.selsavan.taka.activities;

public final class LoginActivityRunnable implements Runnable {
    public final int variant;
    public final LoginActivity activity;
    public final Runnable runnable;

    public LoginActivityRunnable(LoginActivity loginActivity, Runnable runnable, int variant) {
        this.variant = variant;
        this.activity = loginActivity;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        Runnable runnable = this.runnable;
        LoginActivity activity = this.activity;
        // Fields are copied to locals before the switch, and both branches receive the activity
        // and runnable unchanged.
        switch (variant) {
            case 0:
                LoginActivity$loadFeaturesAndFinish$1$1.onFeaturesLoaded(activity, runnable);
                return;
            default:
                LoginActivity.finishLogin(activity, runnable);
                return;
        }
    }
}
