/*
 * Adapts a NewCardContainerFragment to ActivityResultCallback so four result launchers can share
 * one class, each built with its own kind; the ActivityResult is forwarded unchanged to the chosen
 * static handler.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Sends an activity result to one of four NewCardContainerFragment handlers, chosen once by
 * kind.
 */
public final class NewCardContainerResultCallback implements ActivityResultCallback {
    /**
     * Final and set at construction, so a given launcher's results reach the same handler every
     * time.
     */
    public final int kind;
    public final NewCardContainerFragment fragment;

    public NewCardContainerResultCallback(NewCardContainerFragment newCardContainerFragment, int kind) {
        this.kind = kind;
        this.fragment = newCardContainerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        if (this.kind == 0) {
            NewCardContainerFragment.onCreateResult(this.fragment, (ActivityResult) result);
        } else if (this.kind == 1) {
            NewCardContainerFragment.handleEditDateRangeResult(this.fragment, (ActivityResult) result);
        } else if (this.kind != 2) {
            NewCardContainerFragment.onSelectAssigneeResult(this.fragment, (ActivityResult) result);
        } else {
            NewCardContainerFragment.onShareCardResult(this.fragment, (ActivityResult) result);
        }
    }
}
