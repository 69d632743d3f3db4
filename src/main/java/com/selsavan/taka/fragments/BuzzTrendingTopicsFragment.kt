/*
 * Shows conversation channels that mention a search phrase, which arrives through the bundle built
 * by getBundle. When the view is created it starts a shimmer placeholder and loads matching
 * conversations in a coroutine. It then flattens the returned channels into one feed list for a
 * BuzzActivityAdapter that highlights the phrase.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.BuzzActivityAdapter
import com.selsavan.taka.databinding.FragmentBuzzTrendingTopicsBinding
import com.selsavan.taka.viewholders.ActivityViewHolder
import com.selsavan.taka.viewholders.FeedItem
import java.util.ArrayList

class BuzzTrendingTopicsFragment : BaseFragment<FragmentBuzzTrendingTopicsBinding>(FragmentBuzzTrendingTopicsBinding::class.java) {

    /**
     * Read on first use; requireArguments and the non-null assertion throw if the fragment was not
     * created with the bundle from getBundle.
     */
    val phrase: String by lazy { requireArguments().getString(PHRASE)!! }

    // Header first, then each channel followed by its messages and an end-of-group marker
    fun getFeedItems(channels: Array<Buzz3Channel>): ArrayList<FeedItem> {
        var feedItems: ArrayList<FeedItem> = ArrayList()
        feedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_TRENDING_TOPICS_HEADER, null, null, null, phrase))
        for (channel in channels) {
            feedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_ACTIVITY_CHANNEL, channel = channel))
            // The end-of-group marker is added only when messages is non-null, so a channel with
            // null messages gets a lone channel row. For two channels holding three messages and
            // null, the list has 1+1+3+1+1 = 7 items.
            channel.messages?.let { messages ->
                messages.forEach { message ->
                    feedItems.add(
                        FeedItem(
                            if (message.createdById == DomoApplication.getCurrentUser()?.id) ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE_CURRENT_USER else ActivityViewHolder.VIEW_TYPE_CHANNEL_MESSAGE,
                            message = message, channel = channel
                        )
                    )
                }
                feedItems.add(FeedItem(ActivityViewHolder.VIEW_TYPE_ACTIVITY_END_OF_GROUP))
            }
        }
        return feedItems
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.easyModeFeed?.layoutManager = LinearLayoutManager(context)
        binding?.shimmer?.shimmerFrame?.startShimmer()
        launch {

            val buzzViewModel = BuzzViewModel(DomoApplication.get())
            // When the load returns null or its channels are null, no adapter is set and the
            // shimmer keeps running.
            buzzViewModel.loadConversationsWithPhrase(phrase)?.let {
                it.channels?.let { channels ->
                    binding?.shimmer?.shimmerFrame.hide()
                    val adapter = BuzzActivityAdapter().apply {
                        feedItems = getFeedItems(channels)
                        phraseToHighlight = phrase
                    }
                    binding?.easyModeFeed?.adapter = adapter
                }
            }

        }
    }

    companion object {

        private const val PHRASE = "phrase"

        @JvmStatic
        fun getBundle(phrase: String): Bundle {
            return Bundle().apply { putString(PHRASE, phrase) }
        }

    }
}
