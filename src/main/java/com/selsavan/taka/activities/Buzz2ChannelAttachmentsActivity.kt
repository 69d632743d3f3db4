/*
 * Shows all attachments of one channel as a single list. onCreate reads the channel id from the
 * launching intent, sets up the toolbar and empty state, then creates a loading overlay. It starts
 * a main-thread coroutine that fetches the attachments, dismisses the overlay and, if any came
 * back, hands them to a list controller backed by six binders. Each binder fills the shared
 * avatar, name and timestamp header through the companion helper before its base class binds the
 * attachment body. The coroutine job lives until onDestroy cancels it.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shared.core.app.base.BaseActivity
import com.selsavan.taka.databinding.ActivityBuzz2GenericListBinding
import shared.core.app.widget.LoadingOverlay
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import shared.core.messaging.adapter.AttachmentBinder
import shared.core.messaging.adapter.CardAttachmentBinder
import shared.core.messaging.adapter.CommandAttachmentBinder
import shared.core.messaging.adapter.FileAttachmentBinder
import shared.core.messaging.adapter.GiphyAttachmentBinder
import shared.core.messaging.adapter.ImageAttachmentBinder
import shared.core.messaging.adapter.UrlAttachmentBinder
import shared.core.messaging.attachment.AttachmentListController
import shared.core.messaging.attachment.Buzz2Attachment
import shared.core.messaging.data.AttachmentsLoader
import shared.core.messaging.support.AdapterRegistry
import shared.core.messaging.support.ChannelHelpers
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.views.AvatarImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Displays all the attachments to a channel.
 */
class Buzz2ChannelAttachmentsActivity : BaseActivity(), CoroutineScope {
    /**
     * Set in onCreate before anything reads it; the coroutine and the binders reach the list and
     * empty views through it.
     */
    private lateinit var binding : ActivityBuzz2GenericListBinding
    /**
     * Nulled by dismissLoadingOverlay, so only the overlay created at the end of onCreate is ever
     * dismissed, and only once.
     */
    private var loadingOverlay : LoadingOverlay? = null

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED, so the caller sees an ordinary cancel.
         */
        private const val RESULT_CANCELED = 0

        /**
         * Fills the shared avatar, user and timestamp header used by every attachment row. It
         * returns silently if a layout lacks any of these views or they have another type. If the
         * owner cannot be resolved, the avatar is hidden and the name cleared, but the timestamp is
         * always written.
         */
        private fun bindAttachmentViews(
                activity : Buzz2ChannelAttachmentsActivity,
                attachment : Buzz2Attachment,
                vh : RecyclerView.ViewHolder) {
            val avatarImageView = vh.itemView.findViewById<View>(R.id.buzz2_avatar_image) as? AvatarImageView
            val userTextView = vh.itemView.findViewById<View>(R.id.buzz2_message_user) as? TextView
            val timestampTextView = vh.itemView.findViewById<View>(R.id.buzz2_message_timestamp) as? TextView
            if (avatarImageView == null || userTextView == null || timestampTextView == null) {
                return
            }

            val owner = AvatarOwner.fromId(attachment.ownerId, attachment.ownerType)
            if (owner != null) {
                avatarImageView.visibility = View.VISIBLE
                avatarImageView.setOwner(owner)
                userTextView.text = owner.getDisplayName()
            } else {
                // INVISIBLE rather than GONE keeps the avatar's space, so rows with and without an
                // owner stay aligned.
                avatarImageView.visibility = View.INVISIBLE
                userTextView.text = ""
            }
            timestampTextView.text = ChannelHelpers.formatTimestamp(attachment.timestamp)
        }
    }

    /**
     * Every coroutine started through this scope is a child of cJob, so cancelling cJob in
     * onDestroy stops a load still in flight.
     */
    override val coroutineContext : CoroutineContext get() = cJob + Dispatchers.Main
    /**
     * Must be created before launch is called below, because the coroutineContext getter reads it.
     */
    private lateinit var cJob : Job

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        cJob = Job()
        binding = ActivityBuzz2GenericListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        enableUpNavigation()
        setUpToolbar(toolbar)
        // Gives the empty channel view its title and message strings.
        binding.emptyChannelView.data = ChannelEmptyStateProvider()
        binding.headerView.hide()
        // Starts in the empty state and stays there when the load returns null or an empty list,
        // since nothing is handed to the list then.
        binding.emptyView.show()
        binding.actionButton.hide()
        binding.buzz2List.emptyView = binding.emptyView
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.buzz2List.layoutManager = layoutManager
        val channelId = intent.getStringExtra("channel_id")
        // finish() does not return from onCreate, so setup continues; a null id is stopped again
        // inside the coroutine.
        if (TextUtils.isEmpty(channelId)) {
            setResult(RESULT_CANCELED)
            finish()
        }

        // Dispatchers.Main dispatches instead of running inline, so this body starts only after
        // onCreate returns, when the overlay below already exists.
        launch {
            if (channelId == null) {
                return@launch
            }
            val loader = AttachmentsLoader(DomoApplication.get())
            val attachmentList = loader.getAttachments(channelId)
            // Dismisses the overlay whether or not attachments came back; the later call then
            // finds the field null and does nothing.
            dismissLoadingOverlay()

            if (attachmentList != null && !attachmentList.isEmpty()) {
                // Each binder overrides its layout with a list variant and adds the header
                // binding; the registry gets all six to choose from.
                val adapters : Array<AttachmentBinder> = arrayOf(
                        CardAttachmentAdapter(),
                        AttachmentAdapter(),
                        GiphyAttachmentAdapter(),
                        GenericCommandAdapter(),
                        ImageAttachmentAdapter(),
                        UrlAttachmentAdapter()
                )
                val logicHandler = AdapterRegistry(adapters)
                val listController = AttachmentListController(binding.buzz2List, logicHandler, null)
                // The whole list comes from one loader call, so loading more is switched off and
                // the page size is set to 100.
                listController.loadMoreEnabled = false
                val loaderManager = q1.s.a.a.c(this@Buzz2ChannelAttachmentsActivity)
                // The controller holds its container weakly; if the list view is gone, nothing is
                // displayed.
                if (listController.containerRef.get() != null) {
                    val itemsAdapter = listController.adapter
                    if (itemsAdapter != null) {
                        // Clears the adapter's old items and refreshes before the new ones are
                        // set, so no earlier rows remain.
                        itemsAdapter.items = null
                        itemsAdapter.refresh()
                    }
                    WeakReference(loaderManager)
                    listController.pageSize = 100
                    // The controller's item mapper turns the raw attachments into list items, and
                    // display() then shows them.
                    listController.items = listController.itemMapper.toItems(attachmentList)
                    listController.display()
                }
            }
            dismissLoadingOverlay()
        }

        // Clears any overlay still held before a new one replaces it over the content view.
        dismissLoadingOverlay()
        val parent = findViewById<ViewGroup>(android.R.id.content)
        // Covers the whole content view until the coroutine dismisses it.
        loadingOverlay = LoadingOverlay(parent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and cancels the load, so a late result does not touch a
        // destroyed activity's views.
        cJob.cancel()
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    private fun dismissLoadingOverlay() {
        loadingOverlay?.dismiss()
        loadingOverlay = null
    }

    /**
     * Adapter for card attachments
     *
     */
    private inner class CardAttachmentAdapter : CardAttachmentBinder(false) {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_card_attachment_list
        }

        /**
         * Fills the header first and then lets the base card binder bind the card body into the
         * same holder.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }

    /**
     * Adapter for file attachments
     *
     */
    private inner class AttachmentAdapter : FileAttachmentBinder(false) {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_attachment_attachment_list
        }

        /**
         * Header first, then the base file binder fills the file details.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }

    /**
     * Adapter for giphy attachments
     *
     */
    private inner class GiphyAttachmentAdapter : GiphyAttachmentBinder() {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_giphy_attachment_list
        }

        /**
         * Same order as the others: shared header, then the base giphy binding.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }

    /**
     * Adapter for generic command attachments
     *
     */
    private inner class GenericCommandAdapter : CommandAttachmentBinder() {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_generic_command_attachment_list
        }

        /**
         * Binds the header, then lets the command binder draw the command content.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }

    /**
     * Adapter for image attachments
     *
     */
    private inner class ImageAttachmentAdapter : ImageAttachmentBinder(false) {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_image_attachment_list
        }

        /**
         * Header first, then the base image binder loads the image into the row.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }

    /**
     * Adapter for url attachments
     *
     */
    private inner class UrlAttachmentAdapter : UrlAttachmentBinder(false) {
        override fun layoutId() : Int {
            return R.layout.buzz2_content_url_attachment_list
        }

        /**
         * Fills the header, then the base URL binder shows the link content.
         */
        override fun bind(attachment : Buzz2Attachment, vh : RecyclerView.ViewHolder, didChange : Boolean) {
            bindAttachmentViews(this@Buzz2ChannelAttachmentsActivity, attachment, vh)
            super.bind(attachment, vh, didChange)
        }
    }
}
