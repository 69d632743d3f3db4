/*
 * Handles results from two upload launches on a SaveDocCardAsActivity. Number 0 goes to the Buzz
 * upload handler and every other number goes to the image upload handler, each receiving the
 * activity and the result.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SaveDocCardResultDispatcher implements ActivityResultCallback {
    public final int caseIndex;
    public final SaveDocCardAsActivity activity;

    public SaveDocCardResultDispatcher(SaveDocCardAsActivity saveDocCardAsActivity, int i) {
        this.caseIndex = i;
        this.activity = saveDocCardAsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.caseIndex;
        SaveDocCardAsActivity saveDocCardAsActivity = this.activity;
        // The result is cast once before the branch, so both handlers see the same ActivityResult.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                SaveDocCardAsActivity.onBuzzUploadResult(saveDocCardAsActivity, activityResult);
                return;
            default:
                SaveDocCardAsActivity.onImageUploadResult(saveDocCardAsActivity, activityResult);
                return;
        }
    }
}
