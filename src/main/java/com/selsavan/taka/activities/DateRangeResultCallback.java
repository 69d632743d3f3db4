/*
 * Receives activity results for DateRangeActivity and dispatches them by classId: 0 to
 * onDateRangeResult, 1 to onDateGrainResult, and every other id to onPeriodsResult. The result
 * arrives untyped from ActivityResultCallback and is cast to ActivityResult, so it must be
 * registered with a contract that produces that type.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DateRangeResultCallback implements ActivityResultCallback {
    public final int classId;

    public DateRangeResultCallback(DateRangeActivity dateRangeActivity, int classId) {
        this.classId = classId;
        this.activity = dateRangeActivity;
    }

    public final DateRangeActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.classId) {
            case 0:
                DateRangeActivity.onDateRangeResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                DateRangeActivity.onDateGrainResult(this.activity, (ActivityResult) result);
                return;
            default:
                DateRangeActivity.onPeriodsResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
