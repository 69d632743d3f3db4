/*
 * Handles the two values a LoginActivity can receive through Action1. For id 0 the value is an
 * Intent passed to handleLoginIntent, and for any other id it is a Throwable passed to
 * handleLoginError. A value of the wrong type fails at the cast.
 */
package com.selsavan.taka.activities;

import android.content.Intent;

import com.selsavan.domoutils.Action1;

public final class LoginDataAction implements Action1 {
    public final int classId;

    public LoginDataAction(LoginActivity loginActivity, int classId) {
        this.classId = classId;
        this.activity = loginActivity;
    }

    public final LoginActivity activity;

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        switch (this.classId) {
            case 0:
                LoginActivity.handleLoginIntent(this.activity, (Intent) value);
                return;
            default:
                LoginActivity.handleLoginError(this.activity, (Throwable) value);
                return;
        }
    }
}
