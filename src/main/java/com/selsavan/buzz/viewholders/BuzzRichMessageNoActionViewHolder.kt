/*
 * A rich message row with no action views: layoutId is 0 and bindRichMessage does nothing.
 */
package com.selsavan.buzz.viewholders

import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding

class BuzzRichMessageNoActionViewHolder(
    private val itemBinding: BuzzRichMessageRowBinding,
    host: Buzz2ChannelViewHolder.BuzzMessageHost
) : BuzzRichMessageViewHolder(itemBinding, host) {
    override val layoutId: Int
        get() = 0

    override fun bindRichMessage() {
    }
}
