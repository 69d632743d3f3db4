/*
 * Feeds a list of Buzz3Message rows into a RecyclerView and picks one of many row layouts for each
 * position. getItemViewType classifies a message by checking, in order, the header id, its
 * actionType, topic start, private thread and author. It then applies DisplayRulesEngine rules
 * that compare the message with the entry listed before it. onCreateViewHolder turns that type
 * into a layout and holder, and onBindViewHolder hands the message to the holder. These steps
 * share the message list, the current user's id, the date-separator flag and lastTime, and
 * updateData swaps the list without notifying the RecyclerView.
 */
package com.selsavan.buzz.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.Buzz2ChannelHeaderViewBinding
import com.selsavan.buzz.databinding.BuzzEasyTopicStartRowBinding
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.BuzzWelcomeChannelHeaderViewBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.DateFormatUtils
import com.selsavan.buzz.util.MessageUtils
import com.selsavan.buzz.viewholders.Buzz2ChannelViewHolder
import com.selsavan.buzz.viewholders.Buzz2HeaderViewHolder
import com.selsavan.buzz.viewholders.BuzzEasyModeSeparatorViewHolder
import com.selsavan.buzz.viewholders.BuzzEasyModeThreadListViewHolderWrapper
import com.selsavan.buzz.viewholders.BuzzEasySharedMessageViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageAddNameViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageAvatarUploadViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageInviteViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageNoActionViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageRemindViewHolder
import com.selsavan.buzz.viewholders.BuzzRichMessageShareViewHolder

import org.joda.time.DateTime

/**
 * A null messages list becomes an empty list. hideDateSeparator suppresses date separators for
 * both authors, and lastTime is the cutoff that shouldShowNewMessageSeparator compares creation
 * times against.
 */
class BuzzMessageAdapter(
    messages: List<Buzz3Message>?,
    private val host: Buzz2ChannelViewHolder.BuzzMessageHost,
    private val channel: WrappedChannel?,
    private val hideDateSeparator: Boolean,
    private val lastTime: Long
) : RecyclerView.Adapter<Buzz2ChannelViewHolder>() {

    /**
     * These values are the view-type keys that getItemViewType returns and
     * onCreateEasyModeViewHolder switches on, so they must stay distinct; TYPE_PRIVATE has no
     * branch of its own there and falls to the default layout.
     */
    companion object {
        /**
         * A row whose id equals this value is always rendered as the channel header, whatever its
         * other fields hold.
         */
        const val HEADER_ID = "HEADER"
        const val TYPE_OTHER_USER_HEADER = 0
        const val TYPE_OTHER_USER_CONSECUTIVE = 1
        const val TYPE_ME_HEADER = 2
        const val TYPE_ME_CONSECUTIVE = 3
        const val TYPE_ME_DATE_SEPARATOR = 6
        const val TYPE_DATE_SEPARATOR = 5
        const val TYPE_NEW_MESSAGE_SEPARATOR = 13
        const val TYPE_NEW_MESSAGE_SEPARATOR_WITH_DATE = 14
        const val TYPE_CHANNEL_DESCRIPTION = 23
        const val TYPE_FREEMIUM_DATA_SHARE = 24
        const val TYPE_TOPIC_START = 12
        const val TYPE_PRIVATE = 9
        const val TYPE_RICH_MESSAGE_NAME = 15
        const val TYPE_RICH_MESSAGE_IMAGE = 16
        const val TYPE_RICH_MESSAGE_INVITE = 17
        const val TYPE_RICH_MESSAGE_NO_ACTION = 18
        const val TYPE_RICH_MESSAGE_SHARE = 19
        const val TYPE_RICH_MESSAGE_REMIND = 20

        /**
         * Uses the hash of the message id as the item id; a position past the end of the list, or
         * a null list, yields 0 instead of throwing.
         */
        fun getStableId(messages: List<Buzz3Message>?, position: Int): Long = if (messages != null && messages.size > position) messages[position].id.hashCode().toLong() else 0L
    }

    var messages: List<Buzz3Message>
        private set

    /**
     * Read only once, in init, so this adapter never sees a later change of user; while it is null
     * or empty, every message takes the other-user path in getItemViewType.
     */
    private var currentUserId: String? = null

    init {
        // RecyclerView refuses to change this flag once observers are registered, so it is set
        // here before the adapter can be attached.
        setHasStableIds(true)
        this.messages = messages ?: emptyList()
        val user = BuzzApplication.getCurrentUser()
        if (user != null) {
            currentUserId = user.id
        }
    }

    override fun onBindViewHolder(holder: Buzz2ChannelViewHolder, position: Int) {
        // The holder gets the whole message; the layout was already chosen through
        // getItemViewType, so binding only fills it.
        holder.bind(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Buzz2ChannelViewHolder {
        return onCreateEasyModeViewHolder(parent, viewType)
    }

    /**
     * A null channel makes this false, so private-thread rows need both an object channel and a
     * GROUP_CHAT root type.
     */
    private fun isPrivateThread(message: Buzz3Message): Boolean {
        val rootChannelType = message.rootChannelType
        return channel?.isObjectChannel() == true && "GROUP_CHAT" == rootChannelType
    }

    private fun onCreateEasyModeViewHolder(parent: ViewGroup, viewType: Int): Buzz2ChannelViewHolder {
        return when (viewType) {
            TYPE_OTHER_USER_HEADER -> {
                BuzzEasySharedMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_message_row, parent, false), host)
            }
            TYPE_ME_HEADER -> {
                BuzzEasySharedMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_current_user_message_row, parent, false), host)
            }
            TYPE_ME_CONSECUTIVE -> {
                BuzzEasySharedMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_current_user_message_consecutive_row, parent, false), host)
            }
            TYPE_NEW_MESSAGE_SEPARATOR -> {
                BuzzEasyModeSeparatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_mode_new_message_separator_row, parent, false)!!, host)
            }
            TYPE_NEW_MESSAGE_SEPARATOR_WITH_DATE -> {
                BuzzEasyModeSeparatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_mode_new_message_separator_with_date_row, parent, false)!!, host)
            }
            TYPE_CHANNEL_DESCRIPTION -> {
                // The welcome header has no name or description views, so Buzz2HeaderViewHolder
                // gets null for both.
                if ("buzzintro" == channel?.themId()) {
                    val binding = BuzzWelcomeChannelHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    Buzz2HeaderViewHolder(binding.root, null, null, channel)
                } else {
                    val binding = Buzz2ChannelHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    Buzz2HeaderViewHolder(binding.root, binding.channelName, binding.channelDescription, channel)
                }
            }
            TYPE_TOPIC_START -> {
                val binding = BuzzEasyTopicStartRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzEasyModeThreadListViewHolderWrapper(binding, host)
            }
            TYPE_DATE_SEPARATOR -> {
                BuzzEasyModeSeparatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_mode_date_separator_row, parent, false)!!, host)
            }
            TYPE_ME_DATE_SEPARATOR -> {
                BuzzEasyModeSeparatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_mode_current_user_date_separator_row, parent, false)!!, host)
            }
            TYPE_OTHER_USER_CONSECUTIVE -> {
                BuzzEasySharedMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_message_consecutive_row, parent, false), host)
            }
            TYPE_RICH_MESSAGE_NAME -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageAddNameViewHolder(binding, host)
            }
            TYPE_RICH_MESSAGE_IMAGE -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageAvatarUploadViewHolder(binding, host)
            }
            TYPE_RICH_MESSAGE_INVITE -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageInviteViewHolder(binding, host)
            }
            TYPE_RICH_MESSAGE_NO_ACTION -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageNoActionViewHolder(binding, host)
            }
            TYPE_RICH_MESSAGE_SHARE -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageShareViewHolder(binding, host)
            }
            TYPE_RICH_MESSAGE_REMIND -> {
                val binding = BuzzRichMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BuzzRichMessageRemindViewHolder(binding, host)
            }
            else -> {
                // TYPE_PRIVATE and any value not listed above get the plain other-user row.
                BuzzEasySharedMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_message_row, parent, false), host)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.messages.size
    }

    /**
     * Kept consistent with setHasStableIds(true), so the same message keeps the same id after
     * updateData reorders the list.
     */
    override fun getItemId(position: Int): Long {
        return getStableId(messages, position)
    }

    /**
     * The first matching rule wins, so a rich message from the current user gets its rich layout
     * and never a date separator. Each DisplayRulesEngine call scans the list to find the message
     * by id, so one call costs time linear in the list size.
     */
    override fun getItemViewType(position: Int): Int {
        if (HEADER_ID == this.messages[position].id) {
            return TYPE_CHANNEL_DESCRIPTION
        }

        val message = this.messages[position]

        val actionType = message.actionType
        // Null and 0 both mean a plain message. Values 1, 2, 3, 5 and 6 map to dedicated rich
        // layouts, 7 continues to the ordinary checks below, and 4 or any unknown value gets the
        // no-action layout.
        if (actionType != null && actionType != 0) {
            when (actionType) {
                1 -> return TYPE_RICH_MESSAGE_IMAGE
                2 -> return TYPE_RICH_MESSAGE_NAME
                3 -> return TYPE_RICH_MESSAGE_INVITE
                5 -> return TYPE_RICH_MESSAGE_SHARE
                6 -> return TYPE_RICH_MESSAGE_REMIND
                // action type 7 is laid out like an ordinary message
                7 -> Unit
                else -> return TYPE_RICH_MESSAGE_NO_ACTION
            }
        }

        if (Buzz3Message.isStartOfTopic(message)) {
            return TYPE_TOPIC_START
        }
        if (isPrivateThread(message)) {
            return TYPE_PRIVATE
        }

        // The current user's own rows never get a new-message separator; when a date separator
        // applies, it replaces the consecutive or header choice.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(message.createdById)) {
            if (!hideDateSeparator && DisplayRulesEngine.shouldShowDateSeparator(message, this.messages)) {
                return TYPE_ME_DATE_SEPARATOR
            }

            return if (DisplayRulesEngine.shouldGroupMessageWithPrevious(message, this.messages)) {
                TYPE_ME_CONSECUTIVE
            } else {
                TYPE_ME_HEADER
            }
        }

        // Example with lastTime 1000: a previous entry created at 900 on an earlier day and this
        // message at 1100 pass both checks (900 < 1000 < 1100), so one row shows both separators.
        if (!hideDateSeparator && DisplayRulesEngine.shouldShowDateSeparator(message, this.messages)
            && DisplayRulesEngine.shouldShowNewMessageSeparator(message, this.messages, lastTime)
        ) {
            return TYPE_NEW_MESSAGE_SEPARATOR_WITH_DATE
        }

        // Reached only when the message is not the first one after lastTime, or that check was
        // never made because date separators are hidden.
        if (!hideDateSeparator && DisplayRulesEngine.shouldShowDateSeparator(message, this.messages)) {
            return TYPE_DATE_SEPARATOR
        }

        // This check still runs when hideDateSeparator is true, so the new-message marker shows
        // even with dates suppressed.
        if (DisplayRulesEngine.shouldShowNewMessageSeparator(message, this.messages, lastTime)) {
            return TYPE_NEW_MESSAGE_SEPARATOR
        }

        // Grouped only when both are non-rich, the previous entry does not start a topic, the
        // author is the same and the gap is under a minute.
        return if (DisplayRulesEngine.shouldGroupMessageWithPrevious(message, this.messages)) {
            TYPE_OTHER_USER_CONSECUTIVE
        } else {
            TYPE_OTHER_USER_HEADER
        }
    }

    fun updateData(data: List<Buzz3Message>?) {
        // Nothing is notified here, so the caller must trigger a RecyclerView update afterwards,
        // or the view keeps binding positions against the old counts.
        messages = data ?: emptyList()
    }

    /**
     * A stateless object: every rule receives the full list and finds the message by id, so its
     * results depend only on the list order and timestamps.
     */
    object DisplayRulesEngine {

        /**
         * Display rules only compare a message with the one before it.
         */
        internal fun shouldGroupMessageWithPrevious(message: Buzz3Message, messages: List<Buzz3Message>): Boolean {
            val previousMessage = getPreviousMessage(message, messages)
            if (previousMessage != null && canGroupMessages(message, previousMessage)) {
                // Example: same author, previous entry at 10:00:00 and this one at 10:00:40, so
                // the row is grouped; a different author at the same times is not.
                return TextUtils.equals(previousMessage.createdById, message.createdById) && isTimeFrameStillValid(message, previousMessage)
            }
            return false
        }

        internal fun shouldShowDateSeparator(message: Buzz3Message, messages: List<Buzz3Message>): Boolean {
            val previousMessage = getPreviousMessage(message, messages)
            if (previousMessage == null) {
                // This also covers positions 0 and 1, for which getPreviousMessage gives null, so
                // those rows always get a date separator unless it is hidden.
                return true
            }
            val old = previousMessage.created
            val created = message.created
            // If either timestamp is missing, the message is treated as starting a new day.
            if (old != null && created != null) {
                return !DateFormatUtils.isSameDay(old, created)
            }
            return true
        }

        internal fun shouldShowNewMessageSeparator(message: Buzz3Message, messages: List<Buzz3Message>, time: Long): Boolean {
            val previousMessage = getPreviousMessage(message, messages)
            return if (previousMessage != null) {
                (previousMessage.created ?: 0L) < time && (message.created ?: 0L) > time
            } else {
                // With no previous entry, the marker appears only when the cutoff is 0.
                previousMessage == null && time == 0L
            }
        }

        /**
         * Returns the message listed before the given one, or null if there is none past the second slot.
         */
        private fun getPreviousMessage(message: Buzz3Message, messageList: List<Buzz3Message>): Buzz3Message? {
            var counter = 0
            for (currentMessage in messageList) {
                // Because of counter > 1, matches at index 0 or 1 are skipped. The first entry
                // with the same id at index 2 or later returns its predecessor, so the message at
                // index 2 gets index 1.
                if (TextUtils.equals(currentMessage.id, message.id) && counter > 1) {
                    return messageList[counter - 1]
                }
                counter++
            }
            return null
        }

        /**
         * Only group messages that are < 1 minute away
         */
        private fun isTimeFrameStillValid(message: Buzz3Message, previousMessage: Buzz3Message): Boolean {
            val currentMessageCreatedTime = message.created
            val previousMessageCreatedTime = previousMessage.created
            if (currentMessageCreatedTime != null && previousMessageCreatedTime != null) {
                // isAfter is strict. With the previous entry at 10:00:00, a message at
                // 10:00:59.999 is grouped, while one at exactly 10:01:00 is not.
                return DateTime(previousMessageCreatedTime).plusMinutes(1).isAfter(currentMessageCreatedTime)
            }
            // Missing timestamps never block grouping; only the author and rich or topic checks
            // then decide.
            return true
        }

        private fun canGroupMessages(message: Buzz3Message, previousMessage: Buzz3Message): Boolean {
            // A rich message on either side, or a previous entry that starts a topic, always
            // breaks the group, so such rows get a full header.
            return !(Buzz3Message.isStartOfTopic(previousMessage) || MessageUtils.isRichMessage(message)
                || MessageUtils.isRichMessage(previousMessage))
        }
    }
}
