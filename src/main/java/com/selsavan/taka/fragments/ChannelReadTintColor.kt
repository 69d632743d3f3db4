/*
 * Resolves the text3 color from the holder's view context on each call.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R

class ChannelReadTintColor(private val holder: BuzzEasyModeFragment.ChannelViewHolder) : () -> Int {
    override fun invoke(): Int {
        return holder.itemView.context.getColor(R.color.text3)
    }
}
