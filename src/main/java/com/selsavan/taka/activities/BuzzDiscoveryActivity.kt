package com.selsavan.taka.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import app.core.data.network.responses.ChannelsResponse
import app.core.ui.activities.BaseActivity
import com.selsavan.taka.databinding.ActivityBuzzDiscoveryBinding
import app.core.ui.di.component.AppComponent
import app.core.ui.feed.FeedItem
import com.selsavan.taka.DomoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BuzzDiscoveryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CoroutineScope {
    lateinit var job: Job
    /**
     * Coroutines launched here run on the main thread as children of job, so cancelling job stops
     * all of them.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
    lateinit var binding: ActivityBuzzDiscoveryBinding

    override fun onRefresh() {
        DomoApplication.clearCache()
        launch { loadFeed(this@BuzzDiscoveryActivity) }
    }

    /**
     * Builds the list as two fixed leading items, then for each channel a 200 header, one item per
     * post and a closing 202. For example, one channel with 2 posts gives 2 + 1 + 2 + 1 = 6 items.
     * A null response or null channels gives only the two leading items.
     */
    fun buildFeedItems(response: ChannelsResponse?): ArrayList<FeedItem> {
        val list = ArrayList<FeedItem>()
        list.add(FeedItem(209))
        list.add(FeedItem(210))
        response?.channels?.forEach {
            list.add(
                FeedItem(200, channel = it)
            )
            it.posts?.forEach { post ->
                if (post.userId == DomoApplication.currentUser()?.id) {
                    list.add(
                        FeedItem(
                            208,
                            channel = it,
                            channelPostRealm = post
                        )
                    )
                } else {
                    list.add(
                        FeedItem(
                            201,
                            channel = it,
                            channelPostRealm = post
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
        // Must be set before any launch, since coroutineContext reads the lateinit job.
        job = Job()

        binding = ActivityBuzzDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.setUpNavigation()
        this.setUpDefaultToolbar()

        val component = DomoApplication.appComponent() as AppComponent

        userPreferences = component.userPreferences()
        sessionManager = component.sessionManagerProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        apiClient = component.apiClientProvider.get()
        userRepository = component.userRepositoryProvider.get()
        eventBus = component.eventBusProvider.get()
        featureFlags = component.featureFlagsProvider.get()
        notificationHelper = component.notificationHelperProvider.get()

        binding.easyModeFeed.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        setUpSwipeRefresh(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        launch {
            loadFeed(this@BuzzDiscoveryActivity)
        }

        // Dispatchers.Main does not run the launched body until onCreate returns, so the feed is
        // hidden and the shimmer started before loadFeed runs.
        binding.easyModeFeed.hide()
        binding.shimmer.root.startShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels loadFeed if it is still running after the activity is destroyed.
        job.cancel()
    }
}
