/*
 * Renders message-type attachments as preview rows in a RecyclerView. isType on the attachment
 * selects this controller for messages, createViewHolder inflates the row, and bindViewHolder
 * fills it with the attachment's text and its creator's image. The remove button is shown only
 * when usePreview is true; tapping it reports the bound attachment to a weakly held listener.
 * Released holders go back into this controller's own pool, which getPool exposes.
 */
package com.selsavan.buzz.contollers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.databinding.Buzz2ContentMessagePreviewBinding
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.PriorityPool
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import java.lang.ref.WeakReference

class Buzz2MessagePreviewLayoutController(private val usePreview: Boolean) : AttachmentRendererController<Buzz2Attachment> {

    private val messagePreviewPool: PriorityPool<Buzz2MessagePreviewViewHolder> = PriorityPool(1)

    override fun getType(): Int {
        return 6
    }

    override fun isType(attachment: Buzz2Attachment?): Boolean {
        return BuzzUtils.isMessage(attachment)
    }

    override fun isType(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is Buzz2MessagePreviewViewHolder
    }

    override fun createViewHolder(parent: ViewGroup, tagInteractionRef: WeakReference<AttachmentInteractionListener>?): RecyclerView.ViewHolder {
        val binding = Buzz2ContentMessagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Buzz2MessagePreviewViewHolder(binding, tagInteractionRef)
    }

    override fun bindViewHolder(attachment: Buzz2Attachment?, holder: RecyclerView.ViewHolder?, isDisabled: Boolean) {
        // A null attachment leaves the holder untouched, so the row keeps whatever it showed
        // before.
        attachment?: return

        (holder as Buzz2MessagePreviewViewHolder).bind(attachment)
    }

    override fun getPool(): PriorityPool<*> {
        return messagePreviewPool
    }

    override fun release(viewHolder: RecyclerView.ViewHolder) {
        messagePreviewPool.release(viewHolder as Buzz2MessagePreviewViewHolder)
    }

    inner class Buzz2MessagePreviewViewHolder(private val itemBinding: Buzz2ContentMessagePreviewBinding,
                                       private val tagInteractionListenerRef: WeakReference<AttachmentInteractionListener>?) : LoaderViewHolder(itemBinding.root, 0) {

        /**
         * Stored so that a later tap on remove reports the attachment bound most recently, not the
         * one bound when the click handler was first set.
         */
        private var attachment: Buzz2Attachment? = null

        override fun getModelId(): String? {
            return null
        }

        fun bind(attachment: Buzz2Attachment) {
            this.attachment = attachment
            itemBinding.previewText.text = attachment.displayText
            val entityId = attachment.creatorId
            val entityType = attachment.creatorType

            // A USER creator is drawn from its id alone. Any other creator type needs access info,
            // which is fetched through a new BuzzRepository synchronously inside bind.
            if ("USER" == entityType) {
                with(itemBinding.messageImage) { setUser(entityId) }
            } else {
                val access = BuzzRepository(BuzzApplication.get()).getAccessInfo(entityId, entityType)
                itemBinding.messageImage.setAccess(access)
            }

            // isVisible false hides the button, so rows built without preview mode have no remove
            // control.
            itemBinding.remove.tagImageRemovedButton.isVisible = usePreview

            // The handler is set again on every bind, but it reads the attachment field when
            // clicked, so it always reports the current attachment.
            itemBinding.remove.tagImageRemovedButton.onClick { removeButtonClicked() }
        }

        fun removeButtonClicked() {
            // Both fields are copied to locals so the null checks can smart-cast them.
            val listenerRef = tagInteractionListenerRef
            val attachment = attachment
            if (listenerRef == null || attachment == null) {
                return
            }

            // If the listener has already been collected, the tap does nothing.
            val listener = listenerRef.get()
            listener?.onAttachmentImageRemoved(attachment)
        }
    }
}
