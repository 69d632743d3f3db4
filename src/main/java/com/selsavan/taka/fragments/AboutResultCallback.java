/*
 * Forwards an activity result to one of two static handlers on AboutFragment, chosen by the
 * integer type given to the constructor; the raw result is cast to ActivityResult before dispatch.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AboutResultCallback implements ActivityResultCallback {
    public final int type;
    public final AboutFragment fragment;

    public AboutResultCallback(AboutFragment aboutFragment, int type) {
        this.type = type;
        this.fragment = aboutFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        AboutFragment aboutFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) result;
        // Type 0 selects the approval-action handler; every other value, including 1 or a negative
        // number, falls through to the certify-entity handler.
        switch (type) {
            case 0:
                AboutFragment.handleApprovalActionResult(aboutFragment, activityResult);
                return;
            default:
                AboutFragment.handleCertifyEntityResult(aboutFragment, activityResult);
                return;
        }
    }
}
