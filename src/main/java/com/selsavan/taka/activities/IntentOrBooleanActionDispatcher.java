/*
 * Implements Action1 for three callbacks that each receive the held Runnable plus a value. Case 0
 * expects the value to be an Intent and the others expect a Boolean, so its runtime type must
 * match the number given at construction or the cast throws.
 */
package com.selsavan.taka.activities;

import android.content.Intent;

import com.selsavan.domoutils.Action1;

public final class IntentOrBooleanActionDispatcher implements Action1 {
    public final int caseIndex;
    public final Runnable callback;

    public IntentOrBooleanActionDispatcher(Runnable runnable, int i) {
        this.caseIndex = i;
        this.callback = runnable;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        int i = this.caseIndex;
        Runnable runnable = this.callback;
        switch (i) {
            case 0:
                ProxyUserLoginActivity$loginWithSid$1.onIntent(runnable, (Intent) obj);
                return;
            case 1:
                ProxyUserLoginActivity$loginWithSid$1.onResult(runnable, (Boolean) obj);
                return;
            // Reached by any number other than 0 or 1.
            default:
                ResetPasswordActivity.onFeaturesLoaded(runnable, (Boolean) obj);
                return;
        }
    }
}
