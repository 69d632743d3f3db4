/*
 * Shows a LoadingImageView spinner inside a parent view while a network call runs. start() creates
 * the view, and cancel(), error() and finish() clear the running flag and stop it. The parent and
 * the activity are held through weak references, so each of these calls leaves the view alone once
 * either is collected or the activity is finishing or destroyed.
 */
package com.selsavan.taka.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.selsavan.taka.views.LoadingImageView;

import java.lang.ref.WeakReference;

public class NetworkObserver {
    private final WeakReference<ViewGroup> mParentRef;
    private final WeakReference<Activity> mActivityRef;
    private volatile boolean isRunning = false;
    private LoadingImageView mLoadingImageView;


    public NetworkObserver(Activity activity, ViewGroup parent) {
        mParentRef = new WeakReference<>(parent);
        mActivityRef = new WeakReference<>(activity);
    }

    // True when the parent view or the activity is gone, or the activity is finishing or destroyed.
    private boolean shouldCancel() {
        ViewGroup parent = mParentRef.get();
        if (parent == null) return true;

        Activity activity = mActivityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void cacheUsed() {
    }

    public void cancel() {
        isRunning = false;
        // The flag is cleared before this check, so it drops even when the UI is already gone.
        if (shouldCancel()) return;

        endLoadingState();
    }

    public final void endLoadingState() {
        if (mLoadingImageView != null) {
            mLoadingImageView.stop();
        }
    }

    public void error() {
        isRunning = false;
        if (shouldCancel()) return;

        endLoadingState();
    }

    public void finish() {
        isRunning = false;
        if (shouldCancel()) return;

        endLoadingState();
    }

    public final boolean isRunning() {
        return mLoadingImageView == null ? isRunning : mLoadingImageView.isRunning();
    }

    public void start() {
        if (shouldCancel()) return;

        // The view is created at most once per observer, so a repeated start() neither replaces it
        // nor sets the flag again.
        if (mLoadingImageView == null) {
            isRunning = true;
            ViewGroup vg = mParentRef.get();
            if (vg != null) {
                mLoadingImageView = new LoadingImageView(vg);
            }
        }
    }
}
