/*
 * Reacts to share-grant previews for freemium users. When a response reports the share limit
 * exceeded, it shows a trial banner if a trial is available. Once no trial is left, it shows a
 * blocking dialog, marks the banner expired and notifies the host. The restriction flag is read
 * once in the constructor, and the banner and host are held through weak references, so a missing
 * one just skips its part.
 */
package com.selsavan.buzz.contollers;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.map.AppHelpers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selsavan.buzz.BuzzApplication;
import com.selsavan.buzz.R;
import com.selsavan.buzz.model.Buzz2GrantPreview;
import com.selsavan.buzz.views.Buzz2PermissionBanner;
import com.selsavan.domoutils.DomoUtilsApplication;

import java.lang.ref.WeakReference;

public final class BuzzTrialController {
    private WeakReference<TrialHost> mHostRef;
    private WeakReference<Buzz2PermissionBanner> mBannerRef;
    /**
     * True only when both the freemium-share-restrictions switch is on and the user is freemium;
     * when false, checkResponse does nothing.
     */
    private boolean mShareRestrictionsEnabled;

    public interface TrialHost {
        void onTrialExpired();
    }

    public BuzzTrialController(TrialHost host) {
        // Without a banner the weak reference wraps null, so only the dialog and the host callback
        // can happen.
        this(null, host);
    }

    public BuzzTrialController(Buzz2PermissionBanner banner, TrialHost host) {
        checkShareRestrictions();
        mBannerRef = new WeakReference<>(banner);
        mHostRef = new WeakReference<>(host);
    }

    private void checkShareRestrictions() {
        mShareRestrictionsEnabled = DomoUtilsApplication.Companion.isFeatureSwitchEnabled("freemium-share-restrictions") &&
                DomoUtilsApplication.Companion.isFreemiumUser();
    }

    @Nullable
    private Buzz2PermissionBanner getBanner() {
        return (mBannerRef!= null) ? mBannerRef.get() : null;
    }

    private void showErrorMessage(@Nullable Buzz2GrantPreview.Resource resource) {
        View view = getBanner();
        // Falls back to the application context when the banner is gone, so the dialog still has a
        // context.
        Context context = (view != null) ? view.getContext() : BuzzApplication.getApplication();

        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.trial_expired_title, null)
                .message(R.string.trial_expired_body, null, null)
                .cancelable(false);
        AppHelpers.showPositiveDialog(android.R.string.ok, dialog, null, null);

        Buzz2PermissionBanner permissionBanner = getBanner();
        // The dialog is shown before this check, so it appears even when there is no banner or no
        // resource.
        if (permissionBanner == null || resource == null) {
            return;
        }

        permissionBanner.showTrialExpiredMessage();
    }

    private void showTrialMessage() {
        Buzz2PermissionBanner permissionBanner = getBanner();
        if (permissionBanner != null) {
            permissionBanner.showTrialMessage();
        }
    }

    public final boolean isShareRestrictionsEnabled() {
        return mShareRestrictionsEnabled;
    }

    public final void checkResponse(Buzz2GrantPreview response) {
        if (!mShareRestrictionsEnabled || response == null) {
            return;
        }

        if (!response.isShareLimitExceeded()) {
            return;
        }

        // For example, if the limit is exceeded and a trial is available, only the trial banner is
        // shown. If no trial is available, the dialog, the expired banner and onTrialExpired all
        // follow.
        if (response.isTrialAvailable()) {
            showTrialMessage();
        } else {
            showErrorMessage(response.getResource());

            TrialHost trialHost = (mHostRef != null) ? mHostRef.get() : null;
            if (trialHost != null) {
                trialHost.onTrialExpired();
            }
        }
    }
}
