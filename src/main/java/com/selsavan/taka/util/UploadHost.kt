package com.selsavan.taka.util

import android.app.Activity
import androidx.annotation.StringRes
import com.selsavan.domoutils.controllers.DefaultSnackbarController
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

/**
 * This class is used as an intermediary between an upload and any user-interface that needs to
 * present updates to the user about it.
 *
 * An upload host wraps an existing activity (to make snackbars easier to display) and a
 * `SnackbarController`. The controller decides whether and where snackbars are shown, while the
 * host presents controlled methods for updating the progress of the upload.
 */
class UploadHost(activity: Activity, val snackbarController: SnackbarController = DefaultSnackbarController()) {
  /**
   * Held weakly so the host does not keep the activity alive. Once it is collected, null is passed
   * on to ViewUtils.
   */
  private val activityRef: WeakReference<Activity> = WeakReference(activity)
  /**
   * Tracks only the current progress or success snackbar, and stays null until one is shown.
   */
  private var snackbarRef: WeakReference<Snackbar>? = null

  private fun dismissSnackbar() {
    // After clearing, the reference stays set but empty, so later dismissals do nothing.
    snackbarRef?.get()?.dismiss()
    snackbarRef?.clear()
  }

  private fun showSnackbar(@StringRes message: Int, duration: Int): WeakReference<Snackbar> {
    return WeakReference(
      ViewUtils.showSnackbar(
        activityRef.get(),
        message,
        snackbarController.coordinatorLayoutId,
        duration,
      ),
    )
  }

  /**
   * Called when an upload fails or an error happens during an upload. Clears any in-progress
   * snackbar and then shows the error message for the given [errorMessageId].
   *
   * @param errorMessageId Resource id of the snackbar message to show.
   */
  fun onError(@StringRes errorMessageId: Int) {
    dismissSnackbar()
    // The error snackbar ignores shouldShowSnackbar and is not tracked, so later state calls never
    // dismiss it.
    ViewUtils.showSnackbar(activityRef.get(), errorMessageId, snackbarController.coordinatorLayoutId, Snackbar.LENGTH_LONG)
  }

  /**
   * Called when the file upload is complete and the server-side processing is beginning. The
   * snackbar is cleared and replaced with the processing snackbar.
   */
  fun onProcessingStarted() {
    dismissSnackbar()
    // Even when the controller hides snackbars, the previous one has already been dismissed.
    if (snackbarController.shouldShowSnackbar()) {
      // An indefinite snackbar stays until the next state call dismisses it, which is why every
      // callback dismisses first.
      snackbarRef = showSnackbar(R.string.document_processing, Snackbar.LENGTH_INDEFINITE)
    }
  }

  /**
   * Called when the upload and processing is successful. Clears any in-progress snackbar and then
   * shows the upload success snackbar.
   */
  fun onSuccess() {
    dismissSnackbar()
    if (snackbarController.shouldShowSnackbar()) {
      snackbarRef = showSnackbar(R.string.document_upload_success, Snackbar.LENGTH_SHORT)
    }
  }

  /**
   * Called when beginning a new document upload. Clears any in-progress snackbar and then shows the
   * upload in-progress snack bar.
   */
  fun onUploadStarted() {
    dismissSnackbar()
    if (snackbarController.shouldShowSnackbar()) {
      snackbarRef = showSnackbar(R.string.document_upload_in_progress, Snackbar.LENGTH_INDEFINITE)
    }
  }
}
