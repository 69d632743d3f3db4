/*
 * Shows a single chat message inside the activity feed by handing it to a shared message view
 * holder. That holder is built over this row's root view with this object as its host. In this
 * read-only feed context, most host callbacks do nothing or return null or false, so editing,
 * replying, quoting, flagging and image actions are not offered. A click on the message opens its
 * channel.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.loader.app.LoaderManager
import androidx.viewbinding.ViewBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.ImageSelectedListener
import com.selsavan.buzz.viewholders.Buzz2ChannelViewHolder
import com.selsavan.buzz.viewholders.BuzzEasySharedMessageViewHolder

class ActivityMessageViewHolderWrapper(private val itemBinding: ViewBinding) :
    ActivityViewHolder(itemBinding.root), Buzz2ChannelViewHolder.BuzzMessageHost {
    /**
     * Created once in init over the same root view. Each bind reuses it.
     */
    var buzzMessageViewHolder: BuzzEasySharedMessageViewHolder
    var message: Buzz3Message? = null
    /**
     * Set by the owner before bind. It is passed on as the text to highlight in the message.
     */
    var phrase: String? = null

    override fun appprovalMoreOptionsSelected(message: Buzz3Message) {
    }

    override fun approvalQuickOptionName(message: Buzz3Message): String? {
        return null
    }

    override fun approvalQuickOptionSelected(message: Buzz3Message) {
    }

    override fun bind(feedItem: FeedItem) {
        super.bind(feedItem)
        message = feedItem.message
        // The phrase is assigned before the inner bind so that binding can apply the highlight.
        buzzMessageViewHolder.phraseToHighlight = phrase
        buzzMessageViewHolder.bind(message)
        // The flagged background applies when the feed item's flagged id equals the shown
        // message's id.
        buzzMessageViewHolder.bindFlaggedMessageBackground(feedItem.flaggedMessageId == feedItem.message?.id)
    }

    override fun canQuote(): Boolean {
        return false
    }

    override fun clearImagePath() {
    }

    override fun createReply(message: Buzz3Message) {
    }

    override fun editMessage(message: Buzz3Message) {
    }

    override fun flagForFollowUp(message: Buzz3Message) {
    }

    override fun getLoaderMangerInstance(): LoaderManager? {
        return null
    }

    override fun getResultLauncher(): ActivityResultLauncher<Intent>? {
        return null
    }

    /**
     * The only interaction callback that acts: it opens the channel that holds the message.
     */
    override fun handleMessageClick(message: Buzz3Message) {
        showChannelForMessage(message)
    }

    override fun isFavorites(): Boolean {
        // False when no message is bound or it is not favorited.
        return message?.favorited ?: false
    }

    override fun isPrivateTopic(): Boolean {
        return false
    }

    override fun isTopic(): Boolean {
        return false
    }

    override fun quoteMessage(message: Buzz3Message) {
    }

    override fun selectNewProfilePhoto() {
    }

    override fun setImagePath(path: String?) {
    }

    override fun setImageSelectedListener(listener: ImageSelectedListener?) {
    }

    override fun setUploadingProfileImage(uploading: Boolean) {
    }

    /**
     * Messages shown in this feed are always reported as to be marked read.
     */
    override fun shouldMarkAsRead(): Boolean {
        return true
    }

    /**
     * Returns false for every message, so no per-message options are shown.
     */
    override fun shouldShowOptionsForMessage(message: Buzz3Message): Boolean {
        return false
    }

    override fun showTopic(message: String) {
    }

    init {
        // Passes this as the host, so the inner holder reaches the callbacks above.
        buzzMessageViewHolder = BuzzEasySharedMessageViewHolder(itemBinding.root, this)
    }
}
