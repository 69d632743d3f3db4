/*
 * Runs the profile photo flow: choosing a source, cropping the image, then uploading it as the
 * avatar. selectNewProfilePhoto shows a bottom sheet whose choices start the camera or gallery
 * through imageUploadLauncher. handleImageUploadResult takes the picked or taken image, saves it
 * locally and opens DomoCropImageActivity through cropImageLauncher. handleCropResult writes the
 * cropped bitmap to a cache file, Base64-encodes it and uploads it through userService. The
 * outcome is shown with a snackbar and reported to the ImageSelectedListener, so the three entry
 * points are expected in that order.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DomoCropImageActivity
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.services.TrackingService
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object ProfileUtils {

    /**
     * setImagePath receives the camera output path, and later the cropped file path.
     * clearImagePath runs at the start of each image result, and uploadSucceeded and uploadFailed
     * report the result of the avatar upload.
     */
    interface ImageSelectedListener {
        fun setImagePath(path: String?)
        fun uploadSucceeded()
        fun uploadFailed()
        fun clearImagePath()
    }

    /**
     * The name "temp.png" in the cache dir is fixed, so each call overwrites the file from the
     * previous crop. The whole PNG is compressed into memory before it is written out.
     */
    fun bitmapToFile(bitmap: Bitmap, activity: Activity): File {
        val uri = File(activity.cacheDir, "temp.png")
        uri.createNewFile()

        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, outputStream)
        val bitmapData = outputStream.toByteArray()

        val fos = FileOutputStream(uri)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return uri
    }

    fun handleCropResult(activity: Activity, listener: ImageSelectedListener?, resultCode: Int,
                         data: Intent?, userId: String) {

        // Result code 204 only reports uploadFailed to the listener. Any other code that is not
        // RESULT_OK is ignored.
        when (resultCode) {
            RESULT_OK -> {
                var bitmap: Bitmap? = null
                // If data is null or the "bitmap" extra is missing, the method ends with no
                // snackbar and no listener call.
                val potentialBitmap = data?.extras?.getParcelable<Bitmap>("bitmap")

                if (potentialBitmap is Bitmap) {
                    bitmap = potentialBitmap
                }

                if (bitmap != null) {
                    val file = bitmapToFile(bitmap, activity)

                    // A missing file also ends the flow silently, before the snackbar appears.
                    if (!file.exists()) {
                        return
                    }
                    val activityView = activity.findViewById<View>(android.R.id.content)
                    // LENGTH_INDEFINITE keeps the snackbar visible until one of the upload
                    // outcomes below dismisses it.
                    val snackbar = Snackbar.make(
                            activityView, activity.getString(R.string.document_upload_in_progress),
                            Snackbar.LENGTH_INDEFINITE)
                    snackbar.show()

                    // The leading dot is removed because MimeTypeMap expects a bare extension:
                    // ".png" and "png" both become "png".
                    val extension = FilePicker.getExtension(file.path)?.let {
                        if (it.startsWith(".")) it.substring(1) else it
                    }
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

                    // The local path is handed over before the upload starts, so the listener has
                    // it while the upload runs.
                    listener?.setImagePath(file.path)

                    // The callback can arrive after the activity is gone. The lifecycle check
                    // keeps it from touching the snackbar or the listener of a dead activity.
                    DomoApplication.getApplicationComponent().fileUtils.encodeFileAsBase64String(file) { encodedUrl ->
                        if (activity.isFinishing || activity.isDestroyed) {
                            // Activity is no longer valid; don't do anything!
                            return@encodeFileAsBase64String
                        }

                        // A null or empty encoding is treated as an upload failure.
                        if (!TextUtils.isEmpty(encodedUrl)) {
                            // Pass cropped image to api for upload
                            val userService = DomoApplication.getApplicationComponent().userService
                            userService.uploadAvatar(userId, encodedUrl!!, mimeType!!,
                                    object : DownloadImageCallback {
                                        // A cancelled upload only dismisses the snackbar. The
                                        // listener is not told.
                                        override fun onCancel() {
                                            if (activity.isFinishing || activity.isDestroyed) {
                                                // Activity is no longer valid; don't do anything!
                                                return
                                            }

                                            snackbar.dismiss()
                                        }

                                        override fun onError() {
                                            if (activity.isFinishing || activity.isDestroyed) {
                                                // Activity is no longer valid; don't do anything!
                                                return
                                            }

                                            snackbar.dismiss()
                                            listener?.uploadFailed()
                                        }

                                        override fun onSuccess() {
                                            if (activity.isFinishing || activity.isDestroyed) {
                                                // Activity is no longer valid; don't do anything!
                                                return
                                            }

                                            snackbar.dismiss()
                                            listener?.uploadSucceeded()
                                            // The avatar edit is tracked only after a successful
                                            // upload.
                                            TrackingService.trackAction("profile_edit_avatar")
                                        }
                                    })
                        } else {
                            snackbar.dismiss()
                            listener?.uploadFailed()
                        }
                    }
                }
            }
            204 -> if (listener != null) {
                listener.uploadFailed()
            }
            else -> {
            }
        }
    }

    /**
     * clearImagePath runs first, so the caller has to read the stored camera path beforehand and
     * pass it in as imagePath. Each call gives processActivityResult a fresh random UUID as its
     * id.
     */
    fun handleImageUploadResult(activity: Activity, snackbarController: SnackbarController,
                                listener: ImageSelectedListener?, imagePath: String?, resultCode: Int,
                                data: Intent?, cropImageLauncher: ActivityResultLauncher<Intent>) {
        listener?.clearImagePath()
        val documentUtils = DomoApplication.getApplicationComponent().documentUtils

        documentUtils.processActivityResult(UploadHost(activity, snackbarController),
                UUID.randomUUID().toString(), resultCode, data,
                imagePath, object : DocumentUtils.ProcessUpload {
                    override fun uploadInBackground(uploadHost: UploadHost?, uploadable: Uploadable?) {
                        // With no uploadable nothing happens; a failed copy is reported through the
                        // upload host, on the main thread.
                        if (uploadable == null) {
                            return
                        }
                        // The uploadable is first copied to a local file. The crop activity then
                        // works on that copy through a file Uri.
                        val savedUploadable = DocumentUtils.saveUploadableLocallyToFile(uploadable)

                        val file = savedUploadable?.file
                        if (file == null) {
                            // This callback is not assumed to run on the main thread, so the error
                            // is posted to the UI thread.
                            activity.runOnUiThread { uploadHost?.onError(R.string.document_upload_error) }
                            return
                        }

                        val extension = FilePicker.getExtension(file.name)

                        // The crop is launched only when createTempFileUri returns non-null; the
                        // returned Uri itself is not used. A null result ends the flow with no
                        // error shown.
                        if (DomoApplication.getApplicationComponent().fileUtils.createTempFileUri(extension) != null) {
                            val uri = Uri.fromFile(file)
                            val intent = DomoCropImageActivity.newIntent(activity, uri)
                            cropImageLauncher.launch(intent)
                        }
                    }
                })
    }

    /**
     * The gallery item is always offered, and the camera item only when the device has any camera.
     * Both routes start imageUploadLauncher, whose result feeds handleImageUploadResult.
     */
    fun selectNewProfilePhoto(activity: AppCompatActivity,
                              imageListener: ImageSelectedListener,
                              imageUploadLauncher: ActivityResultLauncher<Intent>) {
        val builder = BottomSheet.BottomSheetBuilder()
        builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_select_gallery,
                R.drawable.ic_phosphor_paperclipvertical, R.string.bottom_sheet_select_gallery))

        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_take_photo,
                    R.drawable.ic_phosphor_camera, R.string.bottom_sheet_buzz_attach_photo))
        }

        builder.listener { item ->
            when (item.itemId) {
                R.id.bottom_sheet_take_photo -> {
                    val documentUtils = DomoApplication.getApplicationComponent().documentUtils
                    // The path where the photo will be saved is kept on the listener, because the
                    // camera result does not carry it back.
                    imageListener.setImagePath(documentUtils.takePicture(activity,
                            resultLauncher = imageUploadLauncher))
                    // Returning true marks the item as handled; unknown item ids return false.
                    true
                }
                R.id.bottom_sheet_select_gallery -> {
                    val documentUtils = DomoApplication.getApplicationComponent().documentUtils
                    documentUtils.selectImageForUpload(activity, imageUploadLauncher = imageUploadLauncher)

                    true
                }
                else -> false
            }
        }
                .build().show(activity.supportFragmentManager)
    }
}
