/*
 * Shows messages flagged for follow-up. onCreate fills the inherited dependencies from the app
 * component, sets up navigation, the toolbar and the list, then registers a live query on the
 * message table and starts loadFollowUps. The live query runs again whenever the message table
 * changes and passes its result to FollowUpMessagesObserver, which is tied to this activity's
 * lifecycle. Swipe-to-refresh launches loadFollowUps again on the job-bound main-thread scope, and
 * onDestroy cancels that job.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import app.core.data.storage.ChannelRepository
import app.core.data.storage.dao.FollowUpMessagesQuery
import app.core.data.storage.dao.MessageDao_Impl
import app.core.ui.activities.BaseActivity
import app.core.ui.activities.FollowUpMessagesObserver
import com.selsavan.taka.databinding.ActivityBuzzDiscoveryBinding
import app.core.ui.di.component.AppComponent
import com.selsavan.taka.DomoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BuzzFlagForFollowUpActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CoroutineScope {
    lateinit var job: Job
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    lateinit var binding: ActivityBuzzDiscoveryBinding
    var followUpOnly = false

    override fun onRefresh() {
        // Turn the refresh on
        binding.swipeRefreshLayout.isRefreshing = true
        // The load is bound to job, so it is cancelled with job in onDestroy.
        launch {
            loadFollowUps(this@BuzzFlagForFollowUpActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()

        binding = ActivityBuzzDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws ClassCastException if the component is not an AppComponent. Every
        // dependency is assigned here, before setUpNavigation and the loads that follow.
        val component = DomoApplication.appComponent() as AppComponent
        userPreferences = component.userPreferences()
        sessionManager = component.sessionManagerProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        apiClient = component.apiClientProvider.get()
        userRepository = component.userRepositoryProvider.get()
        eventBus = component.eventBusProvider.get()
        featureFlags = component.featureFlagsProvider.get()
        notificationHelper = component.notificationHelperProvider.get()

        this.setUpNavigation()

        setUpToolbar(toolbar)

        binding.easyModeFeed.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Observe the messages flagged for follow-up, newest first
        val messageDao = ChannelRepository(DomoApplication.get()).database()
            .messageDao() as MessageDao_Impl
        // The query takes zero bind arguments. Rows come back most recently flagged first, because
        // currentFollowUpCreatedTime is sorted in descending order.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM message where currentFollowUp = 1 ORDER BY currentFollowUpCreatedTime DESC",
            0
        )
        // Watching the "message" table means any change to it runs the query again. The false
        // argument means the query is not run inside a transaction. Observing with this activity
        // as owner stops delivery once the activity is destroyed.
        messageDao.__db.invalidationTracker
            .createLiveData(arrayOf("message"), false, FollowUpMessagesQuery(messageDao, query))
            .observe(this, FollowUpMessagesObserver(this))

        // Dispatchers.Main posts this coroutine, so the list is hidden and the shimmer started
        // below before the load runs.
        launch {
            loadFollowUps(this@BuzzFlagForFollowUpActivity)
        }

        setUpSwipeRefresh(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.easyModeFeed.hide()
        binding.shimmer.root.startShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
