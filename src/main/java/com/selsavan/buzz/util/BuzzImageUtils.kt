/*
 * Builds image URLs against one server endpoint and loads images into ImageViews. Document
 * previews go through the application's shared Picasso chain requester, and other images go
 * straight through Picasso. The public document loader tags the view with the id plus ":-1", waits
 * for the executor to report the parent visible, then calls the inner overload. That overload
 * turns the id, page and cached width into a preview URL. If the load fails, a GenericFileDrawable
 * built from previewUrl is shown, or the load falls back to loadImageWithDomoUrlBase. getBytes
 * reads any InputStream fully into a byte array.
 */
package com.selsavan.buzz.util

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.views.GenericFileDrawable
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.WaitForWidthAndHeightExecutor
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import org.apache.commons.codec.binary.StringUtils

class BuzzImageUtils {
    companion object {
        private const val DEFAULT_DOCUMENT_WIDTH = 750
        const val MIN_ATTACHMENT_OR_CARD_HEIGHT = 240
        const val MIN_ATTACHMENT_OR_CARD_WIDTH = 360

        @JvmStatic
        fun loadDocumentImage(
            documentId: String?,
            page: Int,
            previewUrl: String?,
            cardImage: ImageView,
            widthAndHeightExecutor: WaitForWidthAndHeightExecutor,
            onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener?,
            transformation: Transformation?
        ) {
            // A null or empty documentId does nothing at all, and no callback is fired.
            if (!documentId.isNullOrEmpty()) {
                // The revision ":-1" is appended so that createDocumentUrl can split it back out,
                // e.g. "abc" becomes "abc:-1", which splits into "abc" and "-1".
                val documentIdAndRevision = documentId + ":-1"
                val cacheId = cardImage.getTag(R.id.document_image_cache)
                // The bitmap is cleared only when the view last showed a different document, so
                // binding the same document again keeps the current image until the new load
                // replaces it.
                if (!StringUtils.equals(cacheId as? String?, documentIdAndRevision)) {
                    cardImage.setImageBitmap(null)
                }

                cardImage.setTag(R.id.document_image_cache, documentIdAndRevision)
                // The ImageView must already have a parent, since the cast fails on null.
                val parent = cardImage.parent as View

                // The load is deferred until the executor reports the parent visible, and it uses
                // the executor's cachedWidth as the requested width.
                widthAndHeightExecutor.runWhenVisible(
                    parent,
                    {
                        loadDocumentImage(
                            cardImage,
                            documentIdAndRevision,
                            page,
                            widthAndHeightExecutor.cachedWidth,
                            object : DownloadImageCallback {
                                override fun onSuccess() {
                                    cardImage.scaleX = 1f
                                    cardImage.scaleY = 1f
                                    // This cast assumes the loaded image was set as a
                                    // BitmapDrawable; any other drawable throws here.
                                    val imageDrawable = cardImage.drawable as BitmapDrawable
                                    onBitmapLoadedCallback?.onSuccess(imageDrawable)
                                }

                                override fun onError() {
                                    // With an empty previewUrl, loadImageWithDomoUrlBase fails its
                                    // own url check and reports onError to the listener.
                                    if (!previewUrl.isNullOrEmpty()) {
                                        val genericFileDrawable = GenericFileDrawable(
                                            cardImage.context,
                                            previewUrl
                                        )
                                        cardImage.setImageDrawable(genericFileDrawable)
                                        onBitmapLoadedCallback?.onSuccess(genericFileDrawable)
                                    } else {
                                        loadImageWithDomoUrlBase(cardImage, previewUrl, onBitmapLoadedCallback)
                                    }
                                }

                                override fun onCancel() {
                                    onBitmapLoadedCallback?.onCancel()
                                }
                            },
                            transformation
                        )
                    }
                )
            }
        }

        fun loadDocumentImage(
            imageView: ImageView?,
            id: String,
            page: Int,
            width: Int,
            callback: DownloadImageCallback?,
            transformation: Transformation?
        ) {
            // A null view reports onCancel instead of loading.
            if (imageView == null) {
                callback?.onCancel()
                return
            }

            // A width of 0 falls back to 750, so a view that was never measured still gets a
            // usable preview.
            val url = createDocumentUrl(
                id,
                page,
                if (width == 0) DEFAULT_DOCUMENT_WIDTH.toString() else width.toString()
            )
            if (!url.isNullOrEmpty()) {
                // The requester is shared, so the transformation is set just for this one request
                // and then reset to null, which stops later requests from inheriting it.
                val picassoChainRequester = BuzzApplication.instance.picassoChainRequester
                picassoChainRequester.setTransformation(transformation)
                picassoChainRequester.request(url, imageView, callback, null)
                picassoChainRequester.setTransformation(null)
            } else {
                // A null URL means the id could not be parsed, and it is reported as onError.
                callback?.onError()
            }
        }

        /**
         * This is computed once, when the companion object is initialized, from the server known
         * at that moment.
         */
        val endpoint: String = "https://" + DomoUtilsApplication.getServer()
        /**
         * The placeholders are id, revision, page and width, e.g. "abc:-1", page 2 and width 750
         * give "<endpoint>/api/content/v1/doc-previews/abc/-1/PNG?page=2&width=750".
         */
        var documentPreviewUrl = "/api/content/v1/doc-previews/%s/%s/PNG?page=%s&width=%s"

        // The document id is expected as "<id>:<revision>"
        private fun createDocumentUrl(documentId: String, page: Int, width: String): String? {
            try {
                // An id with no ':' splits into one element, so split[1] throws; the throw is
                // logged and null is returned.
                val delimiter = ":".toRegex()
                val split =
                    documentId.split(delimiter).dropLastWhile { it.isEmpty() }.toTypedArray()
                return String.format(endpoint + documentPreviewUrl, split[0], split[1], page, width)
            } catch (e: Throwable) {
                timber.log.Timber.wtf(e, "document id is in unexpected format : $documentId")
            }

            return null
        }

        var imageUrl = "/avatar/%s/%s"

        fun createUserProfileImageLargeUrl(userId: String): String {
            // For example, userId "42" gives "<endpoint>/avatar/upto600/42".
            return (endpoint + imageUrl).format("upto600", userId)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getBytes(inputStream: InputStream): ByteArray {
            val byteBuffer: ByteArray
            // For a ByteArrayInputStream, available() is the remaining byte count, so a single
            // read fills the buffer. Any other stream is copied in 1024-byte chunks until read
            // returns -1. The stream is not closed here.
            if (inputStream is ByteArrayInputStream) {
                val size = inputStream.available()
                byteBuffer = ByteArray(size)
                inputStream.read(byteBuffer, 0, size)
            } else {
                val baos = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int
                while ((inputStream.read(buffer, 0, buffer.size).also { len = it }) != -1) {
                    baos.write(buffer, 0, len)
                }
                byteBuffer = baos.toByteArray()
            }
            return byteBuffer
        }

        @JvmStatic
        fun loadBuzzUrlPreviewImage(
            imageView: ImageView?,
            urlPreviewAsset: String?
        ) {
            // Null or empty input does nothing silently, and a "/" is inserted between the
            // endpoint and the asset path.
            if (imageView != null && !urlPreviewAsset.isNullOrEmpty()) {
                Picasso.get().load(endpoint + "/" + urlPreviewAsset).into(imageView)
            }
        }

        var urlPreviewUrl = "/api/data/v1/data-files/%s"

        @JvmStatic
        fun loadUrlPreviewImage(
            imageView: ImageView?,
            urlPreviewId: String,
            resultCallback: com.squareup.picasso.Callback?
        ) {
            if (imageView != null && urlPreviewId.isNotEmpty()) {
                val picasso = Picasso.get()
                // The id fills the data-files path, e.g. "x1" gives "/api/data/v1/data-files/x1".
                val url = urlPreviewUrl.format(urlPreviewId)
                if (resultCallback != null) {
                    picasso.load(endpoint + url).into(imageView, resultCallback)
                } else {
                    picasso.load(endpoint + url).into(imageView)
                }
            }
        }

        fun loadImageWithDomoUrlBase(
            imageView: ImageView?,
            url: String?,
            listener: LoaderViewHolder.BitmapLoadedListener?
        ) {
            // The url is appended to the endpoint as it is, so it must carry its own leading
            // slash.
            if (imageView != null && !url.isNullOrEmpty()) {
                Picasso.get().load(endpoint + url).into(
                    imageView,
                    object : com.squareup.picasso.Callback {
                        override fun onSuccess() {
                            imageView.visibility = View.VISIBLE
                            imageView.scaleX = 1f
                            imageView.scaleY = 1f
                            val imageDrawable = imageView.drawable as BitmapDrawable
                            listener?.onSuccess(imageDrawable)
                        }

                        override fun onError(e: Exception?) {
                            listener?.onError()
                        }
                    })
            } else {
                // A null view reports onCancel and an empty url reports onError; when both hold,
                // both are called, in that order.
                listener?.apply {
                    if (imageView == null) onCancel()
                    if (url.isNullOrEmpty()) onError()
                }
            }
        }
    }
}
