/*
 * Routes activity results back into EditProfileActivity after casting them to ActivityResult: id 0
 * goes to onImageUploadResult and any other id to onCropResult. The dispatch is fixed per
 * instance, so each registered launcher needs its own callback built with the matching id.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EditProfileResultCallback implements ActivityResultCallback {
    public final int classId;

    public EditProfileResultCallback(EditProfileActivity editProfileActivity, int classId) {
        this.classId = classId;
        this.activity = editProfileActivity;
    }

    public final EditProfileActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.classId) {
            case 0:
                EditProfileActivity.onImageUploadResult(this.activity, (ActivityResult) result);
                return;
            default:
                EditProfileActivity.onCropResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
