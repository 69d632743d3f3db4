package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Sends an activity result to one of two ApprovalActionFragment handlers, chosen once by
 * switching_field.
 */
public final class ApprovalActionResultCallback implements ActivityResultCallback {
    public final int switching_field;
    public final ApprovalActionFragment fragment;

    public ApprovalActionResultCallback(ApprovalActionFragment approvalActionFragment, int i) {
        this.switching_field = i;
        this.fragment = approvalActionFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Only 0 selects the user-selection handler. Every other value, not just 1, goes to
        // reauthentication.
        if (this.switching_field == 0) {
            ApprovalActionFragment.onUserSelectionResult(this.fragment, (ActivityResult) obj);
        } else {
            ApprovalActionFragment.onReauthenticationResult(this.fragment, (ActivityResult) obj);
        }
    }
}
