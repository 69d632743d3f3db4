/*
 * Adapts one ApprovalActionFragment to the activity-result callback interface, so two launchers
 * can share this class by passing a different kind when each is registered.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Sends an activity result to one of two ApprovalActionFragment handlers, chosen once by
 * kind.
 */
public final class ApprovalActionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ApprovalActionFragment fragment;

    public ApprovalActionResultCallback(ApprovalActionFragment approvalActionFragment, int kind) {
        this.kind = kind;
        this.fragment = approvalActionFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Kind 0 goes to onUserSelectionResult; every other value, such as 1 or -1, goes to
        // onReauthenticationResult. The cast throws ClassCastException if the result is not an
        // ActivityResult.
        if (this.kind == 0) {
            ApprovalActionFragment.onUserSelectionResult(this.fragment, (ActivityResult) result);
        } else {
            ApprovalActionFragment.onReauthenticationResult(this.fragment, (ActivityResult) result);
        }
    }
}
