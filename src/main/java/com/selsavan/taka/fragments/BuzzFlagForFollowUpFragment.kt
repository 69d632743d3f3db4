/*
 * Shows the user's flagged messages as a feed in which each message sits between nearby messages
 * from its channel. observe() subscribes to the repository's live flagged list and turns each
 * emission into feed items for the adapter, while loadFlaggedMessages() runs a load in a coroutine
 * and then settles the refresh, shimmer and empty states. The shared isLoaded flag keeps the
 * observer from showing the empty state or the list before the first load has finished.
 * onViewCreated registers the observer before starting the load, hides the feed and starts the
 * shimmer until the load completes.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.BuzzActivityAdapter
import com.selsavan.taka.databinding.FragmentBuzzDiscoveryBinding
import com.selsavan.taka.viewholders.ActivityViewHolder
import com.selsavan.taka.viewholders.FeedItem
import com.google.android.material.snackbar.Snackbar

class BuzzFlagForFollowUpFragment : BaseFragment<FragmentBuzzDiscoveryBinding>(FragmentBuzzDiscoveryBinding::class.java), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays false until the first load finishes, so an empty emission before then keeps the
     * shimmer and does not count as having nothing flagged.
     */
    var isLoaded: Boolean = false

    fun loadFlaggedMessages() {
        launch {
            val loaded = BuzzViewModel(DomoApplication.get()).loadFlaggedMessages()
            isLoaded = true
            // The list is emitted again only when the load changed it, so the loaded state is
            // shown here as well.
            binding?.swipeRefreshLayout?.isRefreshing = false
            // This only shows the empty state and never hides it; the observer hides it when
            // messages arrive.
            if (BuzzRepository(DomoApplication.get()).getFlaggedMessages().isNullOrEmpty()) binding?.zeroState.show()
            binding?.shimmer?.root.hide()
            binding?.easyModeFeed.show()
            // A failed load keeps whatever list is already shown and adds a long snackbar on the
            // activity's content view; it is skipped when the fragment has no activity.
            if (!loaded) activity?.findViewById<View>(android.R.id.content)?.let {
                Snackbar.make(it, getString(R.string.failed_to_load_flagged_messages), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    fun observe() {
        BuzzRepository(DomoApplication.get()).getFlaggedMessagesLive().observe(viewLifecycleOwner) { messages ->
            binding?.swipeRefreshLayout?.isRefreshing = false

            // A null list hides the empty state, because null?.size == 0 is false; only an empty
            // list after a finished load shows it.
            if (messages?.size == 0 && isLoaded) binding?.zeroState.show() else binding?.zeroState.hide()

            if (isLoaded) {
                binding?.shimmer?.root.hide()
                binding?.easyModeFeed.show()
            }

            getFeedItems(messages).let { feedItems ->
                when (val adapter = binding?.easyModeFeed?.adapter as? BuzzActivityAdapter) {
                    // The first emission creates the adapter with stable ids; later emissions
                    // reuse it.
                    null -> BuzzActivityAdapter().apply {
                        setHasStableIds(true)
                        this.feedItems = feedItems
                    }.let { binding?.easyModeFeed?.adapter = it }

                    else -> {
                        // The animator is set only when an existing adapter's items are replaced,
                        // so only updates after the first list are animated.
                        binding?.easyModeFeed?.itemAnimator = DefaultItemAnimator()
                        adapter.feedItems = feedItems
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        loadFlaggedMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        binding?.easyModeFeed?.layoutManager = LinearLayoutManager(context)
        observe()
        loadFlaggedMessages()
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.easyModeFeed.hide()
        binding?.shimmer?.root?.startShimmer()
    }

    /**
     * Each message whose channel is found adds a channel header, two or three message rows and an
     * end marker; messages without a channel are left out, and a null list gives no items.
     */
    private fun getFeedItems(data: List<Buzz3Message>?): ArrayList<FeedItem> {
        val newFeedItems: ArrayList<FeedItem> = ArrayList()
        if (data != null) {
            for (buzz3Message in data) {
                // A null messageIndex counts as 0, so its neighbours are looked up at -2, -1, 1
                // and 2.
                val preTwoMessage = BuzzUtils.getMessageAtIndex((buzz3Message.messageIndex ?: 0) - 2, buzz3Message.channelId)
                val preOneMessage = BuzzUtils.getMessageAtIndex((buzz3Message.messageIndex ?: 0) - 1, buzz3Message.channelId)
                val nextOneMessage = BuzzUtils.getMessageAtIndex((buzz3Message.messageIndex ?: 0) + 1, buzz3Message.channelId)
                val nextTwoMessage = BuzzUtils.getMessageAtIndex((buzz3Message.messageIndex ?: 0) + 2, buzz3Message.channelId)
                val channel = BuzzUtils.getChannel(buzz3Message.channelId)
                if (channel != null) {
                    // The flagged message is shown between its neighbours; a missing side is made up from the other one
                    newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_ACTIVITY_CHANNEL, buzz3Message.id, channel))
                    // If the flagged message is at index 9 and index 10 does not exist, the rows
                    // are 7, 8 and 9.
                    if (nextOneMessage == null && preTwoMessage != null) newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE, channel = channel, message = preTwoMessage))
                    if (preOneMessage != null) newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE, channel = channel, message = preOneMessage))
                    newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE, channel = channel, message = buzz3Message))
                    if (nextOneMessage != null) newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE, channel = channel, message = nextOneMessage))
                    // If the flagged message is at index 0, there is nothing at -1, so the rows
                    // are 0, 1 and 2.
                    if (preOneMessage == null && nextTwoMessage != null) newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE, channel = channel, message = nextTwoMessage))
                    newFeedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_ACTIVITY_END_OF_GROUP, channel = channel))
                }
            }
        }

        return newFeedItems
    }
}
