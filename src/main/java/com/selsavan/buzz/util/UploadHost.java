/*
 * Shows snackbars for the stages of a document upload: upload started, processing, success and
 * error. Each stage handler first dismisses the snackbar left by the previous stage. It then shows
 * a new one in the view whose id the SnackbarController supplies. The activity and the current
 * snackbar are held through weak references, so this host keeps neither alive, and a missing or
 * finishing activity just means no snackbar appears.
 */
package com.selsavan.buzz.util;

import android.app.Activity;
import android.view.View;

import com.selsavan.buzz.BuzzApplication;
import com.selsavan.buzz.R;
import com.selsavan.domoutils.controllers.DefaultSnackbarController;
import com.selsavan.domoutils.controllers.SnackbarController;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

public final class UploadHost {
    private SnackbarController mSnackbarController;
    private WeakReference<Activity> mActivityRef;
    private WeakReference<Snackbar> mSnackbarRef;

    public UploadHost(Activity activity, SnackbarController snackbarController) {
        mActivityRef = new WeakReference<>(activity);
        mSnackbarController = snackbarController;
    }

    public UploadHost(Activity activity) {
        this(activity, new DefaultSnackbarController());
    }

    /**
     * Clears the reference after dismissing, so a second call does nothing. A reference that wraps
     * null from a failed show is handled the same way.
     */
    private void dismissSnackbar() {
        Snackbar snackbar = mSnackbarRef != null ? mSnackbarRef.get() : null;
        if (snackbar != null) {
            snackbar.dismiss();
            mSnackbarRef.clear();
        }
    }

    /**
     * Shows even when shouldShowSnackbar() is false, and its snackbar is not stored in
     * mSnackbarRef, so a later stage's dismiss step does not remove it.
     */
    public void onError(int resId) {
        dismissSnackbar();

        showSnackbar(mActivityRef.get(), BuzzApplication.getApplication().getString(resId),
                mSnackbarController.getCoordinatorLayoutId(), Snackbar.LENGTH_LONG);
    }

    public void onProcessingStarted() {
        dismissSnackbar();

        if (mSnackbarController.shouldShowSnackbar()) {
            mSnackbarRef = showSnackbar(R.string.document_processing, Snackbar.LENGTH_INDEFINITE);
        }
    }

    public void onSuccess() {
        dismissSnackbar();

        if (mSnackbarController.shouldShowSnackbar()) {
            mSnackbarRef = showSnackbar(R.string.document_upload_success, Snackbar.LENGTH_SHORT);
        }
    }

    public void onUploadStarted() {
        dismissSnackbar();

        if (mSnackbarController.shouldShowSnackbar()) {
            mSnackbarRef = showSnackbar(R.string.document_upload_in_progress, Snackbar.LENGTH_INDEFINITE);
        }
    }

    private WeakReference<Snackbar> showSnackbar(int resId, int duration) {
        return new WeakReference<>(showSnackbar(mActivityRef.get(), BuzzApplication.getApplication().getString(resId),
                mSnackbarController.getCoordinatorLayoutId(), duration));
    }

    /**
     * Returns null when the activity is gone, finishing or destroyed, or when no view with that id
     * exists, so callers must allow for a null snackbar.
     */
    private static Snackbar showSnackbar(Activity activity, String message, int id, int duration) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        View view = activity.findViewById(id);
        Snackbar snackbar = null;

        if (view != null) {
            snackbar = Snackbar.make(view, message, duration);
            snackbar.show();
        }

        return snackbar;
    }
}
