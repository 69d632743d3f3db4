/*
 * Displays a channel's attachments as a list, each item also showing its sender's avatar, name and
 * time. When the view is created, the fragment sets up the empty state, passes a block to launch
 * that loads attachments through BuzzViewModel, and then shows a loading indicator held in
 * `loading`. Loaded attachments go to a BuzzAttachmentRenderer, which uses a bridge built from six
 * inner controllers, one per attachment kind. Every controller fills in the sender data with
 * bindMessageData before handing the item to its parent controller.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.contollers.Buzz2AttachmentLayoutController
import com.selsavan.buzz.contollers.Buzz2CardLayoutController
import com.selsavan.buzz.contollers.Buzz2GenericCommandLayoutController
import com.selsavan.buzz.contollers.Buzz2GiphyLayoutController
import com.selsavan.buzz.contollers.Buzz2ImageLayoutController
import com.selsavan.buzz.contollers.Buzz2UrlPreviewLayoutController
import com.selsavan.buzz.databinding.Buzz2ContentGiphyBinding
import com.selsavan.buzz.databinding.Buzz2ContentUrlBinding
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.AttachmentRendererBridge
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.BuzzAttachmentRenderer
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewholders.Buzz2UrlPreviewContentHolder
import com.selsavan.buzz.viewholders.BuzzCardContentHolder
import com.selsavan.buzz.viewholders.GifContentViewHolder
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.Buzz2EmptyChannelView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.Buzz2ContentCardAttachmentListBinding
import com.selsavan.taka.databinding.Buzz2ContentGiphyAttachmentListBinding
import com.selsavan.taka.databinding.Buzz2ContentUrlAttachmentListBinding
import com.selsavan.taka.databinding.FragmentBuzzChannelAttachmentsBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.views.AvatarImageView
import com.selsavan.taka.views.LoadingImageView
import java.lang.ref.WeakReference

class BuzzChannelAttachmentsFragment :
    BaseFragment<FragmentBuzzChannelAttachmentsBinding>(FragmentBuzzChannelAttachmentsBinding::class.java) {

    /**
     * Read lazily from the fragment arguments, so the fragment must be created with the Bundle
     * from getBundle; if the key is missing, `!!` throws the first time this is read, inside the
     * launched block.
     */
    private val channelId: String by lazy {
        requireArguments().getString(KEY_CHANNEL_ID)!!
    }

    /**
     * The indicator currently showing, or null; showLoadingDialog replaces it and
     * hideLoadingDialog stops and clears it, so hiding twice does nothing the second time.
     */
    private var loading: LoadingImageView? = null

    companion object {

        /**
         * The same key is used to write in getBundle and to read in channelId, so the two must
         * stay in step.
         */
        private val KEY_CHANNEL_ID = "channel_id"

        /**
         * Builds the arguments the caller attaches to a new instance; channelId depends on this
         * key being present.
         */
        fun getBundle(channelId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_CHANNEL_ID, channelId)
            return bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty state uses the attachment title and message strings, not a generic channel
        // text.
        binding?.emptyChannelView?.setData(object : Buzz2EmptyChannelView.EmptyViewData {
            override val firstLine: Int
                get() = R.string.buzz2_attachments_title

            override val secondLine: Int
                get() = R.string.buzz2_attachments_message
        })
        // The generic empty view is hidden and the attachment empty container is shown, then
        // handed to the list as its empty view; an empty or null load never creates a renderer, so
        // this container is what remains.
        binding?.emptyView.hide()
        binding?.emptyChannelContainer.show()
        binding?.buzz2List?.emptyView = binding?.emptyChannelContainer
        binding?.buzz2List?.layoutManager = LinearLayoutManager(binding?.root?.context)
        // A null result from loadAttachments skips rendering, but the indicator is still hidden
        // afterwards, so a failed load does not leave it spinning.
        launch {
            val id = channelId
            val model = BuzzViewModel(DomoApplication.get())
            val attachments = model.loadAttachments(id)
            if (attachments != null) {
                onAttachmentsLoaded(attachments)
            }
            // onAttachmentsLoaded already hides the indicator; this call covers the null path
            // where it is not reached.
            hideLoadingDialog()
        }
        // The indicator is created after launch has been called, not before.
        showLoadingDialog()
    }

    private fun showLoadingDialog() {
        // Any earlier indicator is stopped first, so two calls in a row do not leave an untracked
        // one running.
        hideLoadingDialog()
        // With no binding or content container, no indicator is created and `loading` stays null.
        binding?.contentContainer?.let {
            loading = LoadingImageView(it)
        }
    }

    private fun hideLoadingDialog() {
        loading?.stop()
        loading = null
    }

    /**
     * Public entry that hides the indicator and returns early on an empty array, so an empty
     * channel gets no renderer.
     */
    fun onAttachmentsLoaded(attachments: Array<Buzz2Attachment>) {
        hideLoadingDialog()
        if (attachments.isEmpty()) {
            return
        }
        // The renderer draws into buzz2List and picks a controller for each attachment through the
        // bridge; the third argument is passed as null.
        val renderer = BuzzAttachmentRenderer(
            binding?.buzz2List,
            getAttachmentBridge(),
            null
        )
        // Auto-scroll is turned off, so the list does not jump while it fills.
        renderer.shouldAutoScroll(false)
        // Uses the LoaderManager scoped to this fragment, so its loaders follow the fragment's
        // lifecycle; 100 is passed as it stands.
        renderer.init(attachments, LoaderManager.getInstance(this), 100)
    }

    // Controllers that render each attachment type together with its sender and timestamp
    private fun getAttachmentBridge(): AttachmentRendererBridge {
        // The array order is the order in which these controllers reach
        // BuzzUtils.getAttachmentBridge; adding an attachment kind means adding a controller here.
        val renderers = arrayOf<AttachmentRendererController<Buzz2Attachment>>(
            CardLayoutController(),
            AttachmentLayoutController(),
            GiphyLayoutController(),
            CommandLayoutController(),
            ImageLayoutController(),
            UrlPreviewLayoutController()
        )
        return BuzzUtils.getAttachmentBridge(renderers)
    }

    /**
     * Inner class, so it can call the fragment's bindMessageData; `false` goes to the parent
     * constructor unchanged.
     */
    inner class CardLayoutController : Buzz2CardLayoutController(false) {
        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            // Sender data is bound before the parent binds the card content; the same order is
            // used in every controller below.
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }

        override fun createViewHolder(
            parent: ViewGroup,
            tagInteractionRef: WeakReference<AttachmentInteractionListener>?
        ): RecyclerView.ViewHolder {
            // Inflates the list version of the card layout; the holder's null arguments are slots
            // this layout does not fill, and only the loading and preview image views from the
            // nested preview are passed.
            val lb = Buzz2ContentCardAttachmentListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BuzzCardContentHolder(
                lb.root, null, null, lb.content.preview.cardLoading, null, null,
                lb.content.preview.sharedCardPreviewImage, tagInteractionRef
            )
        }
    }

    /**
     * Uses the default view holder creation with a list-specific layout id, which must contain the
     * avatar, user and timestamp ids for sender data to appear.
     */
    inner class AttachmentLayoutController : Buzz2AttachmentLayoutController(false) {

        override fun getLayoutId(): Int {
            return R.layout.buzz2_content_attachment_attachment_list
        }

        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }


    }

    /**
     * The parent constructor takes no arguments here, unlike the card, attachment, URL and image
     * controllers.
     */
    inner class GiphyLayoutController : Buzz2GiphyLayoutController() {
        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }

        override fun createViewHolder(
            parent: ViewGroup,
            tagInteractionRef: WeakReference<AttachmentInteractionListener>?
        ): RecyclerView.ViewHolder {
            val lb = Buzz2ContentGiphyAttachmentListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The inner content view is bound separately to reach the title and image views that
            // GifContentViewHolder needs.
            val vb = Buzz2ContentGiphyBinding.bind(lb.content)
            return GifContentViewHolder(lb.root, vb.giphyTitle, vb.giphyImage)
        }
    }

    /**
     * Like the Giphy controller, it binds the nested content layout to get at the preview views.
     */
    inner class UrlPreviewLayoutController : Buzz2UrlPreviewLayoutController(false) {
        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }

        override fun createViewHolder(
            parent: ViewGroup,
            tagInteractionRef: WeakReference<AttachmentInteractionListener>?
        ): RecyclerView.ViewHolder {

            val lb = Buzz2ContentUrlAttachmentListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val vb = Buzz2ContentUrlBinding.bind(lb.content)
            // The second holder argument is null; all other views come from the nested URL content
            // binding.
            return Buzz2UrlPreviewContentHolder(
                lb.root,
                null,
                vb.previewLinkText,
                vb.previewTitle,
                vb.linkDescription,
                vb.urlPreviewImage,
                vb.previewContainer,
                vb.urlPreview,
                tagInteractionRef
            )
        }
    }

    /**
     * Supplies only the list layout id and the sender binding; everything else comes from the
     * generic command controller.
     */
    inner class CommandLayoutController : Buzz2GenericCommandLayoutController() {
        override fun getLayoutId(): Int {
            return R.layout.buzz2_content_generic_command_attachment_list
        }

        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }


    }

    /**
     * Uses the list image layout; the parent receives `false` like the card and URL controllers.
     */
    inner class ImageLayoutController : Buzz2ImageLayoutController(false) {
        override fun getLayoutId(): Int {
            return R.layout.buzz2_content_image_attachment_list
        }

        override fun bindViewHolder(
            buzz2Attachment: Buzz2Attachment,
            viewHolder: RecyclerView.ViewHolder,
            isDisabled: Boolean
        ) {
            bindMessageData(buzz2Attachment, viewHolder)
            super.bindViewHolder(buzz2Attachment, viewHolder, isDisabled)
        }


    }

    /**
     * Does nothing unless the item has all three views. If no owner is found for the creator, the
     * avatar shows its placeholder and the name is cleared; the timestamp is always set.
     */
    private fun bindMessageData(attachment: Buzz2Attachment, holder: RecyclerView.ViewHolder) {
        // Each lookup is a safe cast, so a missing view or a view of a different type gives null,
        // and then the check below skips all binding.
        val imageView: AvatarImageView? =
            holder.itemView.findViewById<View>(R.id.buzz2_avatar_image) as? AvatarImageView
        val userView: TextView? =
            holder.itemView.findViewById<View>(R.id.buzz2_message_user) as? TextView
        val timestampView: TextView? =
            holder.itemView.findViewById<View>(R.id.buzz2_message_timestamp) as? TextView
        if (imageView != null && userView != null && timestampView != null) {
            // fromId can give null, in which case setOwner gets null and the name text becomes
            // null.
            val owner = AvatarOwner.fromId(attachment.creatorId, attachment.creatorType)
            imageView.setOwner(owner)
            userView.text = owner?.getDisplayName()
            // The timestamp is formatted from the attachment's own creation time, not the time it
            // was loaded.
            timestampView.text = BuzzUtils.getFormattedTime(attachment.created)
        }
    }
}
