/*
 * Renders a link preview card for an attachment: its id as the link text, a title, a description
 * and a thumbnail, each hidden when it has no content. bind stores the attachment in mAttachment,
 * which getModelId and both click handlers read later, so clicks do nothing until bind has run.
 * The remove button is shown only while the weakly held listener is still alive, and it reports
 * the removal to that listener. Tapping the card hands the attachment to the click listener
 * BuzzUtils supplies for the view.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzImageUtils
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import java.lang.ref.WeakReference

/**
 * Shows the preview of a URL attachment
 */
class Buzz2UrlPreviewContentHolder(
    root: View,
    private val tagImageRemovedButton: ImageView?,
    private val previewLinkText: TextView,
    private val previewTitle: TextView,
    private val linkDescription: TextView,
    private val urlPreviewImage: ImageView,
    private val previewContainer: FrameLayout?,
    private val urlPreview: ViewGroup,
    private val mTagInteractionListenerRef: WeakReference<AttachmentInteractionListener>?
) : LoaderViewHolder(root, 0) {

    private var mAttachment: Buzz2Attachment? = null

    fun bind(buzzTagPreview: Buzz2Attachment) {
        mAttachment = buzzTagPreview
        if (buzzTagPreview == null) {
            return
        }

        tagImageRemovedButton?.visibility = if (mTagInteractionListenerRef?.get() != null) View.VISIBLE else View.GONE

        previewLinkText.text = buzzTagPreview.id
        var str = buzzTagPreview.title?.text

        val description = buzzTagPreview.description
        val descriptionStr = description?.text
        val thumb = buzzTagPreview.thumb
        // When the attachment has no title text, the thumbnail url stands in as the title; e.g. a
        // null title with thumb url "u" shows "u".
        if (TextUtils.isEmpty(str) && thumb != null && !TextUtils.isEmpty(thumb.url)) {
            str = thumb.url
        }
        if (!TextUtils.isEmpty(str)) {
            previewTitle.text = str
            previewTitle.show()
        } else {
            previewTitle.hide()
        }

        if (!TextUtils.isEmpty(descriptionStr)) {
            linkDescription.text = descriptionStr
            linkDescription.show()
        } else {
            linkDescription.hide()
        }

        // A thumbnail url goes to the Buzz preview loader; failing that, the thumbnail id goes to
        // the generic preview loader with null as its third argument.
        if (thumb != null && !TextUtils.isEmpty(thumb.url)) {
            urlPreviewImage.show()
            BuzzImageUtils.loadBuzzUrlPreviewImage(urlPreviewImage, thumb.url)
        } else if (thumb != null && !TextUtils.isEmpty(thumb.id)) {
            urlPreviewImage.show()
            BuzzImageUtils.loadUrlPreviewImage(urlPreviewImage, thumb.id, null)
        } else {
            urlPreviewImage.hide()
        }

        // The container follows the image's visibility, so it is hidden whenever no thumbnail is
        // shown.
        previewContainer?.visibility = if (urlPreviewImage.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        tagImageRemovedButton.onClick { removeButtonClicked() }
        urlPreview.onClick { urlPreviewClicked(this) }
    }

    override fun getModelId(): String? {
        return mAttachment?.id
    }

    fun removeButtonClicked() {
        val listener = mTagInteractionListenerRef
        val attachment = mAttachment
        // The listener may already have been collected, in which case get returns null and nothing
        // is reported.
        if (listener != null && attachment != null) {
            listener.get()?.onAttachmentImageRemoved(attachment)
        }
    }

    fun urlPreviewClicked(view: View) {
        val attachment = mAttachment ?: return
        BuzzUtils.getTagClickListener(view).run(attachment)
    }
}
