/*
 * Watches the message list while it scrolls. When the user scrolls upward (dy below 0) and no
 * previous page is loading, it marks the scroll as user-initiated. It then pages backward once the
 * first fully visible message's messageIndex equals the fragment's lastIndexId.
 */
package com.selsavan.buzz

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.adapters.BuzzMessageAdapter

class ChannelScrollListener(val fragment: Buzz2ChannelFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // scrolling upwards to see older messages
        if (dy < 0 && !fragment.mLoadingPreviousPage) {
            fragment.mUserHasInitiatedAScroll = true

            // get first visible item position
            val adapter = recyclerView.adapter as? BuzzMessageAdapter
            // A missing layout manager falls back to -1, the same value used when no item is fully
            // visible, and either way nothing is checked.
            val index = fragment.mLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
            if (index != -1) {
                val message = adapter?.messages?.get(index)

                // possibly going to trigger pagination here
                if (message?.messageIndex == fragment.lastIndexId && fragment.lastIndexId > 0) {
                    // The condition needs lastIndexId above 0, so an index of 0 never starts
                    // paging. The matching message is looked up by messageIndex to pass its id to
                    // loadPreviousPage.
                    val localRef = (adapter?.messages ?: listOf()).firstOrNull { it.messageIndex == fragment.lastIndexId }
                    if (localRef != null) {
                        fragment.loadPreviousPage(localRef.id)
                    }
                }
            }
        }
    }
}
