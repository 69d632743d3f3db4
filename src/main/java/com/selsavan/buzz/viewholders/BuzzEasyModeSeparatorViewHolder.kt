/*
 * Shows an Easy Mode date separator: bindChildren formats the bound message's creation time with
 * DateFormatUtils into the date_separator view, and changes nothing when the message, its time or
 * that view is missing.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import android.widget.TextView
import com.selsavan.buzz.R
import com.selsavan.buzz.util.DateFormatUtils

/**
 * View holder that displays the date separator for messages in Easy Mode.
 *
 */
class BuzzEasyModeSeparatorViewHolder(
    itemView: View,
    host: Buzz2ChannelViewHolder.BuzzMessageHost
) : BuzzEasySharedMessageViewHolder(itemView, host) {

    override fun bindChildren() {
        message?.let {
            it.created?.let {
                itemView.findViewById<TextView?>(R.id.date_separator).apply {
                    this?.text = DateFormatUtils.formatBuzz2DateSeparator(it)
                }
            }
        }
    }

}
