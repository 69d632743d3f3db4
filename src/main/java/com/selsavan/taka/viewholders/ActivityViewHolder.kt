/*
 * Base row holder for the activity feed list that turns a tapped row into navigation to a chat
 * channel. It reads the signed-in user's id once at construction, and `bind` stores the row's
 * `FeedItem` and attaches a click that calls `showChannel`. Both `showChannel` and
 * `showChannelForMessage` navigate through `R.id.buzzChannelAction` with a bundle from
 * `BuzzChannelWithHeadersFragment.getBundle`. When no channel can be resolved, they show a
 * snackbar and log instead. `bind` must run before `showChannel`, because `feedItem` is lateinit.
 */
package com.selsavan.taka.viewholders

import android.text.TextUtils
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.services.TrackingService.trackAction
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

abstract class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set once in `init` from the current user, or null when nobody is signed in; it is not
     * refreshed if the user changes while this holder is reused.
     */
    var currentUserId: String?

    lateinit var feedItem: FeedItem

    init {
        val currentUser = DomoApplication.getCurrentUser()
        this.currentUserId = currentUser?.id
    }

    /**
     * Overrides should call super, since otherwise `feedItem` stays unset and the click that opens
     * the channel is never attached.
     */
    open fun bind(feedItem: FeedItem) {
        this.feedItem = feedItem
        itemView.onClick {
            showChannel(itemView)
        }
    }

    // Looks up the feed item's channel and opens it, or reports the failure when it can't be loaded.
    fun showChannel(view: View) {
        // A null result from `BuzzUtils.getChannel` falls through to the `run` block, so the user
        // gets a snackbar rather than a crash or a silent no-op.
        BuzzUtils.getChannel(feedItem.channel?.id)?.let { channel ->

            trackAction("buzz_feed_conversation_view")
            val controller = Navigation.findNavController(itemView)
            // The huddle flag is true only when the channel type equals "Huddle" exactly, case
            // included.
            controller.navigate(R.id.buzzChannelAction,
                    BuzzChannelWithHeadersFragment.getBundle(
                            channel.id,
                            "Huddle" == channel.type,
                            channelName = channel.title,
                            channelType = BuzzUtils.getObjectChannelType(channel.objectType),
                            objectId = channel.objectId))
        } ?: run {
            Snackbar.make(itemView, R.string.failed_load_channel, Snackbar.LENGTH_SHORT).show()
            Timber.wtf(Exception("Failed to load channel"), "Failed to load channel")
        }
    }

    /**
     * Opens the channel holding `message`, passing the message id and root channel title as well;
     * here the huddle flag comes from a separate `BuzzUtils.getChannelType` lookup on the id.
     */
    fun showChannelForMessage(message: Buzz3Message) {
        if (message.channelId == null) {
            Snackbar.make(itemView, R.string.failed_load_channel, Snackbar.LENGTH_SHORT).show()
            Timber.wtf(Exception("Failed to load channel"), "Failed to load channel")
        } else {
            trackAction("buzz_feed_conversation_view")
            message.channelId?.let { channelId ->
                val messageId = message.id
                val controller = Navigation.findNavController(itemView)
                controller.navigate(R.id.buzzChannelAction,
                        BuzzChannelWithHeadersFragment.getBundle(
                                channelId,
                                TextUtils.equals("Huddle", BuzzUtils.getChannelType(channelId)),
                                messageId,
                                message.rootChannelTitle))
            }
        }
    }

    /**
     * View type codes for the feed adapter; each must stay distinct from every other view type the
     * same adapter returns.
     */
    companion object {
        const val VIEW_TYPE_ACTIVITY_CHANNEL = 200
        const val VIEW_TYPE_CHANNEL_MESSAGE = 201
        const val VIEW_TYPE_ACTIVITY_END_OF_GROUP = 202
        const val VIEW_TYPE_CHANNEL_MESSAGE_CURRENT_USER = 208
        const val VIEW_TYPE_TRENDING_TOPICS = 209
        const val VIEW_TYPE_MOST_REACTED_MESSAGES = 210
        const val VIEW_TYPE_TRENDING_TOPICS_HEADER = 211
    }
}
