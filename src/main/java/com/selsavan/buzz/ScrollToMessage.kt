/*
 * After waiting DEEP_LINK_DELAY, finds the message whose id equals mMessageId. It restores the
 * list's scroll to that index with offset 0 and flags the scroll as user-initiated.
 */
package com.selsavan.buzz

import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.domoutils.RecyclerViewUtils
import com.selsavan.domoutils.model.ScrollPosition
import kotlinx.coroutines.delay

suspend fun scrollToMessage(messages: List<Buzz3Message>, fragment: Buzz2ChannelFragment) {
    delay(Buzz2ChannelFragment.DEEP_LINK_DELAY)
    for (i in messages.indices) {
        val message = messages[i]
        // The loop does not stop at a match, so each matching index triggers its own restore in
        // order.
        if (fragment.mMessageId == message.id) {
            val buzzList = fragment.binding?.messages?.buzzList
            RecyclerViewUtils.restoreScrollPosition(
                buzzList,
                ScrollPosition.create(i, 0),
                null
            )
            fragment.mUserHasInitiatedAScroll = true
        }
    }
}
