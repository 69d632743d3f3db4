/*
 * Shows a discovery feed of channels. onCreate sets up the layout and swipe-to-refresh, then
 * starts loadFeed on the main-thread coroutine scope while a shimmer placeholder is shown.
 * loadFeed fetches the discovery response, stops the refresh spinner, swaps the shimmer for the
 * list and gives the rows from buildFeedItems to a new adapter. Both the first load and every
 * refresh go through loadFeed, and all of them are bound to the job created in onCreate and
 * cancelled in onDestroy.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.adapters.BuzzActivityAdapter
import com.selsavan.taka.databinding.ActivityBuzzDiscoveryBinding
import com.selsavan.taka.viewholders.FeedItem
import com.selsavan.taka.DomoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BuzzDiscoveryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CoroutineScope {
    lateinit var job: Job
    /**
     * Coroutines launched here run on the main thread and belong to job, so they can touch views
     * and end when onDestroy cancels it. job must be assigned before the first launch, or reading
     * the lateinit property throws.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    lateinit var binding: ActivityBuzzDiscoveryBinding

    override fun onRefresh() {
        // This runs synchronously before the launch, so the caches are already cleared when
        // loadFeed starts.
        DomoApplication.clearCaches()
        launch { loadFeed(this@BuzzDiscoveryActivity) }
    }

    /**
     * Builds the adapter rows: two leading rows (209, 210), then for each channel a 200 row, one
     * row per message and a closing 202 row. For example, one channel with two messages, one of
     * them by the current user, gives 209, 210, 200, 208, 201, 202. A null response or null
     * channels gives only the two leading rows.
     */
    fun buildFeedItems(response: Buzz2Response?): ArrayList<FeedItem> {
        val list = ArrayList<FeedItem>()
        list.add(FeedItem(209))
        list.add(FeedItem(210))
        response?.channels?.forEach {
            list.add(
                FeedItem(200, channel = it)
            )
            it.messages?.forEach { post ->
                if (post.createdById == DomoApplication.getCurrentUser()?.id) {
                    list.add(
                        FeedItem(
                            208,
                            channel = it,
                            message = post
                        )
                    )
                } else {
                    list.add(
                        FeedItem(
                            201,
                            channel = it,
                            message = post
                        )
                    )
                }
            }
            list.add(
                FeedItem(202)
            )
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()

        binding = ActivityBuzzDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.setupToolbar()
        this.setupDrawer()

        binding.easyModeFeed.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        setupSwipeRefreshLayout(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Dispatchers.Main posts this coroutine instead of running it inline, so the hide and
        // startShimmer calls below run first and the shimmer shows during the load.
        launch {
            loadFeed(this@BuzzDiscoveryActivity)
        }

        binding.easyModeFeed.hide()
        binding.shimmer.root.startShimmer()
    }

    /** Loads the channels to discover and shows them in place of the shimmer. */
    private suspend fun loadFeed(activity: BuzzDiscoveryActivity) {
        val response = BuzzViewModel(DomoApplication.get()).loadDiscoveryInformation()
        // This runs after both the first load and a swipe refresh, so the spinner is stopped in
        // either case.
        activity.binding.swipeRefreshLayout.isRefreshing = false
        activity.binding.shimmer.root.hide()
        activity.binding.easyModeFeed.show()
        // Each load replaces any previous adapter with a new one.
        activity.binding.easyModeFeed.adapter = BuzzActivityAdapter().apply { feedItems = buildFeedItems(response) }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
