/*
 * Adapts one ActivityResultCallback to three ProfileFragment2 result handlers, choosing among them
 * by the integer given at construction and casting each result to ActivityResult.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Routes activity results to the matching ProfileFragment2 handler, picked by switching_field.
public final class ProfileResultCallback implements ActivityResultCallback {
    public final ProfileFragment2 fragment;
    public final int switching_field;

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.switching_field) {
            case 0:
                // Every branch casts the result, so a result of any other type fails with a
                // ClassCastException before a handler runs.
                ProfileFragment2.handleEditProfileResult(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                ProfileFragment2.onImageUploadResult(this.fragment, (ActivityResult) obj);
                return;
            // Any value other than 0 or 1, including a negative one, lands here, so a mistyped
            // index silently routes to the crop handler.
            default:
                ProfileFragment2.onCropImageResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    public ProfileResultCallback(ProfileFragment2 profileFragment2, int i) {
        this.switching_field = i;
        this.fragment = profileFragment2;
    }
}
