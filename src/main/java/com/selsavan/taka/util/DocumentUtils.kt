/*
 * Runs the document export, upload and preview flows for the app's screens. A download builds an
 * authorized revision URL, enqueues it with the system DownloadManager and registers a
 * DownloadReceiver for the completion broadcast. An upload starts from an activity result: a
 * picked URI or a captured file becomes an Uploadable inside UploadTask, which hands it to the
 * caller's ProcessUpload. Most entry points first check a feature flag, an authority and runtime
 * permissions, and return early once a permission request is issued, so the user has to trigger
 * the action again after granting. Document ids move around as "docId:revisionId" strings, which
 * cleanDocumentAndRevision completes from the local revision table before they are split.
 */
package com.selsavan.taka.util

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.controllers.DefaultSnackbarController
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.broadcastreceivers.DownloadReceiver
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.GenericFileDrawable
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Its download and save methods read the injected fields, so these must be filled before any such
 * call. The receiver callbacks it implements have empty bodies.
 */
class DocumentUtils : DownloadReceiver.OnCompleteCallback {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    @Inject
    lateinit var mDocumentService: DocumentService
    /**
     * Supplies the temp file that takePicture hands to the camera app as its output target.
     */
    @Inject
    lateinit var mFileUtils: FileUtils
    /**
     * Base URL for download and video paths. downloadDocument appends a path that starts with a
     * slash, and getVideoCardUri inserts the slash itself.
     */
    @Inject
    @Named("domo")
    lateinit var mApiEndpoint: ApiEndpoint
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Methods">
    /**
     * Download a document
     *
     * @param docAndRevisionId - $documentId:$revisionId
     * @param controller - SnackbarController, if available, used to display slideout errors
     */
    fun downloadDocument(
        activity: Activity?,
        fragment: Fragment? = null,
        docAndRevisionId: String?,
        currentDocumentRevision: DocumentRevision?,
        controller: SnackbarController?,
        checkAccessRights: Boolean
    ) {
        // A null activity ends the call with no feedback. Otherwise the non-null overload below
        // does the work, with no completion callback.
        if (activity == null) return
        downloadDocument(
            activity = activity,
            fragment = fragment,
            docAndRevisionIdIn = docAndRevisionId,
            mCurrentDocumentRevision = currentDocumentRevision,
            controllerIn = controller,
            checkAccessRights = checkAccessRights,
            onCompleteCallback = null
        )

    }

    /**
     * Upload entry for a result whose file is already known. Any result code other than RESULT_OK
     * returns false and does nothing. On success the host gets onProcessingStarted before the task
     * runs, so it always sees that call ahead of any onError from the task.
     */
    fun processActivityResult(host: UploadHost,
                              resultCode: Int,
                              uploadableFile: File?,
                              processUpload: ProcessUpload): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            host.onProcessingStarted()
            UploadTask(host, processUpload, uploadableFile).execute()
            return true
        }
        return false
    }

    /**
     * Checks run in this order: export feature flag, optional content.export authority, storage
     * permission (request code 2), id cleanup and split, then the access token. Each failed check
     * returns, and only the id failures show a snackbar. Example: "123:7" gives the path
     * /api/data/v1/data-files/123/revisions/7, which is appended to the endpoint URL.
     */
    fun downloadDocument(
        activity: Activity,
        fragment: Fragment? = null,
        docAndRevisionIdIn: String?,
        mCurrentDocumentRevision: DocumentRevision?,
        controllerIn: SnackbarController?,
        checkAccessRights: Boolean,
        onCompleteCallback: DownloadReceiver.OnCompleteCallback?
    ) {

        if (FeatureService.isFeatureEnabled("mobile-restrict-export")) {
            return
        }

        if (checkAccessRights && !AuthoritiesService.hasAuthority("content.export")) {
            return
        }
        // Falling back to a default controller means the error snackbars below always have a
        // coordinator layout id.
        val controller: SnackbarController = controllerIn ?: DefaultSnackbarController()
        TrackingService.trackAction("doc_card_download", docAndRevisionIdIn)

        if (fragment != null) {
            // A true result means a permission request was just issued. The download is not
            // resumed after the grant.
            if (checkIfMissingPermissions(fragment, 2)) {
                return
            }
        } else {
            if (checkIfMissingPermissions(activity, 2)) {
                return
            }
        }

        // Completes a missing, "undefined" or "null" revision: "123" becomes "123:" plus the
        // newest local revision, or "123:-1" when none is stored.
        val docAndRevisionId = cleanDocumentAndRevision(docAndRevisionIdIn)

        if (TextUtils.isEmpty(docAndRevisionId)) {
            showSaveError(activity, controller.coordinatorLayoutId)
            return
        }

        val split = splitDocumentIdAndRevision(docAndRevisionId)
        // Only the first two colon-separated parts are used, so an id such as "a:b:c" downloads
        // revision b and ignores c.
        if (split == null || split.size < 2) {
            showSaveError(activity, controller.coordinatorLayoutId)
            return
        }

        val docId = split[0]
        val docRevisionId = split[1]

        val path = "/" + Phrase.from(
            "api/data/v1/data-files/{documentid}/revisions/{revisionid}"
        ).put("documentid", docId).put("revisionid", docRevisionId).format()

        // When no revision object is given, a random name serves as both the notification title
        // and the file name, so each such download gets a distinct file in Downloads.
        var documentRevisionUrl = UUID.randomUUID().toString()

        mCurrentDocumentRevision?.let {
            // With a revision, its description() becomes the title and the saved file name, so it
            // also decides the .apk check further down.
            documentRevisionUrl = it.description()
        }

        // With no token nothing is enqueued and no snackbar is shown. The failure is only logged,
        // and only when a Timber tree is planted.
        val accessToken = DomoApplication.getApplicationComponent().authManager.token
        if (TextUtils.isEmpty(accessToken)) {
            val e = IllegalStateException("invalid auth token - can't download")
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "invalid auth token - can't download - CardActivity.java")
            }
            return
        }

        val urlBase = mApiEndpoint.url
        val uri = urlBase + path

        // The download itself runs in the system download service. Only the completion receiver
        // below is tied to the activity's context.
        val manager = DomoApplication.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // The download service fetches the URL on its own, so the bearer token and client headers
        // must be attached to the request here.
        val settings = DownloadManager.Request(Uri.parse(uri))
        settings
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setTitle(documentRevisionUrl)
            .setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI
            )
            .addRequestHeader("Authorization", "Bearer $accessToken")
            .addRequestHeader("User-Agent", "Domo/Android/42001/4.20.1")
            .addRequestHeader("Accept-Encoding", "gzip")
            .setVisibleInDownloadsUi(true)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                documentRevisionUrl
            )

        // Only a name ending in .apk, in any letter case, gets the package-archive MIME type.
        // Other files keep the type the download service determines.
        if (documentRevisionUrl.lowercase(Locale.US).endsWith(".apk")) {
            settings.setMimeType("application/vnd.android.package-archive")
        }
        // The receiver is built with the id returned by enqueue and with the manager, so it can
        // only be created after enqueue.
        val downloadId = manager.enqueue(settings)
        val receiver = DownloadReceiver(
            activity,
            documentRevisionUrl, downloadId, manager
        )
        // The callback is attached before registerReceiver, so it is in place before any broadcast
        // can reach the receiver. A null callback is passed through unchanged.
        receiver.registerCompleteCallback(onCompleteCallback)
        // ContextCompat needs an explicit exported flag. Here the receiver is registered as
        // exported, since the download provider sends the broadcast from its own process.
        ContextCompat.registerReceiver(
            activity.baseContext, receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Picks the upload source. A non-empty lastKnownImageUploadPath (the "file:" path returned by
     * takePicture) takes priority over the result intent's data. FilePicker resolves the URI to a
     * location and a name. A missing URI, an unparsable URI or a null location reports
     * document_upload_error to the host and returns false; success starts UploadTask and returns
     * true.
     */
    fun processActivityResult(host: UploadHost,
                              defaultName: String?,
                              resultCode: Int,
                              resData: Intent?,
                              lastKnownImageUploadPath: String?,
                              processUpload: ProcessUpload): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            // The saved camera path is checked first because a capture written to EXTRA_OUTPUT
            // normally comes back without a data URI.
            val uri: Uri? = if (!TextUtils.isEmpty(lastKnownImageUploadPath)) {
                Uri.parse(lastKnownImageUploadPath)
            } else if (resData != null) {
                resData.data
            } else null

            if (uri == null) {
                val msg = "can't uploadOnBackgroundThread document because we don't have uri"
                val e = IllegalStateException(msg)
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, msg)
                }
                host.onError(R.string.document_upload_error)
                return false
            }
            val pathAndName =
                FilePicker.getPathAndName(DomoApplication.get(), uri)
            if (pathAndName != null) {
                val location = pathAndName.location
                if (location == null) {
                    val msg =
                        "can't uploadOnBackgroundThread document because we don't have location... : " + uri
                    val e = IllegalStateException(msg)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, msg)
                    }
                    host.onError(R.string.document_upload_error)
                    return false
                }
                host.onProcessingStarted()
                UploadTask(host, processUpload, location, pathAndName, defaultName).execute()
                return true
            } else {
                val msg =
                    "can't uploadOnBackgroundThread document because we failed to parse the URI : " + uri
                val e = IllegalStateException(msg)
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, msg)
                }
                // This branch reports the error to the host but does not return, so it falls
                // through to the false below.
                host.onError(R.string.document_upload_error)
            }
        }
        return false
    }

    /**
     * Queries installed document providers and returns true on the first whose authority is the
     * media documents authority. It returns false when the list is empty or nothing matches.
     */
    private fun isMediaProviderSupported(activity: Activity): Boolean {
        val list =
            activity.packageManager.queryIntentContentProviders(Intent(DocumentsContract.PROVIDER_INTERFACE), 0);
        for (info in list) {
            if (info?.providerInfo != null) {
                val authority = info.providerInfo.authority
                val uri = Uri.parse("content://$authority")
                if (isMediaDocumentProvider(uri)) {
                    return true
                }
            }
        }
        return false
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private Methods">
    private fun savePreviewImageToGallery(
        activity: Activity,
        imageView: ImageView,
        title: String,
        controller: SnackbarController
    ) {
        // Saves whatever bitmap the ImageView currently shows. A non-bitmap drawable or a null
        // bitmap ends the call with no snackbar.
        val drawable = imageView.drawable
        if (drawable != null && drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null) {
                // The timestamp is appended to the title before escaping, so repeated saves of one
                // title get distinct names: title "Q3" at time 1234 gives "Q31234".
                val timestamp = System.currentTimeMillis()

                val cleanName = FileUtils.escapeStringAsFilename(
                    title + timestamp
                )

                if (ImageUtils.saveImageToGallery(
                        activity,
                        cleanName, bitmap
                    )
                ) {
                    ViewUtils.showSnackbar(
                        activity,
                        R.string.image_saved,
                        controller.coordinatorLayoutId,
                        Snackbar.LENGTH_SHORT
                    )
                } else {
                    ViewUtils.showSnackbar(
                        activity,
                        R.string.image_save_error,
                        controller.coordinatorLayoutId,
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }

    }

    private fun showSaveError(
        activity: Activity?,
        @IdRes layoutId: Int
    ) {
        // A null activity is ignored, so callers can pass a nullable activity straight through.
        if(activity == null){
            return
        }
        ViewUtils.showSnackbar(
            activity, R.string.document_save_error,
            layoutId, Snackbar.LENGTH_LONG
        )
    }

    /**
     * Opens a picker for any openable file type. It returns with no action when both activity and
     * fragment are null, when the access check is on and content.card.edit is missing, or when a
     * storage permission request (code 1) was just issued. The chosen file arrives through
     * resultLauncher.
     */
    fun selectDocumentForUpload(
        activity: Activity?,
        fragment: Fragment? = null,
        checkUserAccess: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // && binds tighter than ||, so this reads as (no activity and no fragment) or (access
        // checked and authority missing).
        if (activity == null && fragment == null
            || checkUserAccess && !AuthoritiesService.hasAuthority("content.card.edit")
        ) {
            return
        }
        if (fragment != null) {
            if (checkIfMissingPermissions(fragment, 1)) {
                return
            }
        } else {
            // Reaching here means fragment is null, so activity was non-null at the check above.
            if (checkIfMissingPermissions(activity, 1)) {
                return
            }
        }

        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        resultLauncher.launch(intent)
    }

    /**
     * Completion and error events from the download receiver are ignored in this class.
     */
    override fun complete(downloadId: Long) {
    }

    override fun error() {}

    /**
     * Builds the same revision URL as downloadDocument, but uses the ids as given. A missing
     * revision is not looked up through cleanDocumentAndRevision.
     */
    fun getVideoCardUri(documentId: String?, revisionId: String?): Uri {
        val path = Phrase.from("api/data/v1/data-files/{documentid}/revisions/{revisionid}")
            .put("documentid", documentId)
            .put("revisionid", revisionId).format()

        return Uri.parse(mApiEndpoint.url + "/" + path.toString())
    }

    /**
     * Returns the same headers that downloads send, or null when no access token is available.
     */
    fun getVideoCardUriHeader() : Map<String, String>? {
        val accessToken = DomoApplication.getApplicationComponent().authManager.token
        if (TextUtils.isEmpty(accessToken)) {
            val e = IllegalStateException("invalid auth token - can't show video")
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "invalid auth token - can't show video - CardFragment.java")
            }
            return null
        }
        val headersMap: MutableMap<String, String> = HashMap()
        headersMap["Authorization"] = "Bearer $accessToken"
        headersMap["User-Agent"] = "Domo/Android/42001/4.20.1"
        headersMap["Accept-Encoding"] = "gzip"
        return headersMap
    }


    // </editor-fold>

    fun saveImageToGallery(
        activity: Activity?,
        imageView: ImageView,
        documentIdAndRevisionIdsIn: String?,
        contentType: String?,
        title: String,
        controller: SnackbarController?,
        checkAccessRights: Boolean
    ) {
        // Saves either the full document or the preview currently shown. After the activity check,
        // the export flag and the optional content.export authority, a cleaned id leads to a full
        // download through DocumentService. Because cleanDocumentAndRevision returns null only for
        // empty input, the preview bitmap is used only when no id was passed.
        if (activity == null) {
            return
        }
        val finalController = controller ?: DefaultSnackbarController()

        if (FeatureService.isFeatureEnabled("mobile-restrict-export")) {
            return
        }

        if (checkAccessRights && !AuthoritiesService.hasAuthority("content.export")) {
            return
        }

        // Tracking is sent before the id is validated, so an action that fails later is still
        // recorded.
        TrackingService.trackAction("doc_card_save_gallery", documentIdAndRevisionIdsIn)

        val docRevisionId = cleanDocumentAndRevision(documentIdAndRevisionIdsIn)

        // With a document revision, download and save the full document image
        if (docRevisionId != null) {
            val split = splitDocumentIdAndRevision(docRevisionId)
            // A non-null cleaned id always contains a colon, so a non-null split here has at least
            // two parts for the indexing below.
            if (split == null) {
                ViewUtils.showSnackbar(
                    activity,
                    R.string.image_save_error,
                    finalController.coordinatorLayoutId,
                    Snackbar.LENGTH_LONG
                )
                return
            }
            val docId = split[0]
            val revId = split[1]

            mDocumentService.downloadDocument(
                docId, revId, object : DocumentService.DownloadDocumentCallback {
                    override fun onComplete(inputStream: InputStream) {
                        // contentType must be non-null on this path. SaveFullImageTask receives
                        // the downloaded stream and does the saving.
                        ImageUtils.SaveFullImageTask(
                            activity,
                            contentType!!, title
                        ).execute(inputStream)
                    }

                    override fun onError() {
                        ViewUtils.showSnackbar(
                            activity,
                            R.string.image_save_error,
                            finalController.coordinatorLayoutId,
                            Snackbar.LENGTH_LONG
                        )
                    }
                })

        } else {
            savePreviewImageToGallery(
                activity, imageView, title, finalController
            )
        }
    }

    /**
     * Implemented by callers to perform the actual upload. UploadTask calls it from its coroutine,
     * only with a non-null Uploadable.
     */
    interface ProcessUpload {
        fun uploadInBackground(host: UploadHost?, uploadable: Uploadable?)
    }

    /**
     * Launches the camera to write into a temp .jpg exposed through the FileProvider. It returns
     * "file:" plus that temp path, which the caller passes back as lastKnownImageUploadPath. It
     * returns null without launching when a CAMERA request (code 3) was just issued, when no app
     * handles the intent, or when no temp file is created.
     */
    fun takePicture(
        activity: Activity,
        fragment: Fragment? = null,
        resultLauncher: ActivityResultLauncher<Intent>
    ): String? {
        if (fragment != null) {
            if (checkIfMissingPermissions(
                    fragment,
                    3,
                    arrayOf(Manifest.permission.CAMERA)
                )
            ) {
                return null
            }
        } else {
            if (checkIfMissingPermissions(
                    activity,
                    3,
                    arrayOf(Manifest.permission.CAMERA)
                )
            ) {
                return null
            }
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) != null) {
            val uri = mFileUtils.createTempFileUri(".jpg")
            if (uri != null) {
                val photoURI = FileProvider.getUriForFile(
                    activity,
                    FILE_PROVIDER_AUTHORITY,
                    uri
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // This extra is passed through as is. What it does depends on the camera app that
                // receives it.
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                resultLauncher.launch(intent)
                // The returned string holds the raw file path rather than photoURI, and
                // processActivityResult parses it back with Uri.parse.
                return "file:" + uri.absolutePath
            }
        }
        return null
    }

    /**
     * Follows the same host and storage permission checks as selectDocumentForUpload, with no
     * authority check, and limits the picker to image types.
     */
    fun selectImageForUpload(
        activity: Activity?,
        fragment: Fragment? = null,
        imageUploadLauncher: ActivityResultLauncher<Intent>
    ) {
        if (activity == null && fragment == null){
            return
        }

        if (fragment != null) {
            if (checkIfMissingPermissions(fragment, 1)) {
                return
            }
        } else {
            if (checkIfMissingPermissions(activity, 1)) {
                return
            }
        }
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        imageUploadLauncher.launch(intent)
    }

    /**
     * Holds either a picked location with its FileResult, or a ready File. execute turns that into
     * an Uploadable and forwards it to the processor; a null result is reported to the host as
     * document_upload_error.
     */
    class UploadTask {

        var mHost: UploadHost
        private var mLocation: String? = null
        private var mPathAndName: FilePicker.FileResult? = null
        private var mDefaultName: String? = null
        private var mFile: File? = null
        private var mUploadProcessor: ProcessUpload

        constructor(
            host: UploadHost,
            processUpload: ProcessUpload,
            location: String?,
            pathAndName: FilePicker.FileResult?,
            defaultName: String?
        ) {
            mHost = host
            mLocation = location
            mPathAndName = pathAndName
            mDefaultName = defaultName
            mUploadProcessor = processUpload
        }

        /**
         * Used when a local file already exists. Path, name, MIME type and length are read from
         * the file itself when the task runs.
         */
        constructor(
            host: UploadHost,
            processUpload: ProcessUpload,
            file: File?
        ) {
            mHost = host
            mUploadProcessor = processUpload
            mFile = file
        }

        private fun getUploadable(
            location: String?,
            pathAndName: FilePicker.FileResult?,
            defaultName: String?,
            file: File?
        ): Uploadable? {
            var uploadable: Uploadable? = null

            if (file != null) {
                val path = file.path
                val name = file.name
                val mimeType = FilePicker.getMimeType(file)
                val length = file.length()
                val result = FilePicker.FileResult(path, name, mimeType, length)
                return Uploadable(file, null, result)
            }

            if (location != null &&
                (location.startsWith("content://") || location.lowercase(Locale.US)
                    .startsWith("http"))) {
                val descriptor: ParcelFileDescriptor?
                try {
                    descriptor =
                        DomoApplication.get().contentResolver.openFileDescriptor(Uri.parse(location), "r")
                    uploadable = Uploadable(null, descriptor, pathAndName!!)
                } catch (oops: Throwable) {
                    val msg =
                        "can't uploadOnBackgroundThread document because we failed to import the remote file : " + location
                    if (Timber.treeCount > 0) {
                        Timber.wtf(oops, msg)
                    }
                    return null
                }
            } else {
                // A null location with no file gives null, which execute reports as an upload
                // error.
                if (location == null) {
                    return uploadable
                }
                val file = File(location)
                if (!file.exists()) {
                    val msg =
                        "can't uploadOnBackgroundThread document because we couldn't find it after we had parsed it.. " + location
                    val e = IllegalStateException(msg)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, msg)
                    }
                    // uploadable is still null at this point, so a missing file also ends as an
                    // upload error.
                    return uploadable
                }
                uploadable = Uploadable(file, null, pathAndName!!)
            }

            // Only location-based uploadables reach this point. The name and MIME type fixes below
            // change pathAndName after the Uploadable was built with it.
            if (TextUtils.isEmpty(pathAndName!!.name)) {
                val msg =
                    "we didn't find a name on the document... so we're going to use the passed in default"
                val e = IllegalStateException(msg)
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, msg)
                }
                // defaultName may itself be null. In that case no extension is found, and the MIME
                // type is left unchanged.
                pathAndName.name = defaultName
            }

            val extension = FilePicker.getExtension(pathAndName.name)
            if (!TextUtils.isEmpty(extension)) {
                // Any extension whose lowercase form ends in apk sets the package-archive MIME
                // type, matching the .apk handling used for downloads.
                if (extension!!.lowercase(Locale.US).endsWith("apk")) {
                    pathAndName.mimeType =
                        "application/vnd.android.package-archive"
                }
            }
            return uploadable
        }

        /**
         * getUploadable runs inside the coroutine started by the imported launch extension, not on
         * the caller's thread. The host's onError is explicitly switched to the main dispatcher.
         */
        fun execute() {
            GlobalScope.launch {
                val uploadable = getUploadable(mLocation, mPathAndName, mDefaultName, mFile)
                if (uploadable != null) {
                    mUploadProcessor.uploadInBackground(mHost, uploadable)
                } else {
                    withContext(Dispatchers.Main) {
                        mHost.onError(R.string.document_upload_error)
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Upper bound on the bytes requested per transferFrom call in copyFile.
         */
        private const val FILE_COPY_BUFFER_SIZE = 31457280L
        /**
         * FileProvider.getUriForFile needs a provider registered under exactly this authority.
         */
        private const val FILE_PROVIDER_AUTHORITY = "com.selsavan.android.files"

        /**
         * Storage permissions are requested only below Android 13 (TIRAMISU). From 13 on, and for
         * a null activity, this returns false, meaning nothing is missing and the caller
         * continues.
         */
        @JvmStatic
        fun checkIfMissingPermissions(
            activity: Activity?,
            permissionRequestCode: Int
        ): Boolean {
            if (activity == null) {
                return false
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                false
            } else {
                checkIfMissingPermissions(activity, permissionRequestCode, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
            }
        }

        /**
         * Returns true right after starting a request for the missing permissions. The caller must
         * stop and wait for the grant result under permissionRequestCode.
         */
        fun checkIfMissingPermissions(
            activity: Activity?,
            permissionRequestCode: Int,
            perms: Array<String>
        ): Boolean {
            if (activity == null) {
                return false
            }
            if (!EasyPermissions.hasPermissions(activity, *perms)) {
                EasyPermissions.requestPermissions(
                    activity,
                    activity.getString(R.string.rationale_permission_storage),
                    permissionRequestCode, *perms
                )
                return true
            }
            return false
        }

        /**
         * Fragment version of the storage check. From Android 13 on, and for a null fragment, it
         * reports nothing missing.
         */
        @JvmStatic
        fun checkIfMissingPermissions(
            fragment: Fragment?,
            permissionRequestCode: Int
        ): Boolean {
            if (fragment == null) {
                return false
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                false
            } else {
                checkIfMissingPermissions(fragment, permissionRequestCode, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
            }
        }

        fun checkIfMissingPermissions(
            fragment: Fragment?,
            permissionRequestCode: Int,
            perms: Array<String>
        ): Boolean {
            if (fragment == null) {
                return false
            }
            // A detached fragment has no context. Returning false here keeps requireContext below
            // from throwing.
            if(fragment.context == null){
                return false
            }

            if (!EasyPermissions.hasPermissions(fragment.requireContext(), *perms)) {
                EasyPermissions.requestPermissions(
                    fragment,
                    fragment.requireContext().getString(R.string.rationale_permission_storage),
                    permissionRequestCode, *perms
                )
                return true
            }
            return false
        }

        /**
         * Delegates to the application's ImageUtils, which loads previewUrl against the app's URL
         * base into the view.
         */
        fun loadPreview(
            previewUrl: String?,
            imageView: ImageView,
            onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener?
        ) {
            val imageUtils = DomoApplication.getApplicationComponent().imageUtils
            imageUtils.loadImageWithDomoUrlBase(imageView, previewUrl, onBitmapLoadedCallback)
        }

        /**
         * Only an exact match on the media documents provider authority counts.
         */
        private fun isMediaDocumentProvider(uri: Uri): Boolean {
            val documentId = "com.android.providers.media.documents"
            return documentId == uri.authority
        }

        /**
         * Loads a document page into cardImage at its parent's width. The cleaned id is kept as a
         * view tag, so a reused view showing another document is cleared first. A per-call UUID
         * tag on the parent lets only the latest request load once layout is pending. On load
         * error, a generic file drawable replaces the image, or loadPreview is tried.
         */
        @JvmStatic
        @JvmOverloads
        fun loadDocumentImage(
            documentIdAndRevisionIn: String?,
            page: Int,
            previewUrl: String?,
            mimeType: String?,
            cardImage: ImageView,
            onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener? = null
        ) {
            val documentIdAndRevision = cleanDocumentAndRevision(documentIdAndRevisionIn)

            if (documentIdAndRevision.isNullOrEmpty()) {
                return
            }

            // cache the document id and revision on the view to prevent reloading.
            val `object` = cardImage.getTag(R.id.document_image_cache)
            // Only a missing or different cached id clears the bitmap. The same id keeps the
            // current image while the reload runs.
            if (`object` !is String || !org.apache.commons.codec.binary.StringUtils.equals(
                    `object`,
                    documentIdAndRevision
                )
            ) {
                // they're not equal remove the old image
                cardImage.setImageBitmap(null)
            }
            cardImage.setTag(
                R.id.document_image_cache,
                documentIdAndRevision
            )
            // The parent must be a View; its width, not the ImageView's, is the width requested
            // from the loader.
            val wrapper = cardImage.parent as View
            val callback: DownloadImageCallback = object : DownloadImageCallback {
                override fun onCancel() {
                    onBitmapLoadedCallback?.onCancel()
                }

                override fun onSuccess() {
                    cardImage.scaleX = 1f
                    cardImage.scaleY = 1f
                    // The loaded drawable is expected to be a BitmapDrawable. Scale is reset to 1
                    // before the listener is told.
                    val bitmapDrawable = cardImage.drawable as BitmapDrawable
                    onBitmapLoadedCallback?.onSuccess(bitmapDrawable)
                }

                override fun onError() {
                    // When both are empty the preview load is tried. Otherwise mimeType wins over
                    // previewUrl as the source for GenericFileDrawable, e.g. "application/pdf" is
                    // used even when a preview URL exists.
                    if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(previewUrl)) {
                        loadPreview(previewUrl, cardImage, onBitmapLoadedCallback)
                    } else {
                        var url: String? = null
                        if (!TextUtils.isEmpty(mimeType)) {
                            url = mimeType
                        } else if (!TextUtils.isEmpty(previewUrl)) {
                            url = previewUrl
                        }
                        val drawable = GenericFileDrawable(url!!)
                        cardImage.setImageDrawable(drawable)
                        onBitmapLoadedCallback?.onSuccess(drawable)
                    }
                }
            }
            if (wrapper.width > 0 && wrapper.height > 0) {
                val imageUtils =
                    DomoApplication.getApplicationComponent().imageUtils
                imageUtils.loadDocumentImage(
                    cardImage,
                    documentIdAndRevision, page, wrapper.width, callback
                )
            } else {
                // The UUID marks this call. A later call on the same wrapper overwrites the tag,
                // so an older pending listener sees a mismatch and skips its load.
                val uuid = UUID.randomUUID().toString()
                wrapper.setTag(R.id.unique_instance_tag, uuid)
                // Waits when the wrapper has never been laid out or a layout is pending. Otherwise
                // it was laid out at zero size and the load runs right away with that width.
                if (!ViewCompat.isLaidOut(wrapper) || wrapper.isLayoutRequested) {
                    // load once the wrapper has been laid out and has a size
                    wrapper.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself on the first layout change, whether or
                            // not it goes on to load.
                            view.removeOnLayoutChangeListener(this)
                            if (view.getTag(R.id.unique_instance_tag) == uuid) {
                                val imageUtils =
                                    DomoApplication.getApplicationComponent()
                                        .imageUtils
                                imageUtils.loadDocumentImage(
                                    cardImage,
                                    documentIdAndRevision, page, view.width, callback
                                )
                            }
                        }
                    })
                } else {
                    // The tag was set a few lines above on this same call, so this check only
                    // stops the load if it has since been replaced.
                    if (wrapper.getTag(R.id.unique_instance_tag) != uuid) {
                        return
                    }
                    val imageUtils =
                        DomoApplication.getApplicationComponent().imageUtils
                    imageUtils.loadDocumentImage(
                        cardImage,
                        documentIdAndRevision, page, wrapper.width, callback
                    )
                }
            }
        }

        /**
         * Empty input gives null. A missing revision, or the literal "undefined" or "null", is
         * replaced by the newest non-deleted local revision. If none exists, a revision load is
         * started and "-1" is used. Examples: "42" with local revision 9 gives "42:9"; "42:null"
         * with no row gives "42:-1"; "42:5" is returned unchanged.
         */
        @JvmStatic
        fun cleanDocumentAndRevision(documentIdAndRevision: String?) : String?{
            if (TextUtils.isEmpty(documentIdAndRevision)) {
                return null
            }

            var docRevisionId = documentIdAndRevision
            val split = splitDocumentIdAndRevision(documentIdAndRevision)
            if (split!!.size == 1 || split[1] == "undefined" || split[1] == "null") {
                val newId = loadRevisionId(split[0])
                if(!newId.isNullOrEmpty()){
                    docRevisionId = split[0] + ":" + newId
                } else {
                    //this data card isn't in the table.. that means that we don't know about it.. we're gonna do our best reaching out
                    DomoApplication.getApplicationComponent().documentService.loadDocumentRevisions(split[0], null, true)
                    docRevisionId = split[0] + ":-1"
                }
            }
            return docRevisionId
        }

        /**
         * Copies the uploadable's input stream into destFile through file channels, closing all
         * four resources via use. A directory at destFile raises IOException. An existing file is
         * truncated by FileOutputStream and overwritten.
         */
        @Throws(IOException::class)
        fun copyFile(uploadable: Uploadable, destFile: File) {
            if (destFile.exists() && destFile.isDirectory) {
                throw IOException("Destination '$destFile' exists but is a directory")
            }
            uploadable.getFileInputStream().use { fis ->
                FileOutputStream(destFile).use { fos ->
                    fis.channel.use { source ->
                        fos.channel.use { destination ->
                            var position: Long = 0
                            val count: Long = source.size()
                            // transferFrom can move fewer bytes than asked, so position advances
                            // by the returned count. Example: a source of the cap plus 10 bytes is
                            // copied as one full chunk, then 10 bytes.
                            while (position < count) {
                                val size: Long = count - position
                                position += destination.transferFrom(
                                    source,
                                    position,
                                    if (size > FILE_COPY_BUFFER_SIZE) FILE_COPY_BUFFER_SIZE else size
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Copies the uploadable into a new temp file whose extension comes from its MIME type. It
         * returns a file-backed Uploadable with the same FileResult, or null when any step throws,
         * including a null pathAndName.
         */
        @JvmStatic
        fun saveUploadableLocallyToFile(uploadable: Uploadable): Uploadable? {
            val fileUtils = DomoApplication.getApplicationComponent().fileUtils
            val file: File
            try {
                val path = uploadable.pathAndName
                val mime = path!!.mimeType
                // An unknown or null MIME type gives a null extension, which is passed on
                // unchanged to createTempFileUri.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                file = fileUtils.createTempFileUri(extension)
                copyFile(uploadable, file)
            } catch (oops: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(oops, "Failed to copy remote file locally..")
                }
                return null
            }
            return Uploadable(file, null, uploadable.pathAndName)
        }

        /**
         * Splits on every colon and keeps empty parts: "a:b:c" gives three parts and "a:" gives
         * "a" and "". Empty input gives null.
         */
        @JvmStatic
        fun splitDocumentIdAndRevision(documentIdAndRevision: String?): Array<String>? {
            if (TextUtils.isEmpty(documentIdAndRevision)) {
                return null
            }
            return try {
                documentIdAndRevision!!.split(Regex(":")).toTypedArray()
            } catch (oops: Throwable) {
                null
            }
        }

        /**
         * @return - The revision id if found, or null.
         */
        private fun loadRevisionId(docId: String): String? {
            // Asks the content provider for the highest dataFileRevisionId among non-deleted rows
            // of docId, with LIMIT 1 appended to the sort order. A null cursor, an empty result or
            // any exception (which is logged) leads to the null below.
            try {
                DomoApplication.get().contentResolver.query(
                    DocumentRevision.CONTENT_URI,
                    null,
                    "dataFileId=? AND datetimeDeleted IS NULL",
                    arrayOf(docId),
                    "dataFileRevisionId desc LIMIT 1"
                ).use { cursor ->
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val wrapped = DocumentRevisionRecord.wrapCursor(cursor)
                            return wrapped.dataFileRevisionId().toString()
                        }
                    }
                }
            } catch (oops: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(oops, "failed to load revision id in DocumentUtils")
                }
            }
            return null
        }
    }

}
