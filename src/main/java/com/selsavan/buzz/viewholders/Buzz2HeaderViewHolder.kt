/*
 * Fills the header row at the top of a channel list with the channel's title and a
 * start-of-channel line. bind ignores its message argument and reads the wrapped channel given at
 * construction. It picks topic wording when the type is "Huddle" and channel wording otherwise,
 * each with or without a creation date. The strings are Phrase templates whose channel_name or
 * topic_name and creation_date keys are filled from the channel.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selsavan.buzz.R
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.DateFormatUtils
import com.squareup.phrase.Phrase
import timber.log.Timber

class Buzz2HeaderViewHolder(
    root: View,
    private val channelName: TextView?,
    // top of channel helper text (i.e. "Start of <#'channel_name'>.")
    private val channelDescription: TextView?,
    private val mChannel: WrappedChannel?
) : Buzz2ChannelViewHolder(root) {

    /**
     * Returns an empty string when the channel has no created value or when the formatter returns
     * null, so the creation_date key always gets a non-null value.
     */
    private fun formatChannelStartDate(channel: Buzz3Channel): String {
        val created = channel.created
        return if (created != null) {
            DateFormatUtils.formatBuzz2NewChannelDate(created) ?: ""
        } else ""
    }

    private fun setupChannel(channel: Buzz3Channel?) {
        val stringResId: Int
        if (channel?.created != null) {
            // Private channels use separate string resources, both in this dated branch and in the
            // undated one below.
            stringResId = if (mChannel!!.isPrivateChannel()) {
                R.string.buzz2_start_of_private_channel_on_date
            } else {
                R.string.buzz2_start_of_channel_on_date
            }

            channelDescription?.setText(
                Phrase.from(channelDescription, stringResId)
                    .put("channel_name", channel.title)
                    .put("creation_date", formatChannelStartDate(channel))
                    .format()
            )
        } else {
            stringResId = if (mChannel!!.isPrivateChannel()) {
                R.string.buzz2_start_of_private_channel
            } else {
                R.string.buzz2_start_of_channel
            }

            // The channel may be null here, so a missing title becomes an empty name.
            channelDescription?.text = Phrase.from(channelDescription, stringResId)
                .put("channel_name", channel?.title ?: "")
                .format()
        }
    }

    private fun setupTopic(channel: Buzz3Channel?) {
        if (channel?.created != null) {
            channelDescription?.text = Phrase.from(channelDescription, R.string.buzz2_start_of_topic_on_date)
                .put("topic_name", channel.title)
                .put("creation_date", formatChannelStartDate(channel))
                .format()
        } else {
            channelDescription?.text = Phrase.from(channelDescription, R.string.buzz2_start_of_topic)
                .put("topic_name", channel?.title ?: "")
                .format()
        }
    }

    public override fun bind(message: Buzz3Message?) {
        if (mChannel == null) {
            Timber.wtf("No channel found for header")
            return
        }

        channelName?.text = mChannel.title()

        val channelType = mChannel.type()
        // A null or empty type leaves the description untouched, although the title has already
        // been set.
        if (TextUtils.isEmpty(channelType)) {
            return
        }
        if (channelType == "Huddle") {
            setupTopic(mChannel.channel)
        } else {
            setupChannel(mChannel.channel)
        }
    }
}
