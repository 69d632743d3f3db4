/*
 * Returns the text color, looked up through the holder's item view context on each call.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R

class ChannelUnreadTintColor(private val holder: BuzzEasyModeFragment.ChannelViewHolder) : () -> Int {
    override fun invoke(): Int {
        return holder.itemView.context.getColor(R.color.text)
    }
}
