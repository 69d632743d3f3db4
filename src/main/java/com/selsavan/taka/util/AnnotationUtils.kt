/*
 * Saves a picture of a view to a file and opens the annotation screen on it, passing the card id,
 * approval id and fullscreen flag along. It returns without doing anything when no file is saved
 * or the view has no activity. All throwables are caught and logged.
 */
package com.selsavan.taka.util

import android.content.Context
import android.net.Uri
import android.view.View
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.activities.AnnotationActivity
import timber.log.Timber

object AnnotationUtils {

    fun annotateView(fullscreen: Boolean, view: View, bottomCrop: Int, cardId: String?, approvalId: String?) {
        try {
            // The saved image is cropped using bottomCrop, and a null file ends the call quietly.
            val imageFile = ImageUtils.saveBitmapToFile(view, bottomCrop) ?: return
            val activity: Context? = view.activityOrNull()
            if (activity == null) {
                return
            }

            activity.startActivity(AnnotationActivity.newIntent(
                    activity, Uri.fromFile(imageFile), cardId, approvalId, fullscreen))
        } catch (exception: OutOfMemoryError) {
            // This only asks for a garbage collection; the capture is not tried again.
            System.gc()
            Timber.wtf(exception, "Failed to create a bitmap of the view so we can annotate! -- OOM")
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "Failed to create a bitmap of the view so we can annotate!")
        }
    }
}
