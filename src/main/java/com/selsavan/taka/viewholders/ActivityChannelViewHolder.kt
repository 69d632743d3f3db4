/*
 * Binds the header row of an activity-feed entry for a chat channel. Bind runs the base binding
 * and then fills the title and type, chooses a tinted icon, and sets up the unflag control. All
 * three steps read the channel and the flagged-message id from feedItem.
 */
package com.selsavan.taka.viewholders

import android.text.TextUtils
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BuzzEasyFeedHeaderRowBinding
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable

class ActivityChannelViewHolder(private val itemBinding: BuzzEasyFeedHeaderRowBinding) :
    ActivityViewHolder(itemBinding.root) {

    /**
     * Picks the icon from the channel's objectType, or from parentObjectType when objectType is
     * empty. For example, an empty objectType with parentObjectType "PAGE" gives the pages icon.
     * Unknown types keep the default chats icon. When both are empty, the channel id decides: a
     * group chat gets the users icon, a private channel the lock, and anything else the chats
     * icon.
     */
    private fun setupIcon() {
        val objectType = if (feedItem.channel != null) feedItem.channel!!.objectType else null
        var id = R.drawable.ic_phosphor_chats
        val parentObjectType: String?

        if (TextUtils.isEmpty(objectType)) {
            parentObjectType = if (feedItem.channel == null) null else feedItem.channel!!.parentObjectType
        } else {
            parentObjectType = objectType
        }

        if (!parentObjectType.isNullOrEmpty()) {
            when (parentObjectType) {
                "CERTIFICATION" -> id = R.drawable.ic_phosphor_certified
                "PROJECT_TASK" -> id = R.drawable.ic_phosphor_checksquare
                "DATA_SOURCE" -> id = R.drawable.ic_phosphor_database
                "CARD" -> id = R.drawable.ic_phosphor_chartbar
                "PAGE" -> id = R.drawable.ic_phosphor_pagesbar
                "PROJECT" -> id = R.drawable.ic_phosphor_checksquare
                "OBJECTIVE" -> id = R.drawable.ic_phosphor_goals
                "APPROVAL" -> id = R.drawable.ic_phosphor_checklist
                else -> {}
            }
        } else {
            val wrappedChannel = WrappedChannel(if (feedItem.channel == null) null else feedItem.channel!!.id)
            val isGroupChat = wrappedChannel.isGroupChat()

            if (isGroupChat) {
                id = R.drawable.ic_phosphor_users
            } else if (wrappedChannel.isPrivateChannel()) {
                id = R.drawable.ic_phosphor_lock
            }
        }

        itemBinding.channelIcon.setImageResource(id)
        // Every choice is tinted with the same icon color.
        itemBinding.channelIcon.tintDrawable(itemView.resources.getColor(R.color.icon, null))
    }

    private fun setupText() {
        // A missing channel leaves the title empty. The type text is still derived from a
        // WrappedChannel built with a null id.
        itemBinding.channelTitle.setText(if (feedItem.channel == null) null else feedItem.channel!!.title)
        itemBinding.channelType.setText(
            BuzzUtils.getChannelTypeText(
                WrappedChannel(
                    if (feedItem.channel == null) null else feedItem.channel!!.id
                )
            )
        )
    }

    private fun setupUnflag() {
        val unflag = itemBinding.unflag
        val flaggedMessageId = feedItem.flaggedMessageId
        // The button is visible only when a non-blank flagged message id exists. The click handler
        // is set either way and reads the id again when tapped.
        if (!flaggedMessageId.isNullOrBlank()) {
            unflag.show()
        } else {
            unflag.hide()
        }

        unflag.onClick {
            BuzzViewModel(DomoApplication.get()).unflagMessageForFollowUp(feedItem.flaggedMessageId)
        }
    }

    /**
     * The base binding runs before the setup steps, which all read feedItem.
     */
    override fun bind(feedItem: FeedItem) {
        super.bind(feedItem)
        setupText()
        setupIcon()
        setupUnflag()
    }
}
