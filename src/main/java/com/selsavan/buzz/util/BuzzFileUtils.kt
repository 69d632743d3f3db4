/*
 * Handles file attachments and profile avatars: it lets the user pick or photograph a file,
 * resolves the chosen Uri into an Uploadable, copies it into app storage when needed, uploads it
 * with a progress notification and builds a FILE attachment from the server reply. Picker and
 * camera flows only launch Intents through caller-supplied ActivityResultLaunchers. The caller
 * later passes the returned Intent, or the path that takePicture returned, back into
 * processActivityResult, handleProfilePictureUpload or handleCropResult. createUploadable and
 * getUploadable resolve the Uri through FilePicker, and each failure is reported once through
 * UploadHost before null is returned. Document previews take a separate path: a server preview URL
 * is built and handed to a chained image requester, and apart from ProgressUploader every member
 * keeps no per-call state.
 */
package com.selsavan.buzz.util

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.db.entity.Buzz3Notification
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.request.AddAvatarToImagesRequest
import com.selsavan.buzz.views.BottomSheet
import com.selsavan.buzz.views.GenericFileDrawable
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.WaitForWidthAndHeightExecutor
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.domoutils.model.UploadedableTypedFile
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.squareup.phrase.Phrase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.codec.binary.StringUtils
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import pub.devrel.easypermissions.EasyPermissions
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Serves only as a holder. Every entry point is in the companion object, so callers use it
 * statically and never create an instance.
 */
class BuzzFileUtils {

    companion object {
        private const val TAG = "BuzzFileUtils"

        /**
         * Fallback pixel width for preview requests, used when the measured widget width is still
         * 0.
         */
        private const val DEFAULT_DOCUMENT_WIDTH = 750


        /**
         * Takes four format arguments, in this order: the first and second colon-separated parts
         * of the document id, the page number and the requested width.
         */
        private const val DOCUMENT_PREVIEW = "/api/content/v1/doc-previews/%s/%s/PNG?page=%s&width=%s"

        /**
         * The copy chunk is 30 MiB, or 31,457,280 bytes, which caps how much one transferFrom call
         * is asked to move.
         */
        private const val FILE_COPY_BUFFER_SIZE = 30L * (1024L * 1024L)

        /**
         * Wraps the Uri in a bare Intent so it can go down the same path as a picker result. The
         * random UUID becomes the file name only when the provider reports none. It returns null
         * without uploading if either argument is null, the edit authority is missing, or a
         * storage permission request had to be launched (request code 4).
         */
        suspend fun uploadBitmap(uri: Uri?, activity: Activity?, requiredSecurityCheck : Boolean, snackbarController: SnackbarController?): Buzz2Attachment? {
            return if (uri == null || activity == null) {
                null
            } else {
                if (requiredSecurityCheck && !DomoUtilsApplication.hasAuthority("content.card.edit")) {
                    return null
                }
                if (checkIfMissingPermissions(activity, 4)) {
                    return null
                }
                val data = Intent()
                data.data = uri

                processActivityResult(UploadHost(activity, snackbarController), java.util.UUID.randomUUID().toString(), data, null)
            }
        }

        /**
         * Returns true only when a permission request was just launched, so the caller must abort
         * and let the user retry. On API 33+ the default storage pair is not checked, but an
         * explicit list such as CAMERA still is. A fragment without a context counts as having the
         * permissions.
         */
        private fun checkIfMissingPermissions(fragment: Fragment, permissionRequestCode: Int, perms: Array<String>? = null) : Boolean {
            // skip permissions request if sdk is 33+
            if (!perms.isNullOrEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // With no explicit list, the check falls back to the legacy read and write
                // external storage pair.
                val permissions = if(perms.isNullOrEmpty()) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) else perms
                val context = fragment.context
                if (context != null && !EasyPermissions.hasPermissions(context, *permissions)) {
                    EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.rationale_permission_storage), permissionRequestCode, *permissions)
                    return true
                }
            }
            return false
        }

        /**
         * Like the Fragment overload, the default storage request is skipped on API 33 and above;
         * an explicit list is still checked.
         */
        private fun checkIfMissingPermissions(activity: Activity, permissionRequestCode: Int, perms: Array<String>? = null) : Boolean {
            if (perms.isNullOrEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return false
            }
            val permissions = if(perms.isNullOrEmpty())  arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) else perms
            if (!EasyPermissions.hasPermissions(activity, *permissions)) {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_storage), permissionRequestCode, *permissions)
                return true
            }
            return false
        }


        /**
         * Encodes the contents of a File as a base64 string.
         *
         * @param file The file to be encoded to a String.
         * @return The base64 string of the file, or null if it doesn't exist or can't be read.
         */
        @WorkerThread
        fun encodeFileAsBase64String(file: File): String? {
            // Reads the whole file into memory before encoding, so the memory cost grows with file
            // size. Any failure leaves the result null, and it is logged only if a Timber tree is
            // planted.
            var encodedStr: String? = null
            if (!file.exists()) {
                return null
            }

            try {
                val imageBytes: ByteArray = FileUtils.readFileToByteArray(file)
                // Base64.DEFAULT inserts line breaks into the output, and the avatar upload sends
                // the text exactly as produced here.
                encodedStr = Base64.encodeToString(imageBytes, Base64.DEFAULT)
            } catch (e: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, "failed to decode file to base64 string!")
                }
            }

            return encodedStr
        }

        /**
         * Gets the directory where exported files are created.
         */
        private fun getExternalShareDirectory(): File {
            // The directory sits under the app's private filesDir, not on external storage. Temp
            // files for the camera, the cropper and local copies are all created here.
            val dir = getInternalFilesDir("exported")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        private fun getInternalFilesDir(subPath: String): File {
            val appContext = DomoUtilsApplication.get().applicationContext
            val directory = File(appContext.filesDir, subPath)
            // A failed mkdirs is only logged. The File is still returned, so a later
            // createTempFile in that directory throws and is caught there.
            if (!directory.exists() && !directory.mkdirs()) {
                Timber.e("Directory not created")
            }
            return directory
        }

        fun createDocumentUrl(documentId: String, page: Int, width: String): String? {
            try {
                val idSplit = documentId.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                return String.format("https://" + DomoUtilsApplication.getServer() + DOCUMENT_PREVIEW, idSplit[0], idSplit[1], page, width)
            } catch (e: Throwable) {
                Timber.wtf(e, "document id is in unexpected format : $documentId")
                return null
            }

        }

        /**
         * Binds a document preview to an ImageView that may be recycled. The view is tagged with
         * the id so a stale bitmap from another document is cleared at once. Loading waits until
         * the parent view has been measured so the cached width can size the request.
         */
        fun loadDocumentImage(documentIdAndRevision: String, page: Int, mimeType: String?, cardImage: ImageView,
                              widthHeightCache: WaitForWidthAndHeightExecutor, onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener?) {
            val imageCacheKey = R.id.document_image_cache
            // The bitmap is only cleared when the view previously showed a different document, so
            // rebinding the same document keeps its image visible while it reloads.
            if (!StringUtils.equals(cardImage.getTag(imageCacheKey) as? String , documentIdAndRevision)) {
                cardImage.setImageBitmap(null)
            }
            cardImage.setTag(imageCacheKey, documentIdAndRevision)
            widthHeightCache.runWhenVisible(cardImage.parent as View) {
                loadDocumentImage(cardImage, documentIdAndRevision, page, widthHeightCache.cachedWidth,
                    object : DownloadImageCallback {
                        override fun onSuccess() {
                            onBitmapLoadedCallback?.onSuccess(cardImage.drawable)
                        }

                        // On failure, a generic icon for the MIME type is shown and passed to the
                        // listener as if the load succeeded. With an empty mimeType, the listener
                        // gets no call at all.
                        override fun onError() {
                            if (!TextUtils.isEmpty(mimeType)) {
                                val drawable = GenericFileDrawable(cardImage.context, mimeType)
                                cardImage.setImageDrawable(drawable)
                                onBitmapLoadedCallback?.onSuccess(drawable)
                            }
                        }

                        override fun onCancel() {
                            onBitmapLoadedCallback?.onCancel()
                        }
                    })
            }

        }


        /**
         * A null view is reported as a cancel and a bad id as an error, so the callback always
         * hears about early exits. Otherwise the URL goes to the shared chained requester under a
         * fresh random key.
         */
        fun loadDocumentImage(imageView: ImageView?, id: String, page: Int, widgetWidth: Int, callback: DownloadImageCallback?) {
            if (imageView == null) {
                callback?.onCancel()
                return
            }

            // A width of 0 means the view was not yet measured, so 750 is requested instead.
            var width = if (widgetWidth == 0) DEFAULT_DOCUMENT_WIDTH else widgetWidth

            val docUrl = createDocumentUrl(id, page, width.toString())

            if (TextUtils.isEmpty(docUrl)) {
                callback?.onError()
                return
            }

            BuzzApplication.instance.picassoChainRequester.request(docUrl!!, imageView, callback, UUID.randomUUID().toString())
        }

        /**
         * Only launches the picker. The chosen Uri arrives in the launcher's callback, which is
         * expected to call processActivityResult. Nothing is launched if the authority check fails
         * or a storage permission request (code 1) had to be shown.
         */
        fun selectDocumentForUpload(fragment: Fragment, requiredSecurityCheck: Boolean, contentType: String? = null,
                                    launcher: ActivityResultLauncher<Intent>) {
            if (requiredSecurityCheck && !DomoUtilsApplication.hasAuthority("content.card.edit")) {
                return
            }
            if (checkIfMissingPermissions(fragment, 1)) {
                return
            }
            var uploadableContentType = contentType
            if (null == uploadableContentType) {
                uploadableContentType = "*/*"
            }
            var chooseFile = Intent()
            // GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that can be opened
            // as a stream, which getUploadable relies on when it opens a file descriptor.
            chooseFile.action = Intent.ACTION_GET_CONTENT
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
            chooseFile.type = uploadableContentType

            launcher.launch(chooseFile)
        }

        /**
         * Offers gallery, and camera when the device has one. The gallery path skips the authority
         * check and asks only for images. The camera path stores the returned path, which may be
         * null, in the listener so it can later be passed to handleProfilePictureUpload as
         * imagePath.
         */
        fun selectNewProfilePhoto(fragment: Fragment, imageListener : ImageSelectedListener,  launcher: ActivityResultLauncher<Intent>) {
            val builder = BottomSheet.BottomSheetBuilder()
            builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_select_gallery, R.drawable.ic_phosphor_paperclipvertical, R.string.bottom_sheet_select_gallery))

            val pm = fragment.activity?.packageManager
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                //Check for camera capability. If no capability, only show the 'Select Gallery' sheet
                builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_take_photo, R.drawable.ic_phosphor_camera, R.string.bottom_sheet_buzz_attach_photo))
            }

            // The listener returns true only for the two known items, so any other item is
            // reported as not handled.
            builder.listener { menuItem ->
                when (menuItem.itemId) {
                    R.id.bottom_sheet_select_gallery -> {
                        selectDocumentForUpload(fragment, false, "image/*", launcher)
                        true
                    }
                    R.id.bottom_sheet_take_photo -> {
                        imageListener.setImagePath(takePicture(fragment, launcher))
                        true
                    }
                    else -> false
                }
            }.build().show(fragment.childFragmentManager)
        }

        /**
         * Runs after the cropper returns. The cropped file is shown locally first, then sent as a
         * data URI to uploadAvatar, and the returned URL is attached to the user as the "profile"
         * image. uploadSucceeded and the tracking event fire only after both calls succeed. Every
         * other failure calls uploadFailed, and a cancelled crop calls nothing.
         */
        suspend fun handleCropResult(listener: ImageSelectedListener?, resultCode: Int, data: Intent?, userId: String, activity : FragmentActivity) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val result = data?.extras?.getParcelable<Parcelable>(CropImage.CROP_IMAGE_EXTRA_RESULT) as? CropImage.ActivityResult
                    val outPath = result?.getUriFilePath(activity)

                    val outFile = if (outPath != null) File(outPath) else {
                        Timber.e("handleCropResult, null output path")
                        listener?.uploadFailed()
                        return
                    }

                    val imagePathExtension = FilePicker.getExtension(outFile.path)
                    // FilePicker may return the extension with a leading dot, and MimeTypeMap
                    // expects it without one. For example, ".jpg" becomes "jpg", which maps to
                    // image/jpeg.
                    val extension = if (imagePathExtension != null && imagePathExtension.startsWith(".")) {
                        imagePathExtension.substring(1)
                    } else {
                        imagePathExtension
                    }
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    listener?.setImagePath(outFile.path)

                    val base64Image : String? = encodeFileAsBase64String(outFile)

                    if (!TextUtils.isEmpty(base64Image)) {
                        //Posting Avatar update (data base64 encoded image) to service
                        val mediaType = "application/json".toMediaType()
                        // The body is sent as a data URI, for example "data:image/png;base64,...",
                        // even though the declared media type is application/json.
                        val base64ImageString = "data:$mimeType;base64,$base64Image"
                        val requestBody = base64ImageString.toRequestBody(mediaType)

                        val api = BuzzApplication.instance.buzzApi
                        val result = api.uploadAvatar(userId, requestBody).awaitResult()
                        when(result) {
                            is Result.Ok -> {
                                val updateResponse = result.value
                                val addAvatarObj = AddAvatarToImagesRequest("profile", updateResponse.url)
                                val addImagesRequest = api.addImageToUser(userId, addAvatarObj).awaitResult()

                                when (addImagesRequest) {
                                    is Result.Ok ->  {
                                        listener?.uploadSucceeded()
                                        BuzzTrackingService.trackAction("profile_edit_avatar")
                                    }
                                    is Result.Error -> {
                                        Timber.e(addImagesRequest.exception, "handleCropResult, addImageToUser exception, response: ${addImagesRequest.response}.")
                                        listener?.uploadFailed()
                                    }
                                    is Result.Exception -> {
                                        Timber.e(addImagesRequest.exception, "handleCropResult, addImageToUser exception.")
                                        listener?.uploadFailed()
                                    }
                                }
                            }
                            is Result.Error -> {
                                Timber.e(result.exception, "handleCropResult, uploadAvatar error.  Response: ${result.response}")
                                listener?.uploadFailed()
                            }
                            is Result.Exception -> {
                                Timber.e(result.exception, "handleCropResult, uploadAvatar exception.")
                                listener?.uploadFailed()
                            }
                        }
                    } else {
                        Timber.e("handleCropResult, empty base64 image")
                        listener?.uploadFailed()
                    }
                }
                Activity.RESULT_CANCELED -> { }
                else -> {
                    //Any other result code means the cropper failed, i.e. No filesystem, etc.
                    listener?.uploadFailed()
                }
            }
        }


        /**
         * Returns null whenever no Uploadable could be built. In that case createUploadable has
         * already called onError, so the caller must not report the failure again.
         */
        suspend fun processActivityResult(uploadHost: UploadHost, defaultName: String?, data: Intent?, lastKnownImageUploadPath: String?): Buzz2Attachment? {
            val uploadable = createUploadable(uploadHost, defaultName, data, lastKnownImageUploadPath)

            return if (uploadable != null) {
                uploadNewDocument(uploadHost, uploadable)
            } else {
                null
            }
        }

        /**
         * An explicit path wins over the Intent's data. This covers the camera case, where the
         * result Intent carries no Uri and the "file:" path returned by takePicture is passed in
         * instead. Each of the three failure exits calls onError with document_upload_error once.
         */
        private fun createUploadable(uploadHost: UploadHost, defaultName: String?, data: Intent?, lastKnownImageUploadPath: String?): Uploadable? {
            var uri : Uri? = null
            if (lastKnownImageUploadPath?.isNotEmpty() == true) {
                uri = Uri.parse(lastKnownImageUploadPath)
            } else if (data != null) {
                uri = data.data
            }

            if (uri == null) {
                val e = IllegalStateException("can't uploadOnBackgroundThread document because we don't have uri")
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, "can't uploadOnBackgroundThread document because we don't have uri")
                }
                uploadHost.onError(R.string.document_upload_error)
                return null
            }
            val pathAndName = FilePicker.getPathAndName(DomoUtilsApplication.get(), uri)
            if (pathAndName != null) {
                val location = pathAndName.location
                if (location == null) {
                    val tracedMessage = "can't uploadOnBackgroundThread document because we don't have location... : $uri"
                    val e = IllegalStateException(tracedMessage)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, tracedMessage)
                    }

                    uploadHost.onError(R.string.document_upload_error)
                    return null
                }

                // onProcessingStarted is reported only once a location is known. Failures inside
                // getUploadable after this point return null and are reported through onError here.
                uploadHost.onProcessingStarted()
                // getUploadable only logs its failures, so the error is surfaced to the user here.
                return getUploadable(location, pathAndName, defaultName) ?: run {
                    uploadHost.onError(R.string.document_upload_error)
                    null
                }
            }
            val tracedMessage = "can't uploadOnBackgroundThread document because we failed to parse the URI : $uri"
            val e = IllegalStateException(tracedMessage)
            if (Timber.treeCount > 0) {
                Timber.wtf(e, tracedMessage)
            }
            uploadHost.onError(R.string.document_upload_error)
            return null
        }

        private fun getUploadable(location: String, pathAndName: FilePicker.FileResult, defaultName: String?) : Uploadable? {
            val uploadable : Uploadable?
            val lowerCaseLoc = location.lowercase()
            uploadable = if (location.startsWith("content://") || lowerCaseLoc.startsWith("http")) {
                try {
                    val contentResolver = DomoUtilsApplication.get().contentResolver
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.parse(location),"r")
                    Uploadable(null, parcelFileDescriptor, pathAndName)
                } catch (t: Throwable) {
                    val tracedMessage = "can't uploadOnBackgroundThread document because we failed to import the remote file : $location"
                    if (Timber.treeCount > 0) {
                        Timber.wtf(t, tracedMessage)
                    }
                    return null
                }
            } else {
                val file = File(location)
                if (!file.exists()) {
                    val tracedMessage =
                        "can't uploadOnBackgroundThread document because we couldn't find it after we had parsed it.. $location"
                    val e = IllegalStateException(tracedMessage)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, tracedMessage)
                    }
                    return null
                }
                Uploadable(file, null, pathAndName)
            }
            // The name fallback writes into the shared FileResult, so later reads of
            // pathAndName.name, such as the upload name and the notification title, see the
            // default.
            if (TextUtils.isEmpty(pathAndName.name)) {
                val e = IllegalStateException("we didn't find a name on the document... so we're going to use the passed in default")
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, "we didn't find a name on the document... so we're going to use the passed in default")
                }
                pathAndName.name = defaultName
            }

            val extension = FilePicker.getExtension(pathAndName.name)

            // Any name ending in "apk", for example "app.APK", has its MIME type forced so
            // MimeTypeMap can map it back to an extension.
            if (!TextUtils.isEmpty(extension) && extension!!.lowercase().endsWith("apk")) {
                pathAndName.mimeType = "application/vnd.android.package-archive"
            }
            return uploadable
        }

        /**
         * Formats a byte count with binary units, e.g. "1.5 MB".
         */
        private fun readableFileSize(size: Long): String {
            // Non-positive sizes return "0" with no unit. Otherwise the unit index is
            // floor(log1024(size)). For example, 1536 gives index 1 and 1536/1024 = 1.5, so "1.5
            // KB", and 500 gives "500 B".
            if (size <= 0L) {
                return "0"
            }
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            return DecimalFormat("#,##0.##").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }

        /**
         * Copies the source, local file or descriptor, into a new temp file named by the MIME
         * type's extension and returns an Uploadable backed by that file with the same FileResult.
         * Any failure, including no temp file being created, is logged and yields null.
         */
        fun saveUploadableLocallyToFile(uploadable : Uploadable) : Uploadable? {
            var dest : File? = null
            try {
                val pathAndName: FilePicker.FileResult = uploadable.pathAndName
                val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(pathAndName.mimeType)
                dest = createTempFileUri(fileExtension)
                copyFile(uploadable, dest)
            } catch (t: Throwable) {
                Timber.wtf(t, "BuzzFileUtils Failed to copy remote file locally..")
                return null
            }
            return Uploadable(dest, null, uploadable.pathAndName)
        }

        /**
         * Returns a File, not a Uri. A bare "jpg" is normalised to ".jpg", and the name becomes
         * TMP_<yyyyMMdd_HHmmss>_ plus random digits that createTempFile adds. A null extension
         * makes createTempFile use ".tmp". An IOException yields null.
         */
        fun createTempFileUri(ext: String?): File? {
            var ext = ext
            if (ext != null && !ext.startsWith(".")) ext = ".$ext"
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val camPicDirName = "TMP_" + timeStamp + "_"
            val storageDir: File = getExternalShareDirectory()
            try {
                return File.createTempFile(camPicDirName, ext, storageDir)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        @Throws(IOException::class)
        fun copyFile(uploadable : Uploadable, destFile: File?) {
            if (destFile != null && destFile.exists() && destFile.isDirectory) {
                throw IOException("Destination '$destFile' exists but is a directory")
            }
            var input: FileInputStream? = null
            var output: FileOutputStream? = null
            var fcout: FileChannel? = null
            var fcin: FileChannel? = null
            try {
                input = uploadable.getFileInputStream()
                output = FileOutputStream(destFile)
                fcin = input.channel
                fcout = output.channel
                val size = fcin.size()
                var pos: Long = 0
                var count: Long
                while (pos < size) {
                    count = if ((size - pos) > FILE_COPY_BUFFER_SIZE) FILE_COPY_BUFFER_SIZE else size - pos
                    pos += fcout.transferFrom(fcin, pos, count)
                }
            } finally {
                // The channels are closed before their streams, and closeQuietly swallows close
                // errors so the first failure from the copy is the one that propagates.
                IOUtils.closeQuietly(fcout)
                IOUtils.closeQuietly(output)
                IOUtils.closeQuietly(fcin)
                IOUtils.closeQuietly(input)
            }
        }

        /**
         * Returns immediately, before any photo exists. The result is a "file:" path to the empty
         * temp JPEG that the camera will write to, which createUploadable later parses as a Uri.
         * It returns null if a CAMERA permission request (code 2) was shown, no camera app
         * resolves, or no temp file could be made.
         */
        fun takePicture(fragment: Fragment, imageCaptureLauncher: ActivityResultLauncher<Intent>): String? {
            if (checkIfMissingPermissions(fragment, 2, arrayOf(Manifest.permission.CAMERA))) {
                return null
            }
            val context = fragment.activity
            var imagePath: String? = null
            val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (context != null && camIntent.resolveActivity(context.packageManager) != null) {
                val photoFile = createTempFileUri(".jpg")

                if (photoFile != null) {

                    // The camera app cannot write to a plain private path, so the temp file is
                    // exposed through the FileProvider authority "<package>.files". That provider
                    // must cover the "exported" directory.
                    camIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".files", photoFile))
                    camIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    camIntent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
                    imageCaptureLauncher.launch(camIntent)
                    imagePath = "file:" + photoFile.absolutePath
                }
            }

            return imagePath
        }

        fun handleProfilePictureUpload(activity: Activity, snackbarController: SnackbarController, imagePath: String?, listener : ImageSelectedListener?, data: Intent?, cropImageLauncher: ActivityResultLauncher<Intent>) {
            listener?.clearImagePath()
            // Resolves the picker or camera result the same way as a document upload, but instead
            // of uploading, it copies the image locally and sends it to the cropper. The crop
            // result comes back through the launcher and is expected to reach handleCropResult. A
            // null from createUploadable stops the flow, because that function has already
            // reported the error.
            var uploadable = createUploadable(UploadHost(activity, snackbarController), UUID.randomUUID().toString(), data, imagePath) ?: return

            // The source is copied into app storage first so the cropper receives a plain file
            // Uri. A copy failure ends the flow and is reported through the upload host.
            uploadable = saveUploadableLocallyToFile(uploadable) ?: run {
                UploadHost(activity, snackbarController).onError(R.string.document_upload_error)
                return
            }

            val tempFile = uploadable.file
            val ext = FilePicker.getExtension(tempFile?.name)
            // The flow stops without any report if this second temp file cannot be created.
            val mediaFile = createTempFileUri(ext) ?: return

            val uriSource = Uri.fromFile(tempFile)
            //Call Intent for crop
            val newIntent = Intent(activity, CropImageActivity::class.java)
            val wrapper = Bundle()
            wrapper.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uriSource)
            newIntent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, wrapper)

            cropImageLauncher.launch(newIntent)
        }

        /**
         * The upload name sent to the API is the file name. The notification is cancelled as soon
         * as the call returns, whatever the outcome. On Ok with an empty name or empty dataFileId,
         * null is returned and neither onSuccess nor onError is called.
         */
        suspend fun uploadNewDocument(uploadHost: UploadHost, uploadable: Uploadable) : Buzz2Attachment? {
            val progressUploader = ProgressUploader(uploadable)
            var resultAttachment : Buzz2Attachment? = null
            val typedFile = progressUploader.uploadableTypedFile
            val ext = uploadable.pathAndName.name
            val call = BuzzApplication.instance.buzzApi.uploadDocument(ext, typedFile)
            val result = call.awaitResult()
            progressUploader.onFinish()

            when (result) {
                is Result.Ok -> {
                    val responseBody = result.value
                    val documentId = responseBody.dataFileId
                    var fileName = uploadable.pathAndName.name
                    if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(documentId)) {
                        // A name without an extension gets one from its MIME type. For example,
                        // "report" with application/pdf becomes "report.pdf", and an unmappable
                        // type gives "report.file".
                        if (TextUtils.isEmpty(FilePicker.getExtension(fileName))) {
                            val extension = MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(uploadable.pathAndName.mimeType)
                            fileName = if (!TextUtils.isEmpty(extension)) {
                                fileName + "." + extension
                            } else {
                                fileName + ".file"
                            }
                        }
                        // The title tag spans the whole title text, from offset 0 for
                        // fileName.length characters.
                        val titleTag = Buzz2Tag.Buzz2TagBuilder()
                            .type("FILE")
                            .start(0)
                            .length(fileName.length)
                            .build()
                        val fileSize = readableFileSize(uploadable.getLength())
                        // Start 7 is the offset of the size inside "File • <size>": "File " is 5
                        // characters, then the bullet and a space. For "File • 1.5 KB", the tag
                        // covers "1.5 KB".
                        val descTag = Buzz2Tag.Buzz2TagBuilder()
                            .type("FILE")
                            .id(documentId)
                            .start(7)
                            .length(fileSize.length)
                            .key("FILE_SIZE")
                            .build()

                        uploadHost.onSuccess()
                        resultAttachment = Buzz2Attachment.Buzz2AttachmentBuilder()
                            .type("FILE")
                            .id(documentId)
                            .title(Buzz2MessageContent(fileName, arrayOf(titleTag), "inline"))
                            .description(Buzz2MessageContent("File \u2022 $fileSize", arrayOf(descTag), "inline"))
                            .build()
                    }
                }
                is Result.Error, is Result.Exception -> uploadHost.onError(R.string.attachment_upload_failed)
            }
            return resultAttachment
        }

        /**
         * Tracks one upload's progress notification. Nothing is set up until uploadableTypedFile
         * is read, so publishProgress before that updates nothing, and onFinish cancels only the
         * id created by the most recent read.
         */
        class ProgressUploader(val uploadable : Uploadable) {
            /**
             * Starts at -1 so that the first value published, even 0, is always posted.
             */
            private var lastBroadcastValue = -1
            private var builder : NotificationCompat.Builder? = null
            private var notifyManager : NotificationManager? = null
            /**
             * Set to a random hash on every read of uploadableTypedFile, so each read posts under
             * a new notification id.
             */
            private var id = 0


            /**
             * Publishes the progress in the upload notification, skipping repeated values.
             *
             * @param value the absolute progress value to be published
             */
            fun publishProgress(value: Int) {
                if (value != lastBroadcastValue) {
                    lastBroadcastValue = value

                    // The maximum is fixed at 100, so callers must pass a percentage. The
                    // notification first appears on the first call that changes the value.
                    builder?.setProgress(100, value, false)
                    notifyManager?.notify(id, builder?.build())
                }
            }

            /**
             * Called when the upload operation is finished to remove the notification.
             */
            fun onFinish() {
                notifyManager?.cancel(id)
            }

            val uploadableTypedFile: UploadedableTypedFile get() {
                val context = DomoUtilsApplication.get()
                var bytesAvailable = uploadable.getLength()
                var updatedUploadable = uploadable
                if (bytesAvailable == 0L && !uploadable.pathAndName.location.isNullOrEmpty() && uploadable.pathAndName.location.startsWith("content://")) {
                    val tempUpdatedUploadable = BuzzFileUtils.saveUploadableLocallyToFile(uploadable)
                    if (tempUpdatedUploadable != null) {
                        updatedUploadable = tempUpdatedUploadable
                        bytesAvailable = updatedUploadable.getLength()
                    }
                }
                Timber.d("Upload FileSize[%d]", bytesAvailable)

                val finalTotalSize = bytesAvailable
                val listener = object : UploadedableTypedFile.ProgressListener {
                    override fun transferred(num: Long) {
                        // Converts the bytes sent into a percentage. For example, 512 of 2048
                        // bytes gives 25.
                        publishProgress((num / finalTotalSize.toFloat() * 100).toInt())
                    }
                }

                id = UUID.randomUUID().hashCode()
                notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channels are created before the builder references the BUZZNOTIFICATIONS
                // channel id, because Android 8+ drops notifications posted to a channel that does
                // not exist.
                Buzz3Notification.createNotificationChannels(context)
                builder = NotificationCompat.Builder(context, "com.selsavan.buzz.BUZZNOTIFICATIONS")
                    .setContentTitle(Phrase.from(context.getString(R.string.document_upload)).put("name", uploadable.pathAndName.name).format())
                builder?.setContentText(context.getString(R.string.document_upload_in_progress))
                    ?.setOnlyAlertOnce(true)
                    ?.setSmallIcon(R.drawable.ic_domo_logo_blue)


                // Wraps the possibly replaced local copy, so the upload reads from the same source
                // whose length set the progress total.
                return UploadedableTypedFile(updatedUploadable, listener)
            }
        }
    }
}
