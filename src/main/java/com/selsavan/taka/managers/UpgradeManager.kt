/*
 * Decides between a forced and a suggested app-upgrade dialog by comparing the current version
 * with a minimum and a warning version, then sends the user to the store listing.
 * showUpgradeWarnings is the entry point: it returns early when the activity is gone or a dialog
 * is already up, throws when the package name or current version is missing, and checks the forced
 * case first. isDialogShowing stops dialogs from stacking and is cleared by the dialog buttons.
 * showUpgradeWarning is switched off when the suggested dialog is dismissed and switched back on
 * after the reminder delay.
 */
package com.selsavan.taka.managers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.AndroidVersion
import com.selsavan.taka.services.TrackingService
import timber.log.Timber

object UpgradeManager {

    /**
     * Marked volatile because it is set on the calling thread and cleared from dialog callbacks on
     * the UI thread.
     */
    @Volatile
    private var isDialogShowing = false
    private var showUpgradeWarning = true
    /**
     * In milliseconds: 1000 * 60 * 10 = 600,000, which is ten minutes.
     */
    private var upgradeReminderTime = 1000 * 60 * 10

    private fun delayUpgrade() {
        showUpgradeWarning = false
        // Allow the suggested upgrade dialog again once the reminder time has passed
        Handler(Looper.getMainLooper()).postDelayed(
            { showUpgradeWarning = true },
            upgradeReminderTime.toLong()
        )
    }

    /**
     * Tries the market: scheme first and, if no app handles it, falls back to the https store
     * page; an ActivityNotFoundException from the fallback is not caught.
     */
    private fun openAppInStore(activity: Activity, appPackageName: String) {
        try {
            viewUri(activity, "market://details?id=$appPackageName")
        } catch (e: ActivityNotFoundException) {
            viewUri(
                activity, "https://play.google.com/store/apps/details?id=$appPackageName"
            )
        }
    }

    private fun viewUri(activity: Activity, uriString: String) {
        val uri = Uri.parse(uriString)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * The flag is set before posting to the UI thread, so a second call arriving in between
     * already sees it. The dialog cannot be cancelled and has only one button, so the flag is
     * cleared only by tapping upgrade.
     */
    fun showForceUpgradeDialog(activity: Activity, packageName: String) {
        isDialogShowing = true
        activity.runOnUiThread {
            TrackingService.trackAction("app_dialog_force_upgrade")
            MaterialDialog(activity)
                .title(com.selsavan.taka.R.string.upgrade_required_dialog_title)
                .message(com.selsavan.taka.R.string.upgrade_required_dialog_message)
                .positiveButton(com.selsavan.taka.R.string.upgrade) {
                    openAppInStore(activity, packageName)
                    isDialogShowing = false
                }
                .cancelable(false)
                .show()
        }
    }

    private fun showWarnUpgradeDialog(activity: Activity, packageName: String) {
        isDialogShowing = true
        activity.runOnUiThread {
            TrackingService.trackAction("app_dialog_suggested_upgrade")
            with(MaterialDialog(activity)) {
                title(com.selsavan.taka.R.string.upgrade_suggested_dialog_title)
                message(com.selsavan.taka.R.string.upgrade_suggested_dialog_message)
                positiveButton(com.selsavan.taka.R.string.upgrade) {
                    openAppInStore(activity, packageName)
                    isDialogShowing = false
                }
                negativeButton(com.selsavan.taka.R.string.upgrade_not_now) {
                    delayUpgrade()
                    isDialogShowing = false
                }
                // A back press or outside tap is treated like "not now" and starts the reminder
                // delay.
                onCancel {
                    delayUpgrade()
                    isDialogShowing = false
                }
                show()
            }
        }
    }

    fun showUpgradeWarnings(
        activity: Activity?,
        currentVersion: String?,
        minVersion: String?,
        warnVersion: String?,
        debugMode: Boolean = false
    ) {
        if (activity == null || activity.isGone) {
            return
        }
        if (isDialogShowing) {
            return
        }
        val packageName = DomoApplication.get()!!.packageName
        // Without a package name or current version, neither the store link nor the version
        // comparison can be built.
        if (packageName == null || packageName.isEmpty()
            || currentVersion == null || currentVersion.isEmpty()
        ) {
            val e = IllegalStateException("Unable to load the current version... we shouldn't be allowed to run.")
            // Timber.wtf is called only when a tree is planted; the exception is thrown either
            // way.
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "Unable to load the current version... we shouldn't be allowed to run.")
            }
            throw e
        }
        // The forced check ignores showUpgradeWarning, so the reminder delay never suppresses it,
        // and the return keeps both dialogs from opening at once.
        if (minVersion != null && AndroidVersion(currentVersion).isOlderThan(minVersion)) {
            showForceUpgradeDialog(activity, packageName)
            return
        }
        // The suggested dialog appears only while showUpgradeWarning is true, meaning not within
        // ten minutes of the last dismissal.
        if (warnVersion != null && showUpgradeWarning) {
            if (AndroidVersion(currentVersion).isOlderThan(warnVersion)) {
                showWarnUpgradeDialog(activity, packageName)
            }
        }
    }
}
