/*
 * Shows conversations that match a phrase passed in the intent. onCreate inflates the drawer
 * layout by hand, checks that the list and shimmer views exist and builds the binding from them.
 * It then launches a main-thread load whose rows go to a new adapter that highlights the phrase.
 * If either view is missing, onCreate throws instead of showing the screen. onDestroy cancels the
 * coroutine job, which abandons any load still in progress.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.taka.adapters.BuzzActivityAdapter
import com.selsavan.taka.databinding.ActivityBuzzTrendingTopicsBinding
import com.selsavan.taka.databinding.ShimmerBinding
import com.selsavan.taka.viewholders.FeedItem
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BuzzTrendingTopicsActivity : BaseActivity(), CoroutineScope {
    lateinit var job: Job
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    val phrase: String by lazy {
        // The value is read on first use. The !! throws NullPointerException if the intent has no
        // "phrase" string extra.
        intent.getStringExtra("phrase")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        val view = layoutInflater.inflate(R.layout.activity_buzz_trending_topics, null, false)
        val layout = view as DrawerLayout
        // Id of the required view that is missing, for the error message
        var missingId = R.id.easyModeFeed
        val easyModeFeed = view.findViewById<RecyclerView>(R.id.easyModeFeed)
        if (easyModeFeed != null) {
            missingId = R.id.shimmer
            val shimmerView = view.findViewById<View>(R.id.shimmer)
            if (shimmerView != null) {
                val binding = ActivityBuzzTrendingTopicsBinding(view, layout, easyModeFeed, ShimmerBinding.bind(shimmerView))
                setContentView(binding.root)

                setupToolbar()

                setupDrawer()

                binding.easyModeFeed.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

                // Shimmer
                binding.shimmer.shimmerContainer.startShimmer()

                launch {
                    val response = BuzzViewModel(DomoApplication.get()).loadConversationsWithPhrase(phrase)
                    // A null response or null channels ends the coroutine here. The shimmer keeps
                    // running and no adapter is set.
                    val channels = response?.channels ?: return@launch

                    binding.shimmer.shimmerContainer.hide()
                    val adapter = BuzzActivityAdapter()
                    val list = ArrayList<FeedItem>()
                    // The 211 header row carries the phrase. The rows after it follow the channel
                    // and message pattern of BuzzDiscoveryActivity.buildFeedItems, with 208 for
                    // the current user's messages and 201 for all others.
                    list.add(FeedItem(211, phrase = phrase))
                    for (channel in channels) {
                        list.add(FeedItem(200, channel = channel))
                        val posts = channel.messages
                        if (posts != null) {
                            for (post in posts) {
                                val viewType = if (post.createdById == DomoApplication.getCurrentUser()?.id) 208 else 201
                                list.add(FeedItem(viewType, channel = channel, message = post))
                            }
                            // The closing 202 row is added only when a channel's messages are
                            // non-null, so a channel with null messages adds just its 200 row.
                            list.add(FeedItem(202))
                        }
                    }
                    adapter.feedItems = list
                    adapter.notifyDataSetChanged()
                    adapter.phraseToHighlight = phrase
                    adapter.notifyDataSetChanged()
                    binding.easyModeFeed.adapter = adapter
                }
                // Returning here skips the throw below, which is reached only when a view lookup
                // returned null.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
