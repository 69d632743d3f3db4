/*
 * Builds image URLs from the injected API endpoint and loads them into ImageViews with Picasso,
 * then decodes, saves, crops and converts bitmaps. Most loaders check the view and the key first,
 * then build a URL from one of the create* helpers, then hand it to Picasso.get() or a separate
 * lazily built Picasso. Document previews go through a shared PicassoChainRequester.
 * DisplayFullImageTask and SaveFullImageTask hold their activity weakly, do their work inside the
 * activity's launch scope, and touch the UI only after switching to the main dispatcher. The
 * companion saves to the device gallery through MediaStore, using a pending row on Android Q and
 * above.
 */
package com.selsavan.taka.util

import android.animation.Animator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.network.authentication.AuthManager
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Locale
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.droidsonroids.gif.GifDrawable

import timber.log.Timber

/**
 * Util class for loading images into views.
 */
class ImageUtils {
    /**
     * Base URL that most create* helpers and loaders put in front of their paths. Like the other
     * lateinit fields, it must be injected before any method reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @Named("domo")
    lateinit var mApiEndpoint: ApiEndpoint

    @Inject
    lateinit var mAuthManager: AuthManager

    @Inject
    lateinit var mContext: Context

    /**
     * Shared by every loadDocumentImage call on this instance; each call passes its own random
     * request id.
     */
    private val mPicassoChainRequester = PicassoChainRequester()

    /**
     * Picks the URL by prefix. An imageUrl starting with "http" is used unchanged; "img/a.png"
     * becomes url + "/img/a.png"; "/img/a.png" is appended as is, so both relative forms end in
     * one slash. A null view or an empty url only logs a warning, and the callback is never
     * called.
     */
    @JvmOverloads
    fun loadAppStoreImage(
        view: ImageView?,
        imageUrl: String,
        callback: Callback? = null
    ) {
        if (view == null || TextUtils.isEmpty(imageUrl)) {
            if (view == null) {
                Timber.w("AppStore image view is null")
            } else {
                Timber.w("AppStore image url is empty")
            }

            return
        }

        // relative paths are resolved against the api endpoint
        val baseUrl: String = if (imageUrl.startsWith("http")) {
            imageUrl
        } else if (!imageUrl.startsWith("/")) {
            "${mApiEndpoint.url}/$imageUrl"
        } else {
            mApiEndpoint.url + imageUrl
        }

        // get picasso instance appropriate
        val picassoForThisView: Picasso = if (!imageUrl.startsWith("http")) {
            // Endpoint-relative paths use the shared Picasso.get() singleton. Absolute URLs use a
            // separate Picasso instance, built once and reused, so they do not share the
            // singleton's cache or configuration.
            Picasso.get()
        } else {
            sAbsoluteUrlPicasso
        }

        // Picasso can throw synchronously, for example on a URL it cannot parse. Those failures
        // are logged here instead of crashing the caller.
        try {
            picassoForThisView.load(baseUrl)
                .error(R.drawable.ic_phosphor_chartselect)
                .into(view, callback)
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "Failed to load domoapp url ")
            // Callback.onError takes an Exception, so a non-Exception Throwable such as an Error
            // is only logged and the callback hears nothing.
            if (throwable is Exception && callback != null) {
                callback.onError(throwable)
            }
        }
    }

    /**
     * For example, connector "c1" with MEDIUM gives url +
     * "/api/data/v1/connectors/display/c1/images/96.png"; the enum's size string becomes the file
     * name.
     */
    private fun createConnectorSizedUrl(
        connectorId: String,
        enumType: DATA_SOURCE_IMAGE_SIZE
    ): String {
        return String.format(
            mApiEndpoint.url + "/api/data/v1/connectors/display/%s/images/%s.png",
            connectorId, enumType.size)
    }

    private fun createDataSourceThumbUrl(dataSource: String): String {
        return createDataSourceSizedUrl(dataSource, DATA_SOURCE_IMAGE_SIZE.THUMB)
    }

    /**
     * Returns a relative path with no endpoint prefix, unlike the other URL builders here.
     */
    fun buildDomoAppUrlFromId(domoAppsId: String): String {
        return String.format("/api/library/v1/images/%s", domoAppsId)
    }

    /**
     * Same pattern as the connector URL, but under the providers path; THUMB gives
     * ".../images/48.png".
     */
    fun createDataSourceSizedUrl(
        dataSource: String,
        enumType: DATA_SOURCE_IMAGE_SIZE
    ): String {
        return String.format(
            mApiEndpoint.url + "/api/data/v1/providers/%s/images/%s.png",
            dataSource, enumType.size)
    }

    /**
     * Appends path verbatim, so path needs its own leading slash.
     */
    fun createThirdPartyImageUrl(path: String): String {
        return mApiEndpoint.url + path
    }

    /**
     * The first %s is filled from UserImageSize and the second with the user id.
     */
    fun createUserProfileImageLargeUrl(userId: String): String {
        return String.format(
            mApiEndpoint.url + "/avatar/%s/%s",
            UserImageSize.UpTo600, userId)
    }

    /**
     * The size segment is fixed at "180" and the avatar key goes into the key query parameter.
     */
    fun createUserProfileImageLargeUrlByKey(avatarKey: String): String {
        return String.format(
            mApiEndpoint.url + "/avatar/userImage/%s?key=%s",
            "180", avatarKey)
    }

    fun createUserProfileImageThumbUrl(userId: String): String {
        return String.format(
            mApiEndpoint.url + "/avatar/%s/%s",
            UserImageSize.Full, userId)
    }

    /**
     * The same key-based form as the large variant, with a fixed "100" size segment.
     */
    fun createUserProfileImageThumbUrlByKey(avatarKey: String): String {
        return String.format(
            mApiEndpoint.url + "/avatar/userImage/%s?key=%s",
            "100", avatarKey)
    }

    /**
     * The image id is inserted directly as the last path segment.
     */
    fun getDataFileImageUrl(imageId: String): String {
        return String.format(mApiEndpoint.url + "/api/data/v1/data-files/%s", imageId)
    }

    fun getGroupAvatarURL(groupId: String): String {
        return String.format(mApiEndpoint.url + "/api/content/v1/avatar/GROUP/%s", groupId)
    }

    /**
     * Cancels any Animator stored under R.id.image_animation_tag before swapping the bitmap. The
     * tag must hold an Animator or nothing, because the cast throws on any other type.
     */
    fun loadBitmapIntoImage(view: ImageView, bitmapFromMemCache: Bitmap) {
        var anim = view.getTag(R.id.image_animation_tag) as Animator?
        if (anim != null) {
            anim.cancel()
        }
        view.setImageBitmap(bitmapFromMemCache)
    }

    /**
     * Display the domo company logo on this view.
     */
    fun loadCompanyLogo(view: ImageView?) {
        if (view == null) {
            return
        }
        // Uses the shared Picasso singleton with no error drawable, so on failure the view keeps
        // whatever it showed before.
        Picasso.get().load(mApiEndpoint.url + "/api/content/v1/customer-states/companyLogo").into(view)
    }

    /**
     * Display the domo company logo on this view for a non-active session
     */
    fun loadCompanyLogoForSession(
        view: ImageView?,
        token: String?,
        apiEndpoint: ApiEndpoint
    ) {
        if (view == null) {
            return
        }

        // The token is turned into a URL suffix by MultipleUserInstanceUtil and appended after the
        // logo path. The caller's apiEndpoint is used instead of the injected one, so this works
        // for a session other than the active one.
        val endpoint = "/api/content/v1/customer-states/companyLogo" +
            MultipleUserInstanceUtil.getDynamicOauthTokenUrl(token)
        Picasso.get().load(apiEndpoint.url + endpoint).into(view)
    }

    fun loadConnectorSizedImage(
        view: ImageView?,
        connectorId: String?,
        size: DATA_SOURCE_IMAGE_SIZE
    ) {
        // A null view or an empty id returns silently; after this check the !! below cannot throw.
        if (view == null || TextUtils.isEmpty(connectorId)) {
            return
        }
        val picassoForURI: Picasso = Picasso.get()
        picassoForURI.load(createConnectorSizedUrl(connectorId!!, size))
            .error(R.drawable.ic_phosphor_plug)
            .into(view)
    }

    fun loadDataSourceImage(view: ImageView, dataSourceImage: String?) {
        loadDataSourceSizedImage(
            view,
            dataSourceImage,
            DATA_SOURCE_IMAGE_SIZE.THUMB
        )
    }

    /**
     * loadDataSourceImage is this method with THUMB. A missing image falls back to the file icon.
     */
    fun loadDataSourceSizedImage(
        view: ImageView?,
        dataSourceImage: String?,
        size: DATA_SOURCE_IMAGE_SIZE
    ) {
        if (view == null || TextUtils.isEmpty(dataSourceImage)) {
            return
        }
        val picassoForURI: Picasso = Picasso.get()
        picassoForURI.load(createDataSourceSizedUrl(dataSourceImage!!, size))
            .error(R.drawable.ic_phosphor_file)
            .into(view)
    }

    /**
     * A null view calls callback.onCancel, while an id that cannot be parsed calls
     * callback.onError; the two cases are kept apart so callers can tell them apart.
     */
    fun loadDocumentImage(
        view: ImageView?, id: String, page: Int, width: Int,
        callback: DownloadImageCallback?
    ) {
        if (view == null) {
            if (callback != null) {
                callback.onCancel()
            }
            return
        }

        // A width of 0 means "unspecified" and becomes DEFAULT_DOCUMENT_WIDTH (750); any other
        // value, even a negative one, is passed through.
        val requestWidth = if (width == 0) DEFAULT_DOCUMENT_WIDTH else width
        val urlString = createDocumentUrl(id, page, requestWidth.toString())

        // empty urls should be stopped here, a valid url needs a well-formed document id
        if (TextUtils.isEmpty(urlString)) {
            if (callback != null) {
                callback.onError()
            }
            return
        }

        // A fresh UUID per call gives each request its own id, even when the same page is
        // requested twice.
        val requestId = UUID.randomUUID().toString()
        mPicassoChainRequester.request(urlString!!, view, callback, requestId)
    }

    /**
     * Only the host of domoAppsUrl is kept; its path and scheme are dropped, and the thumbnail is
     * always fetched over https from "/thumbnail.png" on that host. The thumbnail flag is not
     * read.
     */
    fun loadDomoAppImage(view: ImageView?, domoAppsUrl: String, thumbnail: Boolean) {
        if (view == null || TextUtils.isEmpty(domoAppsUrl)) {
            var message = "Domo app "
            if (view == null) {
                message += "view is null"
            } else {
                message += "url is empty"
            }
            Timber.w(message)
            return
        }

        val picassoForThisView: Picasso = sAbsoluteUrlPicasso

        try {
            // URI throws URISyntaxException on a malformed string; the catch below logs it, and no
            // callback exists to notify.
            val uri = URI(domoAppsUrl)
            picassoForThisView.load("https://" + uri.host + "/thumbnail.png")
                .error(R.drawable.ic_phosphor_chartselect)
                .into(view)
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "Failed to load domoapp url ")
        }

    }

    /**
     * url must start with "/", because it is appended directly to the endpoint. Callback rules: a
     * null view calls onCancel, an empty url calls onError, and both are called when both hold.
     */
    fun loadImageWithDomoUrlBase(
        view: ImageView?,
        url: String?,
        callback: LoaderViewHolder.BitmapLoadedListener?
    ) {
        if (view == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                if (view == null) {
                    callback.onCancel()
                }
                if (TextUtils.isEmpty(url)) {
                    callback.onError()
                }
            }

            return
        }

        // Picasso's Callback is adapted to the BitmapLoadedListener, so the listener's onSuccess
        // receives the loaded drawable.
        Picasso.get().load(mApiEndpoint.url + url)
            .into(view, object : Callback {
                override fun onError(exception: Exception?) {
                    callback?.onError()
                }

                // Visibility and scale are reset before reporting success, so a view that was
                // hidden or scaled for a loading animation shows at full size.
                override fun onSuccess() {
                    view.visibility = View.VISIBLE
                    view.scaleX = 1f
                    view.scaleY = 1f

                    // Relies on the drawable Picasso set being a BitmapDrawable; any other
                    // drawable type would make this cast throw.
                    val thumbnailBitmap = (view.drawable as BitmapDrawable)
                    callback?.onSuccess(thumbnailBitmap)
                }
            })
    }

    fun loadUserProfileImageLarge(view: ImageView?, userId: String) {
        if (view == null || TextUtils.isEmpty(userId)) {
            return
        }
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha, halving
        // memory for large avatars.
        Picasso.get().load(createUserProfileImageLargeUrl(userId))
            .config(Bitmap.Config.RGB_565)
            .into(view)
    }

    fun loadUserProfileImageThumb(view: ImageView?, userId: String) {
        if (view == null || TextUtils.isEmpty(userId)) {
            return
        }
        // CropCircleTransformation runs after decoding, so the thumbnail is shown as a circle.
        Picasso.get().load(createUserProfileImageThumbUrl(userId))
            .config(Bitmap.Config.RGB_565)
            .transform(CropCircleTransformation())
            .into(view)
    }

    /**
     * Builds the v2 avatar path with a fixed "thumb" size segment.
     */
    fun newCreateUserProfileImageThumbUrl(userId: String): String {
        return String.format(
            mApiEndpoint.url + "/v2/avatar/%s/%s",
            "thumb", userId)
    }


    /**
     * String constants for the size segment of the /avatar/<size>/<userId> URLs.
     */
    interface UserImageSize {
        companion object {
            val Full = "full"
            val UpTo600 = "upto600"
        }
    }

    /**
     * Decodes an image stream into a GifDrawable or a Bitmap and shows it in mImageView, then
     * reports to mCallback. Call execute with the stream as the first argument.
     */
    @Instrumented
    class DisplayFullImageTask(
        activity: Activity,
        private val mMimeType: String,
        private val mImageView: ImageView,
        private val mCallback: Callback?
    ) {
        /**
         * Held weakly so a pending decode does not keep a finished activity in memory; every use
         * re-reads it and may get null.
         */
        private val mActivity: WeakReference<Activity> = WeakReference(activity)

        /**
         * Takes ownership of inputStream and always closes it in finally. Returns a GifDrawable, a
         * Bitmap, or null on any failure, including OutOfMemoryError.
         */
        fun getImageObject(inputStream: InputStream): Any? {
            return try {
                var imageObject: Any? = null

                // The match on mMimeType is exact and case-sensitive; only "image/gif" takes the
                // GIF path, and everything else is decoded as a bitmap.
                if (mMimeType == "image/gif") {
                    var bytes: ByteArray? = null
                    try {
                        // The whole stream is read into bytes first so the same data can be
                        // decoded a second time as a bitmap if GifDrawable rejects it.
                        bytes = getBytes(inputStream)
                        imageObject = GifDrawable(bytes)
                    } catch (throwable: Throwable) {
                        Timber.wtf(throwable, "Failed to play gif")
                        // bytes is null only when reading the stream itself failed, and then there
                        // is nothing to retry.
                        if (bytes != null) {
                            try {
                                imageObject = BitmapFactoryInstrumentation.decodeByteArray(
                                    bytes, 0,
                                    bytes.size
                                )
                            } catch (throwable: Throwable) {
                                Timber.wtf(throwable, "failed to recover and show byte array as bitmap")
                            }

                        }
                    }

                } else {
                    // decodeStream may return null for data it cannot decode, which execute treats
                    // the same as an error.
                    imageObject = BitmapFactoryInstrumentation.decodeStream(inputStream)
                }

                imageObject
            } catch (e: OutOfMemoryError) {
                // for OOM errors
                Timber.wtf(e, "Failed to downloaded image - OOM")
                null
            } catch (e: Throwable) {
                // for normal errors.
                Timber.wtf(e, "Failed to downloaded image")
                null
            } finally {
                // be sure to close the input stream
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // there is not much to do about a closing error
                }

            }
        }

        /**
         * Only params[0] is used. If the activity is already gone, the stream is closed here,
         * because getImageObject will never run to close it.
         */
        fun execute(vararg params: InputStream) {
            val activity = mActivity.get() ?: run {
                try { params.firstOrNull()?.close() } catch (e: IOException) { }
                return
            }
            // Decoding runs inside the activity's launch scope; only the view updates move to
            // Dispatchers.Main.
            activity.launch {
                val imageObject: Any? = getImageObject(params[0])
                withContext(Dispatchers.Main) {
                    // The activity is read again after decoding, because it may have been
                    // collected or finished while the image was decoded.
                    val mActivity = mActivity.get()
                    if (mActivity != null) {
                        // A finishing or destroyed activity gets no view update and no callback at
                        // all.
                        if (mActivity.isFinishing || mActivity.isDestroyed) {
                            return@withContext
                        }

                        // A null result reports onError(null), because there is no exception to
                        // pass on.
                        if (imageObject == null) {
                            if (mCallback != null) {
                                mCallback.onError(null)
                            }
                            return@withContext
                        }

                        mImageView.visibility = View.VISIBLE
                        // A GIF is set as a drawable so it animates. Anything else is a Bitmap and
                        // goes through loadBitmapIntoImage, which also cancels a tagged animation.
                        if (imageObject is GifDrawable) {
                            mImageView.setImageDrawable(imageObject)
                        } else {
                            DomoApplication.getApplicationComponent().imageUtils
                                .loadBitmapIntoImage(mImageView, imageObject as Bitmap)
                        }

                        // success
                        if (mCallback != null) {
                            mCallback.onSuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets each saveImageToGallery overload pass, as a lambda, how to write its bytes into the
     * MediaStore output stream. An IOException thrown here is caught by the private helper.
     */
    fun interface OutputStreamRunnable {
        @Throws(IOException::class)
        fun run(os: OutputStream)
    }

    /**
     * Copies an image stream into the gallery and reports the result with a Snackbar on the
     * activity's content view.
     */
    class SaveFullImageTask(
        activity: Activity,
        private val mContentType: String,
        private val mTitle: String
    ) {
        private val mActivity: WeakReference<Activity> = WeakReference(activity)

        /**
         * Returns at once if the activity is already gone. Inside the coroutine the activity is
         * checked again and the stream is closed before giving up.
         */
        fun execute(vararg params: InputStream) {
            val activity = mActivity.get() ?: return
            activity.launch {
                val activity = mActivity.get()
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    try { params.firstOrNull()?.close() } catch (e: IOException) { }
                    return@launch
                }

                // params[0] throws when execute got no arguments; that failure is logged and the
                // save is abandoned.
                val inputStream: InputStream
                try {
                    inputStream = params[0]
                } catch (throwable: Throwable) {
                    Timber.wtf(throwable, "failed to save full image task")
                    return@launch
                }
                try {
                    // use closes the stream after the save, whether it succeeds or throws. The
                    // file name is the escaped title plus the current time in milliseconds, so
                    // repeated saves of one title get different names.
                    inputStream.use { inputStream ->
                        val imageSaved = saveImageToGallery(
                            activity,
                            FileUtils.escapeStringAsFilename(mTitle + System.currentTimeMillis())!!,
                            inputStream, mContentType
                        )

                        // The Snackbar is shown on the main thread, and only while the activity is
                        // still referenced and not finishing or destroyed.
                        withContext(Dispatchers.Main) {
                            if (mActivity.get() != null) {
                                if (!(activity.isFinishing || activity.isDestroyed)) {
                                    // A success message stays for LENGTH_SHORT, while a failure
                                    // stays for LENGTH_LONG.
                                    if (imageSaved) {
                                        Snackbar.make(
                                            activity.findViewById(android.R.id.content),
                                            activity.getString(R.string.image_saved),
                                            Snackbar.LENGTH_SHORT
                                        )
                                            .show()
                                    } else {
                                        Snackbar.make(
                                            activity.findViewById(android.R.id.content),
                                            activity.getString(R.string.image_save_error),
                                            Snackbar.LENGTH_LONG
                                        )
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    Timber.wtf(throwable, "failed to save full image task")
                }
            }
        }
    }

    /**
     * Each size string becomes the PNG file name in the data source and connector image URLs, for
     * example LARGE gives "480.png".
     */
    enum class DATA_SOURCE_IMAGE_SIZE(val size: String) {
        THUMB("48"), MEDIUM("96"), LARGE("480")
    }

    companion object {
        /**
         * Used by loadDocumentImage when the caller passes width 0.
         */
        private const val DEFAULT_DOCUMENT_WIDTH = 750

        /**
         * Built on first use from the application context; Kotlin's lazy is synchronized by
         * default, so concurrent first calls still build one instance.
         */
        private val sAbsoluteUrlPicasso: Picasso by lazy {
            Picasso.Builder(DomoApplication.get()).build()
        }

        /**
         * Helper to save a full scale image to the photo gallery. This should never be called on the UI (main) thread.
         *
         * @param filename    the filename
         * @param imageStream the image stream
         * @param contentType the mime type of the image
         * @return true if the image was saved properly, false otherwise.
         */
        @JvmStatic
        fun saveImageToGallery(
            activity: Activity,
            filename: String,
            imageStream: InputStream,
            contentType: String?
        ): Boolean {
            // contentType must not be null, because the !! throws. The match ignores case:
            // "IMAGE/PNG" gives ".png", and any type other than GIF or PNG, for example
            // "image/webp", gets ".jpg".
            val extension = when {
                "image/gif".equals(contentType!!, ignoreCase = true) -> ".gif"
                "image/png".equals(contentType, ignoreCase = true) -> ".png"
                else -> ".jpg"
            }
            val fileUtils = DomoApplication.getApplicationComponent().fileUtils
            // Only this file's name reaches the private helper, as the MediaStore title; the bytes
            // go to the MediaStore row, not to this path.
            val imageFile = File(fileUtils.galleryDirectory, filename + extension)
            return saveImageToGallery(
                activity,
                imageFile,
                contentType,
                OutputStreamRunnable { os ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1. The input stream is not
                    // closed here; that is left to the caller.
                    var bytesRead = imageStream.read(buffer)
                    while (bytesRead != -1) {
                        os.write(buffer, 0, bytesRead)
                        bytesRead = imageStream.read(buffer)
                    }
                }
            )
        }

        /**
         * Helper to save a full scale image to the photo gallery. This should never be called on the UI (main) thread.
         *
         * @param activity the activity that owns the save process
         * @param filename the filename to use
         * @param bitmap   the bitmap to save
         */
        @JvmStatic
        fun saveImageToGallery(
            activity: Activity,
            filename: String,
            bitmap: Bitmap
        ): Boolean {
            val fileUtils = DomoApplication.getApplicationComponent().fileUtils
            // The name always gets ".png", matching the fixed "image/png" type.
            val imageFile = File(fileUtils.galleryDirectory, "$filename.png")
            return saveImageToGallery(
                activity,
                imageFile,
                "image/png",
                OutputStreamRunnable { os ->
                    bitmap.compress(CompressFormat.PNG, 0, os)
                })
        }

        /**
         * Helper to save a full scale image to the photo gallery. This should never be called on the UI (main) thread.
         *
         * @param imageFile            image file to use [File]
         * @param outputStreamRunnable [OutputStreamRunnable] to use with output file
         * @param contentType          mime type of [File]
         */
        private fun saveImageToGallery(
            activity: Activity,
            imageFile: File,
            contentType: String,
            outputStreamRunnable: OutputStreamRunnable
        ): Boolean {
            // Starts true and is cleared by any failing step: the insert, the stream opening, or
            // the write.
            var success = true
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, imageFile.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, contentType)

            // On Q and above, the row is placed in a subfolder of Pictures and marked
            // IS_PENDING=1, which hides it from other apps until the write finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Domo")
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            // insert returns null when the provider refuses the row; that counts as a failure and
            // nothing is written.
            val imageUri = activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values)
            if (imageUri != null) {
                var error: Exception? = null
                try {
                    // openOutputStream returning null sets success to false through the elvis
                    // branch; use closes the stream even if the runnable throws.
                    activity.contentResolver.openOutputStream(imageUri)?.use {
                        outputStreamRunnable.run(it)
                    } ?: run { success = false }
                } catch (e: Exception) {
                    error = e
                    success = false
                }

                // The error is only reported when at least one Timber tree is planted.
                if (error != null && Timber.treeCount > 0) {
                    Timber.wtf(error, "Could not save image to gallery")
                }

                // A failed write removes the row; otherwise the pending flag is cleared.
                if (!success) {
                    activity.contentResolver.delete(imageUri, null, null)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    activity.contentResolver.update(imageUri, values, null, null)
                }
            } else {
                success = false
            }

            return success
        }

        /**
         * Scales so the longer side equals maxSize and keeps the aspect ratio; 800x400 with
         * maxSize 200 gives 200x100, and a square gives maxSize x maxSize. The computed side is
         * truncated by toInt.
         */
        @JvmStatic
        private fun resizeBitmap(src: Bitmap, maxSize: Int): Bitmap {
            val width = src.width
            val height = src.height
            var computeWidth = -1
            var computeHeight = -1

            if (height > width) {
                computeHeight = maxSize
                computeWidth = (width.toFloat() / height.toFloat() * maxSize).toInt()
            } else if (width > height) {
                computeWidth = maxSize
                computeHeight = (height.toFloat() / width.toFloat() * maxSize).toInt()
            } else if (height == width) {
                computeWidth = maxSize
                computeHeight = maxSize
            }

            return Bitmap.createScaledBitmap(
                src, computeWidth,
                computeHeight, false
            )
        }

        /**
         * Converts a bitmap into a byte array
         *
         * @param bitmap Image in [Bitmap] form
         * @return Image in [ByteArray] form
         */
        @JvmStatic
        fun bitmapToByteArray(bitmap: Bitmap?): ByteArray? {
            // A null bitmap gives a null array rather than an exception.
            if (bitmap == null)
                return null
            val outputStream = ByteArrayOutputStream()

            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(CompressFormat.PNG, 100, outputStream)
            return outputStream.toByteArray()
        }

        /**
         * Utility to center crop a bitmap.
         *
         * @param source    the source bitmap
         * @param newWidth  the finishing width
         * @param newHeight the finishing height
         * @return a centered, cropped bitmap
         */
        fun centerCropBitmap(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            // Takes the larger of the two scale factors so the scaled image covers the whole
            // target, then centres it and lets the canvas clip the overflow.
            val srcWidth = source.width.toFloat()
            val srcHeight = source.height.toFloat()

            // create the scale and then use that to get the scale needed
            val scale = Math.max(newWidth / srcWidth, newHeight / srcHeight)
            var scaledWidth = scale * srcWidth
            var scaledHeight = scale * srcHeight

            // determine the offsets for the rect
            val leftOffset = (newWidth - scaledWidth) / 2
            // Example: a 200x100 source cropped to 100x100 gives scale max(0.5, 1) = 1, a scaled
            // size of 200x100, leftOffset (100-200)/2 = -50 and topOffset 0.
            val topOffset = (newHeight - scaledHeight) / 2

            // set the new dimensions
            scaledWidth += leftOffset.toFloat()
            // Adding the offsets turns the sizes into the right and bottom edges; in the example
            // the rect becomes (-50, 0, 150, 100), so 50 pixels are cut from each side.
            scaledHeight += topOffset.toFloat()
            val destRect = RectF(leftOffset, topOffset, scaledWidth, scaledHeight)

            // create the bitmap that we want back
            val dest = Bitmap.createBitmap(newWidth, newHeight, source.config)

            // draw the bitmap
            val destCanvas = Canvas(dest)
            // A null source rect draws the whole source bitmap, scaled into destRect.
            destCanvas.drawBitmap(source, null, destRect, null)

            return dest
        }

        @JvmStatic
        fun createDocumentUrl(documentId: String, page: Int, width: String): String? {
            try {
                // The id must be in "a:b" form; trailing empty parts are dropped, so "a:" leaves
                // one part, ids[1] throws, and the catch returns null.
                val ids = documentId.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // Example: id "a:b", page 2, width "750" fills
                // ".../doc-previews/a/b/PNG?page=2&width=750". This reads the endpoint from the
                // application component, not the injected field.
                return String.format(
                        DomoApplication.getApplicationComponent().apiEndpoint.url +
                            "/api/content/v1/doc-previews/%s/%s/PNG?page=%s&width=%s",
                        ids[0],
                        ids[1],
                        page,
                        width)
            } catch (throwable: Throwable) {
                // report the error
                Timber.wtf(throwable, "document id is in unexpected format : $documentId")
                return null
            }

        }

        @JvmStatic
        fun getBitmapFromView(view: View, bottomCrop: Int): Bitmap {
            // bottomCrop pixels are cut from the bottom by making the bitmap shorter. The height
            // minus bottomCrop must stay above zero, or createBitmap throws
            // IllegalArgumentException.
            val bmOverlay = Bitmap.createBitmap(view.width, view.height - bottomCrop, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmOverlay)
            view.draw(canvas)
            return bmOverlay
        }

        /**
         * Creates a [ByteArray] out of a [View] by turning it into a
         * bitmap
         *
         * @param view Android view that we want to make into a [Bitmap]
         * @param bottomCrop pixels to crop off bottom of view's height
         * @return A [ByteArray] representing the Bitmap created from the view
         */
        fun getByteArrayFromView(view: View, bottomCrop: Int): ByteArray {
            val bitmap: Bitmap?
            bitmap = getBitmapFromView(view, bottomCrop)
            val bs = ByteArrayOutputStream()
            // The bitmap is recycled only after its PNG bytes are copied out, so the returned
            // array does not depend on it.
            bitmap!!.compress(CompressFormat.PNG, 100, bs)
            return bs.toByteArray().also {
                bitmap.recycle()
            }
        }

        @Throws(IOException::class)
        fun getBytes(inputStream: InputStream?): ByteArray {
            val bytesResult: ByteArray
            // For a ByteArrayInputStream, available() is exactly the number of bytes left, so one
            // read copies them all.
            if (inputStream is ByteArrayInputStream) {
                // just cast it if possible
                val byteArrayInputStream = inputStream as ByteArrayInputStream?
                val len = byteArrayInputStream!!.available()
                bytesResult = ByteArray(len)
                byteArrayInputStream.read(bytesResult, 0, len)
            } else {
                val byteBuffOutputStream = ByteArrayOutputStream()

                val buffer = ByteArray(1024)
                // Other streams are drained in 1024-byte chunks until read returns -1. A null
                // stream throws at the !!, and the stream is never closed here.
                var len = inputStream!!.read(buffer, 0, buffer.size)
                while (len != -1) {
                    byteBuffOutputStream.write(buffer, 0, len)
                    len = inputStream.read(buffer, 0, buffer.size)
                }

                bytesResult = byteBuffOutputStream.toByteArray()
            }
            return bytesResult
        }

        /**
         * Get the appropriate thumbnail for a given card type or display type.
         *
         * @param cardTypes a list of possible card types to handle
         * @return a drawable reference, or 0 if not found.
         */
        @JvmStatic
        fun getThumbnailForCardType(vararg cardTypes: String?): Int {
            // The first recognised type wins, and null entries are skipped; for ("custom",
            // "TABLE") the first is skipped and the second gives the table icon.
            for (cardType in cardTypes) {
                if (cardType == null) {
                    continue
                }

                // Matching uses Locale.ROOT lower-casing, so case does not matter and the result
                // does not depend on the device locale.
                when (cardType.lowercase(Locale.ROOT)) {
                    "poll" -> return R.drawable.ic_phosphor_cardpoll

                    "empty" -> return R.drawable.ic_phosphor_lock

                    "error" -> return R.drawable.ic_phosphor_warning

                    "domoapp", "mason" -> return R.drawable.ic_phosphor_chartselect

                    "document" -> return R.drawable.ic_phosphor_filetext

                    "text" -> return R.drawable.ic_phosphor_cardnotebook

                    // tables are all grouped together
                    "table", "badge_table", "supertable", "badge_heatmap_table" -> return R.drawable.ic_phosphor_tablecrosstab

                    // unknown types fall through to the next candidate
                    else -> continue
                }
            }
            // case where there was no thumbnail, give them a warning
            Timber.w("FIXME: could not find thumbnail for card types: %s",
                cardTypes.joinToString(","))
            // 0 is returned when no candidate matched, including when cardTypes is empty.
            return 0
        }

        @JvmStatic
        fun saveBitmapToFile(view: View, bottomCrop: Int): File? {
            val bitmap: Bitmap?
            try {
                // A failure here, such as a view height not above bottomCrop, returns null before
                // any file is touched.
                bitmap = getBitmapFromView(view, bottomCrop)
            } catch (throwable: Throwable) {
                Timber.wtf(throwable, "Failed to create bitmap for annotation!")
                return null
            }

            val fileUtils = DomoApplication.getApplicationComponent().fileUtils
            val folder = fileUtils.dataFilesDirectory
            if (folder != null) {
                // Every call writes the same file name, so each new annotation replaces the
                // previous one.
                var file = File(folder, "current_annotation.png")
                if (file.exists()) {
                    file.delete()
                    file = File(folder, "current_annotation.png")
                }
                try {
                    // use closes the stream after writing. Any exception from writing is logged
                    // and the method returns null; with no data files directory it also returns
                    // null.
                    FileOutputStream(file).use { write ->
                        bitmap.compress(CompressFormat.PNG, 100, write)
                        write.flush()
                    }
                    return file
                } catch (e: Exception) {
                    Timber.wtf(e, "Failed to create file for annotation to work!")
                }
            }
            return null
        }
    }
}
