/*
 * Feeds an Action1 value to a ResetPasswordActivity handler. Number 0 treats the value as an
 * Intent for the login result, and any other number treats it as a Throwable for the user-details
 * failure.
 */
package com.selsavan.taka.activities;

import android.content.Intent;

import com.selsavan.domoutils.Action1;

public final class ResetPasswordActionDispatcher implements Action1 {
    public final int caseIndex;
    public final ResetPasswordActivity activity;

    public ResetPasswordActionDispatcher(ResetPasswordActivity resetPasswordActivity, int i) {
        this.caseIndex = i;
        this.activity = resetPasswordActivity;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        int i = this.caseIndex;
        ResetPasswordActivity resetPasswordActivity = this.activity;
        switch (i) {
            case 0:
                ResetPasswordActivity.handleLoginResult(resetPasswordActivity, (Intent) obj);
                return;
            // The value must be a Throwable here, otherwise the cast throws ClassCastException
            // before the handler runs.
            default:
                ResetPasswordActivity.onUserDetailsFailed(resetPasswordActivity, (Throwable) obj);
                return;
        }
    }
}
