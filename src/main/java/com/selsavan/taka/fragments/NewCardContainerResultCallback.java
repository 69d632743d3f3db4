package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Sends an activity result to one of four NewCardContainerFragment handlers, chosen once by
 * switching_field.
 */
public final class NewCardContainerResultCallback implements ActivityResultCallback {
    public final int switching_field;
    public final NewCardContainerFragment fragment;

    public NewCardContainerResultCallback(NewCardContainerFragment newCardContainerFragment, int i) {
        this.switching_field = i;
        this.fragment = newCardContainerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.switching_field;
        if (i == 0) {
            NewCardContainerFragment.onCreateResult(this.fragment, (ActivityResult) obj);
        } else if (i == 1) {
            NewCardContainerFragment.handleEditDateRangeResult(this.fragment, (ActivityResult) obj);
        } else if (i != 2) {
            NewCardContainerFragment.onSelectAssigneeResult(this.fragment, (ActivityResult) obj);
        } else {
            NewCardContainerFragment.onShareCardResult(this.fragment, (ActivityResult) obj);
        }
    }
}
