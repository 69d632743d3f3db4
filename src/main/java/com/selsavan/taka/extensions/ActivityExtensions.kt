@file:JvmName("ActivityExtensions")

package com.selsavan.taka.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.util.InstancePhrasingUtil
import com.google.android.material.snackbar.Snackbar

/**
 * Copies a string to the device clipboard, optionally displaying a "Copied to clipboard" snackbar
 */
fun Activity?.copyToClipboard(textToCopy: String?, showSnackbar: Boolean = true) {
  // A null activity or null text makes this a silent no-op.
  if (this == null) {
    return
  }
  if (textToCopy == null) {
    return
  }
  // The safe cast means that if the service is not a ClipboardManager, nothing is copied, but the
  // snackbar still shows.
  val clipboardManager =
    getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager // Gets a handle to the clipboard service.
  // The label "text" is the clip's description, not its content.
  val clip = ClipData.newPlainText("text", textToCopy)
  clipboardManager?.setPrimaryClip(clip)
  if (showSnackbar) {
    Snackbar
      .make(findViewById(android.R.id.content), R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT)
      .show()
  }
}
// Tries to open the app via an implicit intent first. If unable, goes to the play store
fun Activity?.openGoalsApp(objectiveId: Long? = null, keyResultId: Long? = null) {
  // Only ActivityNotFoundException falls back to the store; any other exception propagates.
  try {
    val intent = Intent().apply {
      action = "com.selsavan.goals.Objective"
      putExtra("deepLinkType", "objective")
      putExtra("targetDomain", DomoApplication.getApplicationComponent().authManager.server)
      // This is null when there is no current user.
      putExtra("targetUserId", DomoApplication.getCurrentUser()?.id)
      // The IDs are added only when given, so the receiver sees absent extras rather than nulls.
      if (objectiveId != null) {
        putExtra("objectiveId", objectiveId)
      }
      if (keyResultId != null) {
        putExtra("keyResultId", keyResultId)
      }
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // A null activity skips the launch without throwing, so there is no fallback to the store
    // either.
    this?.startActivity(intent)
    // This runs only after startActivity succeeds, because the exception skips it.
    this?.overridePendingTransition(android.R.anim.fade_in, R.anim.stay)
  } catch (ex: ActivityNotFoundException) {
    openGoalsAppInPlayStore()
  }
}

/**
 * Attempts to open the Play store to the Goals app item.
 */
fun Context?.openGoalsAppInPlayStore() {
  try {
    val intent = Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse("https://play.google.com/store/apps/details?id=com.selsavan.goals")
      // Pinning the store package makes a device without it throw, which leads to the dialog
      // fallback.
      setPackage("com.android.vending")
    }
    this?.startActivity(intent)
  } catch (ex: ActivityNotFoundException) {
    this?.let { showDownloadGoalsApp(it) }
  }
}

/**
 * Shows a message explaining the the Goals app is not available and needs to be downloaded from
 * the Play store.
 */
private fun showDownloadGoalsApp(context: Context?) {
  context?.let {
    MaterialDialog(context).show {
      message(text = InstancePhrasingUtil.formatPhrase(R.string.no_goals_app_message))
      positiveButton(android.R.string.ok)
    }
  }
}
