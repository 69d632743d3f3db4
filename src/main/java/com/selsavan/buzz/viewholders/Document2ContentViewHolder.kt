/*
 * Binds one document attachment into a list row: title, description, a thumbnail or animated GIF,
 * an optional remove button, and click and long-click handling. bind is the entry point. It stores
 * the revision id and text in fields, sets colours and alignment from the disabled flag and from
 * whether the current user created the item, then loads the image. The image comes either from a
 * GIF download on a coroutine or from loadDefaultImage. The click, remove and model-id methods
 * read the fields from the last bind, so they act on whatever item the holder currently shows.
 */
package com.selsavan.buzz.viewholders

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.activities.BuzzDocumentPreviewActivity
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzImageUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.WaitForWidthAndHeightExecutor
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import java.lang.ref.WeakReference
import jp.wasabeef.picasso.transformations.MaskTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import pl.droidsonroids.gif.GifDrawable

/**
 * Whether the remove button shows is decided once, here, from whether the listener reference still
 * holds a listener at construction.
 */
open class Document2ContentViewHolder(
    itemView: View,
    private val tagInteractionListenerRef: WeakReference<AttachmentInteractionListener>?
) : LoaderViewHolder(itemView, 0) {

    /**
     * Views are looked up lazily on first access and are nullable, so every use goes through a
     * null-safe call and quietly does nothing when a layout lacks that view.
     */
    private val attachmentImageView: ImageView? by lazy {
        itemView.findViewById(R.id.buzz_content_attachment_image)
    }
    private val attachmentImageContainer: FrameLayout? by lazy {
        itemView.findViewById(R.id.content_attachment_image_container)
    }
    private val attachmentTitle: TextView? by lazy {
        itemView.findViewById(R.id.buzz_content_attachment_text)
    }
    private val attachmentDescription: TextView? by lazy {
        itemView.findViewById(R.id.buzz_content_attachment_description)
    }
    private val removeButton: View? by lazy { itemView.findViewById<View>(R.id.tag_image_removed_button) }
    private val attachment: View? by lazy { itemView.findViewById<View>(R.id.buzz_content_attachment) }

    /**
     * Holds the revision passed to bind. It is what getModelId reports, what a click opens and
     * what a removal sends.
     */
    private var dataFileId: String? = null
    /**
     * Rebuilt by bind from the revision, e.g. "abc" becomes "abc:-1", and reset to null at the
     * start of every bind.
     */
    private var documentAndRevisionId: String? = null
    /**
     * title and description keep their previous values when bind receives an empty string for
     * them.
     */
    private var title: String? = null
    private var description: String? = null
    /**
     * Captured in init from the inflated layout, so an enabled bind can restore the original
     * colours after a disabled one.
     */
    private var attachmentTitleDefaultColor: Int = 0
    private var attachmentDescriptionDefaultColor: Int = 0

    var backgroundDisabledColor = itemView.context.getColor(R.color.brandContrastDisabled)
    var textColorDisabled = itemView.context.getColor(R.color.brandContrastDisabled)

    init {
        if (removeButton != null) {
            if (tagInteractionListenerRef?.get() != null) {
                removeButton?.visibility = View.VISIBLE
            } else {
                removeButton?.visibility = View.GONE
            }
        }
        attachmentTitle?.let {
            attachmentTitleDefaultColor = it.currentTextColor
        }
        attachmentDescription?.let {
            attachmentDescriptionDefaultColor = it.currentTextColor
        }
    }

    /**
     * Used only when bind gets a null revision. It blanks the title and image, but the description
     * and stored ids keep their old values.
     */
    private fun clear() {
        attachmentTitle?.text = null
        attachmentImageView?.setImageBitmap(null)
    }

    /**
     * Each access creates a new executor that reports a fixed 360x240 size and ignores size
     * updates, so loading does not wait for layout to measure the view.
     */
    private val widthHeightCache: WaitForWidthAndHeightExecutor
        get() = object : WaitForWidthAndHeightExecutor(0) {
            override fun getCachedWidth(): Int {
                return 360
            }

            override fun getCachedHeight(): Int {
                return 240
            }

            override fun setCachedWidthHeight(width: Int, height: Int) {}
        }

    /**
     * Chooses a mask shape by whether creatorId matches the current user, then loads the document
     * thumbnail for documentAndRevisionId through BuzzImageUtils.
     */
    internal fun loadDefaultImage(creatorId: String?) {
        attachmentImageView?.let { imageView ->
            var maskTransformation: MaskTransformation? = null
            if (attachmentImageView?.id == R.id.buzz_content_attachment_image) {
                val buzzUser = BuzzApplication.getCurrentUser(null)
                if (buzzUser != null && TextUtils.equals(creatorId, buzzUser.id)) {
                    maskTransformation =
                        MaskTransformation(attachmentImageView?.context, R.drawable.buzz_easy_mode_document_background_current_user)
                } else {
                    maskTransformation =
                        MaskTransformation(attachmentImageView?.context, R.drawable.buzz_easy_mode_document_background)

                }
            }
            BuzzImageUtils.loadDocumentImage(
                documentAndRevisionId,
                1,
                title,
                imageView,
                widthHeightCache,
                bitmapLoadListener,
                maskTransformation
            )
        }
    }

    /**
     * Returns null until the first bind with a non-null revision.
     */
    override fun getModelId(): String? = dataFileId

    /**
     * DomoUtilsApplication.openDocument gets the first chance to handle the click. Only when it
     * returns false does this start the preview activity, and only if the view resolves to an
     * activity.
     */
    fun attachmentClicked(v: View) {
        if (DomoUtilsApplication.openDocument(v, dataFileId, false)) {
            return
        }
        dataFileId?.let { revisionId ->
            val activity = v.getActivity()
            activity?.startActivity(BuzzDocumentPreviewActivity.newIntent(activity, revisionId))
        }
    }

    fun onAttachmentLongClicked(v: View?): Boolean {
        // Hands the long click to the view two levels up. It returns false when either parent is
        // not a View.
        return ((v?.parent as? View)?.parent as? View)?.performLongClick() ?: false
    }

    /**
     * Sends a FILE attachment with the bound id. Nothing happens when the id is null or empty or
     * the listener has been collected.
     */
    fun removeButtonClicked() {
        tagInteractionListenerRef?.let { tagInteractionListenerWeakReference ->
            if (!TextUtils.isEmpty(dataFileId)) {
                tagInteractionListenerWeakReference.get()?.onAttachmentImageRemoved(
                    Buzz2Attachment.Buzz2AttachmentBuilder().type("FILE").id(dataFileId).build()
                )
            }

        }
    }

    /**
     * A null revision clears the row and returns before any listeners are attached. An empty
     * revision updates text and colours, leaves the image blank and still attaches listeners.
     */
    fun bind(documentRevision: String?, title: String?, description: String?, creatorId: String?, isDisabled: Boolean) {
        if (documentRevision == null) {
            clear()
            return
        }
        if (!TextUtils.isEmpty(title)) {
            this.title = title
        }
        if (!TextUtils.isEmpty(description)) {
            this.description = description
        }
        this.dataFileId = documentRevision
        this.documentAndRevisionId = null

        // The current user is fetched once and reused for both alignment checks. Rows created by
        // that user align their text to the end.
        val buzzUser = BuzzApplication.getCurrentUser(null)
        attachmentTitle?.let {
            it.text = this.title
            it.setTextColor(if (isDisabled) textColorDisabled else attachmentTitleDefaultColor)
            if (buzzUser != null && TextUtils.equals(creatorId, buzzUser.id)) {
                it.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            } else {
                it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        attachmentDescription?.let {
            it.text = this.description
            it.setTextColor(if (isDisabled) textColorDisabled else attachmentDescriptionDefaultColor)
            if (buzzUser != null && TextUtils.equals(creatorId, buzzUser.id)) {
                it.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            } else {
                it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        // When disabled, a solid colour overlay is drawn over the image container. Otherwise the
        // overlay is removed.
        attachmentImageContainer?.foreground = if (isDisabled) ColorDrawable(backgroundDisabledColor) else null

        // Clear out any image currently there
        val oldDrawable: Drawable? = attachmentImageView?.drawable
        // A GIF from an earlier bind is recycled before being dropped so its native frame memory
        // is released; the isRecycled check avoids recycling it twice.
        if (oldDrawable is GifDrawable) {
            oldDrawable.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        }

        attachmentImageView?.setImageBitmap(null)
        if (!TextUtils.isEmpty(documentRevision)) {
            documentAndRevisionId = documentRevision + ":" + (-1)
            // Each bind stamps a fresh random tag on the image view. The download checks this tag
            // when it finishes, so a later bind invalidates any download still in flight.
            val uniqueInstanceIdentifier = java.util.UUID.randomUUID().toString()
            attachmentImageView?.setTag(R.id.unique_instance_tag, uniqueInstanceIdentifier)
            // Checks the title argument rather than the stored title, and the match is
            // case-sensitive. For example, "clip.GIF", or an empty title that fell back to a
            // stored "a.gif", takes the thumbnail path.
            if (title != null && title.endsWith(".gif")) {
                // Try to download the gif and load that. If that fails load the default thumbnail.

                // Need a context that will go away with the actvivy and the weak reference so that if
                // the activity goes away before the coroutine completes we don't leak the activity.
                val context = WeakReference(itemView.context)

                // The coroutine runs in GlobalScope, so it is not cancelled on rebind; the tag
                // check below guards the result instead. Running on Dispatchers.Main keeps the
                // image view updates on the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    val inputStream =
                        BuzzViewModel(DomoUtilsApplication.get()).downloadDocument(documentRevision)

                    // If the context has been collected by the time the download finishes, no
                    // image is set.
                    // A holder rebound to another item since the download started keeps its image.
                    if (attachmentImageView?.getTag(R.id.unique_instance_tag) == uniqueInstanceIdentifier) context.get()?.let {
                        // A null stream means the download gave nothing, so the thumbnail path is
                        // used.
                        if (inputStream != null) {
                            try {
                                // We loaded the GIF, so turn it into a GifDrawable and create the
                                // Drawable out of it.
                                attachmentImageView?.setImageDrawable(
                                    GifDrawable(BuzzImageUtils.getBytes(inputStream))
                                )
                            } catch (ex: Exception) {
                                loadDefaultImage(creatorId)
                            }
                        } else {
                            loadDefaultImage(creatorId)
                        }
                    }
                }
            } else {
                loadDefaultImage(creatorId)
            }
        }
        // Listeners are set again on every bind, so the lambdas always act on the current holder
        // state.
        removeButton.onClick { removeButtonClicked() }
        attachment?.onClick {
            attachmentClicked(this)
        }
        attachment?.setOnLongClickListener { v ->
            onAttachmentLongClicked(v)
        }
    }
}
