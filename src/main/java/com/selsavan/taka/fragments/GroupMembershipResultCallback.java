/*
 * Routes activity results to GroupMembershipFragment: the type code given at construction selects
 * the first or second membership handler, and the raw result is cast to ActivityResult before
 * being passed on.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class GroupMembershipResultCallback implements ActivityResultCallback {
    public final int type;
    public final GroupMembershipFragment fragment;

    public GroupMembershipResultCallback(GroupMembershipFragment groupMembershipFragment, int type) {
        this.type = type;
        this.fragment = groupMembershipFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        GroupMembershipFragment groupMembershipFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) result;
        // Type 0 reaches the first handler; every other value, not just 1, reaches the second, so
        // a mistyped code lands there without any error.
        switch (type) {
            case 0:
                GroupMembershipFragment.onFirstMembershipResult(groupMembershipFragment, activityResult);
                return;
            default:
                GroupMembershipFragment.onSecondMembershipResult(groupMembershipFragment, activityResult);
                return;
        }
    }
}
