/*
 * Routes an activity result to one of two static ApprovalDetailsFragment handlers, picked by an
 * int fixed at construction, so one class can back two result launchers.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ApprovalDetailsResultCallback implements ActivityResultCallback {
    public final int switching_field;
    public final ApprovalDetailsFragment fragment;

    public ApprovalDetailsResultCallback(ApprovalDetailsFragment approvalDetailsFragment, int i) {
        this.switching_field = i;
        this.fragment = approvalDetailsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // 0 selects onSecurityActivityResult; any other value, e.g. 1 or -1, falls to
        // onResultLauncherActivityResult.
        if (this.switching_field == 0) {
            ApprovalDetailsFragment.onSecurityActivityResult(this.fragment, (ActivityResult) obj);
        } else {
            ApprovalDetailsFragment.onResultLauncherActivityResult(this.fragment, (ActivityResult) obj);
        }
    }
}
