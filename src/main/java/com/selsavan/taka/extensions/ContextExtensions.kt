/*
 * Context helpers for colors, night mode, locale-specific resources, Play update checks and
 * launching other apps. Each launch helper builds an Intent that carries the signed-in server and
 * user id, starts it in a fresh task, and reports through a Boolean whether it started. The card
 * and dataset variants fall back to showDownloadDomoApp when no activity handles their action.
 * isDarkMode combines ThemeProvider's stored preference with nightMode, and isAppUpdateAvailable
 * turns the Play update task into a suspend call.
 */
@file:JvmName("ContextExtensions")

package com.selsavan.taka.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.brand.ThemeProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

fun Context.color(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Keeps only the night bits of uiMode, so the result can be compared directly against
 * UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
 */
val Configuration.nightMode: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK

/**
 * Returns resources resolved for the given locale.
 */
fun Context.getResourcesForLocale(desiredLocale: Locale): Resources {
    // Copies the current configuration so that changing its locale does not alter the receiver's
    // own resources.
    val config = Configuration(resources.configuration)
    config.setLocale(desiredLocale)
    val context = createConfigurationContext(config)
    return context.resources
}

/**
 * Suspends until the update-info task completes and resumes exactly once from its listener. A
 * failed task gives false rather than throwing.
 */
suspend fun Context.isAppUpdateAvailable() = suspendCoroutine<Boolean> {
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    appUpdateManager.appUpdateInfo.addOnCompleteListener { task ->
        val result = if (task.isSuccessful) {
            val updateResult = task.result
            updateResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        } else {
            val exception = task.exception
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount > 0) Timber.w(exception, "Failed to determine if app has an update available")
            false
        }
        return@addOnCompleteListener it.resume(result)
    }
}

val Context.isDarkMode : Boolean
    get() {
        return when {
            // A preference of 1 always forces dark mode, 2 follows the system night bits, and any
            // other value yields false.
            ThemeProvider.darkModePreference == 1 -> true
            ThemeProvider.darkModePreference == 2 && resources.configuration.nightMode == Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

/**
 * Returns false when the approvals package has no launch intent or when any step throws. If the
 * receiver is null, the intent is built but never started and the result is still true.
 */
fun Context?.openApprovalsApp(): Boolean {
    try {
        // The lookup goes through the application's package manager, so a null receiver does not
        // block it.
        val launchApp = DomoApplication.get().packageManager.getLaunchIntentForPackage("com.selsavan.android.approvals")
        if (launchApp != null) {
            launchApp.putExtra("deepLinkType", "approvals")
            launchApp.putExtra("targetDomain", DomoApplication.getApplicationComponent().authManager.server)
            // Null when no user is signed in, which stores a null extra.
            launchApp.putExtra("targetUserId", DomoApplication.getCurrentUser()?.id)
            // NEW_TASK allows the start from a non-activity context, and CLEAR_TASK empties the
            // target task first.
            launchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this?.startActivity(launchApp)
            return true
        }
    } catch (ex: Exception){}

    return false
}

/**
 * Only ActivityNotFoundException is caught, so a missing handler shows the download dialog and
 * returns false, while other exceptions propagate.
 */
fun Context?.openCardInDomo(cardId: String): Boolean {
    try {
        val intent = Intent()
        intent.action = "com.selsavan.taka.Card"
        intent.putExtra("deepLinkType", "approvals")
        intent.putExtra("targetDomain", DomoApplication.getApplicationComponent().authManager.server)
        intent.putExtra("targetUserId", DomoApplication.getCurrentUser()?.id)
        intent.putExtra("cardId", cardId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this?.startActivity(intent)
        return true
    } catch(ex: ActivityNotFoundException){
        this.showDownloadDomoApp(R.string.download_domo_app_card)
        return false
    }
}

/**
 * Same flow as openCardInDomo, but the id goes under the "dataSourceId" extra and the dialog uses
 * the dataset message.
 */
fun Context?.openDatasetInDomo(datasetId: String): Boolean {
    try {
        val intent = Intent()
        intent.action = "com.selsavan.taka.Dataset"
        intent.putExtra("deepLinkType", "approvals")
        intent.putExtra("targetDomain", DomoApplication.getApplicationComponent().authManager.server)
        intent.putExtra("targetUserId", DomoApplication.getCurrentUser()?.id)
        intent.putExtra("dataSourceId", datasetId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this?.startActivity(intent)
        return true
    } catch(ex: ActivityNotFoundException){
        this.showDownloadDomoApp(R.string.download_domo_app_dataset)
        return false
    }
}

fun Context?.showDownloadDomoApp(@StringRes stringResource: Int) {
    // A null receiver shows nothing.
    if (this == null) return
    MaterialDialog(this).show {
        message(stringResource)
        positiveButton(android.R.string.ok)
    }
}
