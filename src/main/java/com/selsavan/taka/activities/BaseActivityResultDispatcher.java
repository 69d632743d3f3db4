/*
 * Receives an activity result and passes it, together with the held BaseActivity, to either the
 * invite handler or the share-card handler, depending on the number fixed at construction.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BaseActivityResultDispatcher implements ActivityResultCallback {
    public final int caseIndex;
    public final BaseActivity activity;

    public BaseActivityResultDispatcher(BaseActivity baseActivity, int i) {
        this.caseIndex = i;
        this.activity = baseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.caseIndex;
        BaseActivity baseActivity = this.activity;
        // The cast happens before the switch, so a non-ActivityResult argument fails whichever
        // case is selected.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                BaseActivity.onInviteResult(baseActivity, activityResult);
                return;
            // Every number other than 0 is treated as a share-card result.
            default:
                BaseActivity.onShareCardResult(baseActivity, activityResult);
                return;
        }
    }
}
