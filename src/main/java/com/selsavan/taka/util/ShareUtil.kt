/*
 * Snapshots a view into a JPEG in the app's private files, exposes it through a FileProvider
 * content URI and opens a share chooser with it; it also turns a share-limit error from the server
 * into a dialog. shareImageOfView checks permissions first, then calls getAnnotationUri, which
 * renders the bitmap with ImageUtils and passes it to getBitmapUri. Each share writes a new
 * randomly named file.
 */
package com.selsavan.taka.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.model.networkresponse.ErrorResponse
import com.selsavan.taka.network.RetrofitError
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import timber.log.Timber

object ShareUtil {
  @JvmStatic
  @JvmOverloads
  fun shareImageOfView(
    view: View?,
    bottomCropOffset: Int,
    permissionCode: Int,
    cardId: String? = null,
    fragment: Fragment? = null,
  ): Boolean {
    if (view != null) {
      // A view with no reachable activity returns false before any permission check.
      val activity = view.activityOrNull() ?: return false

      if (fragment != null) {
        // The fragment is checked when given, otherwise the activity; any missing permission
        // returns false and nothing is shared.
        if (DocumentUtils.checkIfMissingPermissions(fragment, permissionCode)) {
          return false
        }
      } else {
        if (DocumentUtils.checkIfMissingPermissions(activity, permissionCode)) {
          return false
        }
      }

      // Create the share intent and start the share activity
      val share = Intent(Intent.ACTION_SEND)
      share.type = "image/jpeg"
      // When no URI comes back, the intent carries no stream or read grant, but the chooser still
      // starts and true is returned.
      getAnnotationUri(view, bottomCropOffset)?.let {
        share.putExtra(Intent.EXTRA_STREAM, it)
        // The read grant lets the chosen app open the FileProvider URI.
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (!cardId.isNullOrEmpty()) {
          share.putExtra("bCardId", cardId)
        }
      }
      activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_snapshot)))
      return true
    }
    return false
  }

  @JvmStatic
  fun getAnnotationUri(view: View?, bottomCropOffset: Int): Uri? {
    if (view == null) {
      return null
    }

    val bitmap = ImageUtils.getBitmapFromView(view, bottomCropOffset)
    return getBitmapUri(view.context, bitmap)
  }

  @JvmStatic
  fun handleError(context: Context?, error: RetrofitError?): Boolean {
    // Only 400 responses are decoded; a null error or any other code returns false.
    if (error?.code == 400) {
      try {
        val response = error.getBodyAs(ErrorResponse::class.java)
        if (response != null && response.type.equals("freeDomoShareLimitReached", ignoreCase = true)) {
          showShareLimitReachedDialog(context)
          return true
        }
      } catch (e: Throwable) {
        // A body that fails to decode is logged and falls through to false.
        Timber.wtf(e, "Failed to decode error response")
      }
    }
    return false
  }

  private fun showShareLimitReachedDialog(context: Context?) {
    // With a null context no dialog appears, yet handleError has already chosen to return true.
    if (context == null) {
      return
    }

    MaterialDialog(context).show {
      title(R.string.share_limit_exceeded_title)
      message(R.string.share_limit_exceeded_message)
      positiveButton(android.R.string.ok)
    }
  }

  /**
   * Creates a temporary file URI for the given [bitmap].
   *
   * @param context A valid [Context].
   * @param bitmap  A valid [Bitmap].
   * @return The [Uri] for this [bitmap].
   */
  fun getBitmapUri(context: Context, bitmap: Bitmap): Uri? {
    var bmpUri: Uri? = null
    // Declare the directory and create it
    val bmpDirectory = File(context.filesDir, "exported")
    // The mkdirs result is ignored because it is also false when the directory already exists; the
    // exists check covers both cases.
    bmpDirectory.mkdirs()
    // If it exists then proceed
    if (bmpDirectory.exists()) {
      // Create the file name
      val fileName: String = UUID.randomUUID().toString().replace("-", "") + ".jpg"
      // Create the file
      val fileToBeShared = File(bmpDirectory, fileName)
      // Write the byte stream to file
      FileOutputStream(fileToBeShared).use { fos ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
      }
      // Create the URI object
      bmpUri = FileProvider.getUriForFile(context, "com.selsavan.android.files", fileToBeShared)
    }
    // Null only when the export directory could not be created.
    return bmpUri
  }
}
