/*
 * Routes results from two launchers of a SetStatusActivity to the matching static handler.
 */
package com.selsavan.buzz.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class StatusResultCallback
        implements ActivityResultCallback {

    public final int selector;

    public final SetStatusActivity activity;


    public StatusResultCallback(SetStatusActivity setStatusActivity, int n) {
        this.selector = n;
        this.activity = setStatusActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Selector 0 handles the edited people list; every other value is treated as a date-time
        // result, so an unexpected selector silently takes that path.
        switch (this.selector) {
            default: {
                SetStatusActivity.onDateTimeResult((SetStatusActivity) this.activity, (ActivityResult) object);
                return;
            }
            case 0:
                break;
        }
        SetStatusActivity.onEditPeopleListResult((SetStatusActivity) this.activity, (ActivityResult) object);
    }
}
