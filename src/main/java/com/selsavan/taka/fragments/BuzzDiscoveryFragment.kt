/*
 * Shows a discovery feed of trending topics, most-reacted messages and recent channel activity. On
 * view creation and on each pull-to-refresh, loadChannels asks a new BuzzViewModel for discovery
 * data inside a coroutine and passes the result to updateFeed. updateFeed stops the refresh
 * spinner and shimmer, shows the list and fills a BuzzActivityAdapter with rows built by
 * getFeedItems. That method flattens the response into typed FeedItem rows. The first load creates
 * the adapter with stable ids, and later loads replace its items with animation enabled.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.BuzzActivityAdapter
import com.selsavan.taka.databinding.FragmentBuzzDiscoveryBinding
import com.selsavan.taka.viewholders.ActivityViewHolder
import com.selsavan.taka.viewholders.FeedItem

class BuzzDiscoveryFragment : BaseFragment<FragmentBuzzDiscoveryBinding>(FragmentBuzzDiscoveryBinding::class.java), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Two header rows always come first, then each channel adds a header row, one row per message
     * and a footer row. For example, one channel with two messages gives 2 + 1 + 2 + 1 = 6 items.
     * A null response or null channel list yields only the two headers.
     */
    private fun getFeedItems(response: Buzz2Response?): ArrayList<FeedItem> {
        val items = ArrayList<FeedItem>()

        // Add in trending header.
        items.add(
            FeedItem(
                ActivityViewHolder.VIEW_TYPE_TRENDING_TOPICS,
                null,
                null,
                null, null
            )
        )

        // Add in most reacted header.
        items.add(
            FeedItem(
                ActivityViewHolder.VIEW_TYPE_MOST_REACTED_MESSAGES,
                null,
                null,
                null, null
            )
        )

        response?.channels?.forEach { channel ->
            items.add(
                FeedItem(
                    ActivityViewHolder.VIEW_TYPE_ACTIVITY_CHANNEL,
                    null,
                    channel,
                    null, null
                )
            )

            // A channel with null messages still gets its header and footer rows.
            channel.messages?.forEach { message ->
                if (message.createdById == DomoApplication.getCurrentUser()?.id) {
                    items.add(
                        FeedItem(
                            ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE_CURRENT_USER,
                            null,
                            channel,
                            message, null
                        )
                    )
                } else {
                    items.add(
                        FeedItem(
                            ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE,
                            null,
                            channel,
                            message, null
                        )
                    )
                }
            }

            // Add end of group footer
            items.add(
                FeedItem(
                    ActivityViewHolder.VIEW_TYPE_ACTIVITY_END_OF_GROUP,
                    null,
                    null,
                    null, null
                )
            )
        }

        return items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        binding?.easyModeFeed?.layoutManager = LinearLayoutManager(context)
        val swipeRefreshLayout = binding?.swipeRefreshLayout
        setupSwipeRefreshLayout(swipeRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener(this)
        // Loading is started before the feed is hidden and the shimmer begins; updateFeed reverses
        // both when the result arrives.
        loadChannels()

        binding?.easyModeFeed.hide()
        binding?.shimmer?.root?.startShimmer()
    }

    override fun onRefresh() {
        loadChannels()
    }

    private fun loadChannels() {
        launch {

            // A new view model is built on every load, so nothing is carried over between
            // refreshes.
            val viewModel = BuzzViewModel(DomoApplication.get())
            val discoveryResponse = viewModel.loadDiscoveryInformation()
            updateFeed(discoveryResponse)
        }
    }

    fun updateFeed(response: Buzz2Response?) {
        // This also runs for a null response, so a failed load still ends the spinner and shows
        // the two header rows.
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.shimmer?.root?.hide()
        binding?.easyModeFeed.show()

        // The safe cast gives null when no adapter is set or it is another type, and in both cases
        // a new adapter is created.
        val adapter = binding?.easyModeFeed?.adapter as? BuzzActivityAdapter
        if (adapter == null) {
            val newAdapter = BuzzActivityAdapter()
            newAdapter.feedItems = getFeedItems(response)
            // RecyclerView only accepts a change to stable ids before the adapter has observers,
            // so the flag is set before the adapter is attached.
            newAdapter.setHasStableIds(true)
            binding?.easyModeFeed?.adapter = newAdapter
        } else {
            // The animator is set only on updates, so the first fill appears without item
            // animations.
            binding?.easyModeFeed?.itemAnimator =
                DefaultItemAnimator() // Set the default so that this will animate.
            adapter.feedItems = getFeedItems(response)
        }
    }
}
