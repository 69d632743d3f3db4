/*
 * Renders one thread row of a channel list from a Buzz3Channel. bind(channel) stores the channel
 * and then runs bindViews, which fills in the title, timestamp, reply and mention counts, the
 * private-member label and the access preview, and then wires up clicks. Every setter and the
 * click handler read the stored thread, so bind(channel) must run before bindViews or any click.
 * The message-based bind inherited from the parent does nothing here.
 */
package com.selsavan.buzz.viewholders

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzEasyTopicStartRowBinding
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.squareup.phrase.Phrase

class BuzzEasyModeThreadListViewHolder(
    private val itemBinding: BuzzEasyTopicStartRowBinding,
    internal var host: Buzz2ChannelViewHolder.BuzzMessageHost
) : Buzz2ChannelViewHolder(itemBinding.root) {

    /**
     * Set only by bind(channel). Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thread: Buzz3Channel

    companion object {
        /**
         * Passed to accessList.bind as its second argument, alongside the thread id.
         */
        private const val PREVIEW_USERS_TO_SHOW = 4
    }

    override fun bind(message: Buzz3Message?) {}

    fun bind(channel: Buzz3Channel) {
        thread = channel
        bindViews()
    }

    private fun bindClickHandlers() {
        // Listeners are set again on every bind. showTopic reads the thread field when the click
        // happens, so a recycled row opens the thread it currently shows.
        listOf(itemBinding.messageContainer, itemBinding.viewThread, itemBinding.threadReplies).forEach { view ->
            view.onClick {
                showTopic()
            }
        }
    }

    private fun bindThreadAccess() {
        itemBinding.accessList.bind(thread.id, PREVIEW_USERS_TO_SHOW)
    }
    private fun bindThreadData() {
        setThreadBackground()
        // hasUnreadMessages is nullable, and only an explicit true styles the title as unread.
        setThreadTitle(unreadMessages = thread.hasUnreadMessages == true)
        setTime()
        setReplyCount(thread.replyCount)
        // Missing counts count as zero. For example, 2 huddle mentions and null regular mentions
        // give 2.
        val mentionCount = (thread.importantHuddleMessagesCount ?: 0) + (thread.importantMessagesCount ?: 0)
        setMentionCount(mentionCount)
        setPrivateThreadText()
    }

    /**
     * A null inheritPermissions also counts as private. Only an explicit true makes the thread
     * public.
     */
    private fun isPrivate(channel: Buzz3Channel) = channel.inheritPermissions != true

    private fun setMentionCount(mentionCount: Int) {
        itemBinding.threadMentionCount.apply {
            text = mentionCount.toString()
            // The text is written even when the count is zero, so the hidden view holds "0".
            if (mentionCount > 0) {
                show()
            } else {
                hide()
            }
        }
    }

    private fun setPrivateThreadText() {
        if (!isPrivate(thread)) {
            itemBinding.privateThread.hide()
            return
        }

        // A null permissionCount hides the label even for a private thread. Exactly 1 picks the
        // singular string, and any other value, including 0, picks the plural one.
        val numberOfMembers = thread.permissionCount
        val privateThreadText = if (numberOfMembers != null) {
            if (numberOfMembers == 1) {
                with(Phrase.from(itemView.context, R.string.buzz_easy_private_thread_singular)) {
                    putOptional("count", numberOfMembers)
                    format()
                }
            } else {
                with(Phrase.from(itemView.context, R.string.buzz_easy_private_thread)) {
                    putOptional("count", numberOfMembers)
                    format()
                }
            }
        } else {
            null
        }

        if (privateThreadText != null) {
            itemBinding.privateThread.apply {
                show()
                text = privateThreadText
            }
        } else {
            itemBinding.privateThread.hide()
        }
    }

    private fun setReplyCount(replyCount: Int?) {
        itemBinding.threadReplies.apply {
            // Null and zero are treated the same, and both hide the replies label.
            if (replyCount == null || replyCount == 0) {
                hide()
            } else {
                show()
                text = with(Phrase.from(itemView.context, R.string.buzz_easy_thread_reply_count)) {
                    putOptional("count", replyCount)
                    format()
                }
            }
        }
    }

    private fun setThreadBackground() {
        itemBinding.backgroundContainer.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.buzz_easy_mode_background)
        // The tint is applied to the drawable just assigned, giving the row the content2 colour.
        itemBinding.backgroundContainer.background.setTint(itemView.context.getColor(R.color.content2))

    }

    private fun setThreadTitle(unreadMessages: Boolean) {
        val title = thread.title
        itemBinding.threadTitle.apply {
            text = title
            // The text is assigned before the visibility check, so an empty title still replaces a
            // recycled row's old text.
            if (title.isNullOrEmpty()) {
                hide()
            } else {
                show()
            }
            // Both branches set both colour and typeface, so a recycled row never keeps the
            // previous thread's unread styling.
            if (unreadMessages) {
                setTextColor(itemView.context.getColor(R.color.text))
                setTypeface(null, Typeface.BOLD)
            } else {
                setTextColor(itemView.context.getColor(R.color.text3))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    private fun setTime() {
        itemBinding.threadTimestamp.apply {
            text = BuzzUtils.getFormattedTime(thread.lastUpdatedExcludingHuddles)
        }
    }

    private fun showTopic() {
        host.showTopic(thread.id)
    }

    fun bindViews() {
        bindThreadData()
        bindThreadAccess()
        bindClickHandlers()
    }

    /**
     * Only the title and access list are reset. The counts, timestamp and private label keep their
     * values until the next bind.
     */
    fun clear() {
        itemBinding.threadTitle.text = ""
        itemBinding.accessList.hide()
    }
}
