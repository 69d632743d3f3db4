/*
 * Routes activity results to one of three GroupResourcesFragment handlers, so separate launchers
 * can share one callback class told apart by the type code fixed at construction.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class GroupResourcesResultCallback implements ActivityResultCallback {
    public final int type;
    public final GroupResourcesFragment fragment;

    public GroupResourcesResultCallback(GroupResourcesFragment groupResourcesFragment, int type) {
        this.type = type;
        this.fragment = groupResourcesFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        GroupResourcesFragment groupResourcesFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) result;
        // Codes 0 and 1 select the first and second handlers, and 2 or any other value, negatives
        // included, selects the third. The cast to ActivityResult happens before the switch, so a
        // wrong result type fails whatever the code.
        switch (type) {
            case 0:
                GroupResourcesFragment.onFirstResourcesResult(groupResourcesFragment, activityResult);
                return;
            case 1:
                GroupResourcesFragment.onSecondResourcesResult(groupResourcesFragment, activityResult);
                return;
            default:
                GroupResourcesFragment.onThirdResourcesResult(groupResourcesFragment, activityResult);
                return;
        }
    }
}
