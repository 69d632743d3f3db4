/*
 * Shows the signed-in user's alerts as a paged list, narrowed by one quick filter at a time.
 * onCreate builds the layout, starts a network load through AlertService and restarts loader 0.
 * onCreateLoader turns the current filter into a content-provider query, and onLoadFinished puts a
 * one-row header cursor in front of the result and hands the merged cursor to AlertAdapter. When a
 * network load succeeds, or cacheCheck lets it skip the request, the loader is restarted so the
 * list rereads local rows. loadedCount, taken from the last query's row count, becomes the offset
 * of the next page. Scrolling near the end or pulling to refresh calls loadAlerts again, and
 * isLoading keeps the scroll listener from stacking page requests.
 */
package com.selsavan.taka.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.core.common.recycler.CursorRecyclerAdapter
import app.core.common.search.SearchQuery
import app.core.main.cursor.MergedCursor
import app.core.main.cursor.sort.DefaultSortOrder
import app.core.main.data.AlertSubscriptions
import app.core.main.data.UserNames
import com.selsavan.taka.databinding.ActivityAlertsCenterBinding
import com.selsavan.taka.databinding.Alert2PreviewBinding
import com.selsavan.taka.databinding.Alerts2HeaderBinding
import app.core.main.prefs.AppPreferences
import app.core.main.preview.AlertPreviewRenderer
import app.core.main.services.AlertListCallback
import app.core.main.services.AlertPageCallback
import com.selsavan.taka.services.AlertService
import app.core.main.services.FeatureFlags
import com.selsavan.taka.services.NotificationSettingsService
import app.core.main.ui.AlertClickListener
import app.core.main.ui.AlertCursorWrapper
import app.core.main.ui.AlertPreviewCallback
import com.selsavan.taka.activities.BaseActivity
import app.core.main.ui.DidYouKnowIntroDialog
import app.core.main.ui.FilterIconClickListener
import app.core.main.ui.HeaderCursorWrapper
import app.core.main.ui.QuickFilterSelectedListener
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

import com.selsavan.android.R
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.droidsonroids.gif.GifImageView
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService

/**
 * The activity is its own loader callbacks, refresh listener and coroutine scope, so all three
 * roles share binding, filter, loadedCount and isLoading.
 */
class AlertsCenterActivity : BaseActivity(), RootLevelActivity,
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener, CoroutineScope {
    /**
     * Assembled by hand in onCreate and unset until then, so every method that touches it,
     * loadAlerts included, must run after that assignment.
     */
    private lateinit var binding: ActivityAlertsCenterBinding
    /**
     * Filled by appComponent.inject in onCreate; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var alertService: AlertService
    @Inject
    lateinit var notificationSettingsService: NotificationSettingsService
    /**
     * Row count of the last loader result, which is used as the offset of the next page request;
     * onRefresh sets it back to zero so the first page is fetched again.
     */
    private var loadedCount = 0
    /**
     * Raised before a page request and lowered by both callback methods, so the scroll listener
     * does not start a second page while one is in flight.
     */
    private var isLoading = false
    private lateinit var job: Job
    /**
     * Coroutines launched here run on the main thread, and all of them are cancelled by job.cancel
     * in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun clearTaskId() {
        // Writes the companion field, so the value is shared by every instance and outlives any
        // single one.
        AlertsCenterActivity.taskId = 0
    }

    override fun setTaskId(id: Int) {
        AlertsCenterActivity.taskId = id
    }

    override fun setCurrentTask() {
        // Inside the class, this.taskId resolves to the Activity's own task id property rather
        // than the companion field, because an explicit this receiver never reaches companion
        // members.
        DomoApplication.setCurrentTask(this, this.taskId, getString(R.string.nav_alerts_center))
    }

    /**
     * Default filter. Its ordinal picks the query, the network call, the spinner position and the
     * search terms.
     */
    private var filter = QuickFilter.SUBSCRIBED
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the redirect check so that onDestroy can cancel it even when onCreate
        // returns early.
        job = Job()
        // When redirectIfNeeded reports true, the whole setup below is skipped.
        if (!redirectIfNeeded()) {
            // Without a signed-in user there is nothing to load, so the activity closes before
            // injection.
            if (DomoApplication.currentUser() == null) {
                finish()
                return
            }
            val appComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
            // Must come before the first use of notificationSettingsService and alertService
            // below.
            appComponent.inject(this)
            // Inflated without a parent. The root must be a DrawerLayout, because it is cast to
            // one below and fills two of the binding's slots.
            val rootView = layoutInflater.inflate(R.layout.activity_alerts_center, null, false)
            // tracks the view being looked up so a missing one is named in the error
            var id = R.id.bottom_sheet_layout
            val bottomSheetParentLayout: BottomSheetParentLayout? = rootView.findViewById(id)
            if (bottomSheetParentLayout != null) {
                val rootView1 = rootView as DrawerLayout
                id = R.id.loadingImageView
                val gifImageView: GifImageView? = rootView.findViewById(id)
                if (gifImageView != null) {
                    id = R.id.recyclerView
                    val recyclerView: RecyclerView? = rootView.findViewById(id)
                    if (recyclerView != null) {
                        id = R.id.swipeRefresh
                        val toolbarWatchingSwipeRefreshLayout: ToolbarWatchingSwipeRefreshLayout? =
                            rootView.findViewById(id)
                        if (toolbarWatchingSwipeRefreshLayout != null) {
                            binding = ActivityAlertsCenterBinding(
                                rootView1,
                                bottomSheetParentLayout,
                                rootView1,
                                gifImageView,
                                recyclerView,
                                toolbarWatchingSwipeRefreshLayout
                            )
                            setContentView(binding.root)
                            this.initToolbar()
                            binding.swipeRefresh.setOnRefreshListener(this)
                            this.watchToolbar(binding.swipeRefresh)
                            notificationSettingsService.t()
                            // Needs binding to be assigned first, since loadAlerts shows
                            // binding.loadingImageView. The first load passes true for
                            // ignoreThrottle, while refresh and paging pass false.
                            loadAlerts(true)
                            binding.recyclerView.layoutManager = LinearLayoutManager(
                                this, LinearLayoutManager.VERTICAL, false
                            )
                            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    // Only downward scrolls can approach the end, so upward or
                                    // purely horizontal moves are ignored.
                                    if (dy <= 0) {
                                        return
                                    }
                                    // The adapter is set only in onLoadFinished, and a scroll
                                    // needs rows, so by now it is an AlertAdapter.
                                    val alertAdapter = recyclerView.adapter as AlertAdapter
                                    val totalItemCount = alertAdapter.itemCount
                                    val linearLayoutManager =
                                        recyclerView.layoutManager as LinearLayoutManager
                                    val lastVisibleItem =
                                        linearLayoutManager.findLastVisibleItemPosition()
                                    // Asks for the next page once the last visible position is
                                    // within 15 of the end and at least 50 items are listed. For
                                    // example, with 51 items the threshold is 36, so showing
                                    // position 37 starts a load; with 40 items nothing happens.
                                    if (lastVisibleItem > totalItemCount - 15 && totalItemCount > 49) {
                                        if (!isLoading) {
                                            // Raised before the call so that further scroll events
                                            // during the request are ignored.
                                            isLoading = true
                                            loadAlerts(false)
                                        }
                                    }
                                }
                            })
                            // Queries the local rows now; the network callback restarts the same
                            // loader id again when it succeeds.
                            restartLoader(0, null, this)
                            return
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null. If every view is found, the
            // innermost branch returns before this point.
            val resources = rootView.resources
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Also drops a did-you-know dialog launch that has not run yet.
        job.cancel()
    }

    /**
     * Selection, arguments and sort order each come from a separate when on the filter, so the
     * three must stay in step: each "?" in a selection needs one element in the matching argument
     * array.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader = CursorLoader(
            DomoApplication.instance, Alert.CONTENT_URI, null,
            when (filter.ordinal) {
                // ALL_ALERTS keeps every row that has a sort value, and NEED_ATTENTION keeps rows
                // with an error message; neither has a placeholder, so both take null arguments.
                QuickFilter.ALL_ALERTS.ordinal -> "sort IS NOT NULL"
                // With the argument "1", this matches alerts that are triggered and that the
                // current user subscribes to.
                QuickFilter.TRIGGERED.ordinal -> "triggered =? AND currentUserSubscribed =1"
                QuickFilter.OBSERVED.ordinal -> "observed =?"
                QuickFilter.SUBSCRIBED.ordinal -> "currentUserSubscribed =?"
                QuickFilter.OWNED_BY_YOU.ordinal -> "owner =?"
                QuickFilter.SUGGESTED.ordinal -> "suggested =?"
                QuickFilter.NEED_ATTENTION.ordinal -> "errorMessage IS NOT NULL"
                else -> throw NoWhenBranchMatchedException()
            },
            when (filter.ordinal) {
                QuickFilter.ALL_ALERTS.ordinal -> null
                QuickFilter.TRIGGERED.ordinal -> arrayOf("1")
                QuickFilter.OBSERVED.ordinal -> arrayOf("1")
                QuickFilter.SUBSCRIBED.ordinal -> arrayOf("1")
                // Compares the owner column with the current user's id.
                QuickFilter.OWNED_BY_YOU.ordinal -> {
                    val user = DomoApplication.currentUser()
                    val userId = if (user != null) user.userId() else null
                    if (userId != null) arrayOf(userId) else null
                }
                QuickFilter.SUGGESTED.ordinal -> arrayOf("1")
                QuickFilter.NEED_ATTENTION.ordinal -> null
                else -> throw NoWhenBranchMatchedException()
            },
            if (filter.ordinal != QuickFilter.ALL_ALERTS.ordinal
                    && filter.ordinal != QuickFilter.SUGGESTED.ordinal) "triggered DESC, id ASC" else "sort ASC"
        )
        return loader
    }

    @SuppressLint("NewApi")
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A load can finish after the activity is gone; the views are not touched then.
        if (this.isGone) return
        // Counts the raw query rows before the header is added, so this is the number of alerts
        // stored locally for this filter and the offset for the next page.
        loadedCount = data?.count ?: 0
        // Null on the first result, because the adapter is created only below.
        val adapter = binding.recyclerView.adapter as CursorRecyclerAdapter<*>?
        val mergedCursor = if (data != null && !a2.a.a.e.a.g(data.columnNames)) {
            // Same columns as the data, with a single row whose values are the column names. It
            // supplies position 0, which getItemViewType turns into the header view.
            val headerCursor = MatrixCursor(data.columnNames).also { it.addRow(data.columnNames) }
            MergedCursor(
                DefaultSortOrder(),
                HeaderCursorWrapper(headerCursor, headerCursor, 68),
                AlertCursorWrapper(data, data)
            )
        } else {
            // show nothing
            null
        }
        if (mergedCursor != null) {
            // The first result creates the adapter; later results only swap its cursor.
            if (adapter == null) {
                binding.recyclerView.adapter = AlertAdapter(mergedCursor)
            } else {
                adapter.changeCursor(mergedCursor)
            }
        }

        if (FeatureFlags.instance.isEnabled("alert-did-you-know-beta")) {
            // The preference is written before the dialog is launched, so the intro appears at
            // most once, even if another load finishes before the dialog shows.
            if (!AppPreferences.hasLaunchedDidYouKnowIntro) {
                AppPreferences.hasLaunchedDidYouKnowIntro = true
                // Runs in this activity's scope on the main thread, and is dropped if onDestroy
                // cancels the job first.
                launch {
                    DidYouKnowIntroDialog(this@AlertsCenterActivity).show()
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}
    override fun onRefresh() {
        // The spinner stays on until one of the loadAlerts callback methods clears it.
        binding.swipeRefresh.isRefreshing = true
        // Offset zero makes the request start again at the first page. Passing false lets
        // cacheCheck skip the request and just reread local rows.
        loadedCount = 0
        loadAlerts(false)
    }

    @SuppressLint("NewApi")
    fun loadAlerts(ignoreThrottle: Boolean) {
        binding.loadingImageView.show()
        val callback: AlertService.LoadCallback = object : AlertService.LoadCallback {
            override fun onSuccess() {
                // Network results can arrive after the activity is gone; they are then ignored.
                if ((this@AlertsCenterActivity).isGone) return
                binding.loadingImageView.hide()
                isLoading = false
                binding.swipeRefresh.isRefreshing = false
                restartLoader(0, null, this@AlertsCenterActivity)
            }
            override fun onFailure() {
                if ((this@AlertsCenterActivity).isGone) return
                binding.loadingImageView.hide()
                isLoading = false
                binding.swipeRefresh.isRefreshing = false
                Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.failed_to_load_alerts, Snackbar.LENGTH_LONG
                ).show()
            }
        }
        val user = DomoApplication.currentUser()
        // Without a user or user id nothing is requested, so neither callback method runs.
        if (user != null) {
            val userId = user.userId()
            if (userId != null) {
                when (filter.ordinal) {
                    QuickFilter.ALL_ALERTS.ordinal -> {
                        // Only this branch raises isLoading itself; for the other filters it is
                        // raised by the scroll listener before a page request.
                        isLoading = true
                        val alertService = alertService
                        val loadedAll = loadedCount
                        // The cache key includes the offset, so each page is throttled on its own.
                        // For example, offset 50 gives "AlertService_all50". The other filters add
                        // the offset to their key from the second page on.
                        val key = "AlertService_all$loadedAll"
                        // When cacheCheck reports true, no request is sent and onSuccess just
                        // rereads the local rows.
                        if (alertService.cacheCheck(ignoreThrottle, key)) {
                            callback.onSuccess()
                        } else {
                            // Requests 50 alerts starting at the local row count;
                            // AlertPageCallback also receives that offset.
                            alertService.api.getAlerts(loadedAll, 50)
                                .enqueue(AlertPageCallback(alertService, loadedAll, callback))
                        }
                    }
                    QuickFilter.TRIGGERED.ordinal -> {
                        val alertService = alertService
                        val loadedTriggered = loadedCount
                        // The first page has no suffix: offset 0 gives
                        // "AlertService_loadTriggered", and offset 50 gives
                        // "AlertService_loadTriggered50".
                        val key = "AlertService_loadTriggered" +
                            (if (loadedTriggered > 0) "$loadedTriggered" else "")
                        if (alertService.cacheCheck(ignoreThrottle, key)) {
                            callback.onSuccess()
                        } else {
                            // Reads the current user again; if there is no id by now, the load is
                            // reported as failed and a snackbar appears.
                            val user1 = DomoApplication.currentUser()
                            val userId1 = if (user1 != null) user1.userId() else null
                            if (userId1 != null) {
                                alertService.api.triggered(userId1, loadedTriggered)
                                    .enqueue(AlertListCallback(alertService, callback))
                            } else {
                                callback.onFailure()
                            }
                        }
                    }
                    QuickFilter.OBSERVED.ordinal -> {
                        val alertService = alertService
                        val loadedObserved = loadedCount
                        val key = "AlertService_loadObserved" +
                            (if (loadedObserved > 0) "$loadedObserved" else "")
                        if (alertService.cacheCheck(ignoreThrottle, key)) {
                            callback.onSuccess()
                        } else {
                            alertService.api.observed(loadedObserved)
                                .enqueue(AlertListCallback(alertService, callback))
                        }
                    }
                    QuickFilter.SUBSCRIBED.ordinal -> {
                        // Subscribed and suggested loads leave both the throttle check and the
                        // request to AlertService.
                        alertService.subscribed(userId, ignoreThrottle, callback, loadedCount)
                    }
                    QuickFilter.OWNED_BY_YOU.ordinal -> {
                        val alertService = alertService
                        val loadedCreated = loadedCount
                        // The underscore separates the user id from the offset: user 7 at offset
                        // 50 gives "AlertService_ownedBy7_50", while the first page is
                        // "AlertService_ownedBy7".
                        val key = "AlertService_ownedBy$userId" +
                            (if (loadedCreated > 0) "_$loadedCreated" else "")
                        if (alertService.cacheCheck(ignoreThrottle, key)) {
                            callback.onSuccess()
                        } else {
                            alertService.api.ownedBy(userId, loadedCreated)
                                .enqueue(AlertListCallback(alertService, callback))
                        }
                    }
                    QuickFilter.SUGGESTED.ordinal -> {
                        // Uses the same page size of 50 as the all-alerts request.
                        alertService.suggested(callback, ignoreThrottle, 50, loadedCount)
                    }
                    QuickFilter.NEED_ATTENTION.ordinal -> {
                        val alertService = alertService
                        val loadedDisabled = loadedCount
                        val key = "AlertService_disabled" +
                            (if (loadedDisabled > 0) "$loadedDisabled" else "")
                        if (alertService.cacheCheck(ignoreThrottle, key)) {
                            callback.onSuccess()
                        } else {
                            alertService.api.disabled(loadedDisabled)
                                .enqueue(AlertListCallback(alertService, callback))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_alert_menu, menu)
        // The did-you-know entry is shown only under the same flag that gates the intro dialog.
        if (!FeatureFlags.instance.isEnabled("alert-did-you-know-beta")) {
            menu.findItem(R.id.menu_dyk).isVisible = false
        }
        this.setupMenu(menu, null)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                // The toolbar search always opens unscoped, so no filter terms are passed.
                openSearch(false)
                true
            }
            R.id.menu_dyk -> {
                // The action is tracked before InsightsActivity starts. Pairing fade_in with stay
                // fades the new screen in over this one.
                TrackingService.trackAction("did_you_know_icon_tapped")
                startActivity(Intent(this, InsightsActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, R.anim.stay)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * When scoped, adds one term tied to the current user for the subscribed and owned filters;
     * every other filter, and any unscoped search, passes null terms. The card type is always
     * "alert".
     */
    fun openSearch(scoped: Boolean) {
        val global2ActivityHelper = GlobalSearch2Activity
        val cardTypes = arrayListOf("alert")
        val alertSearchTermList = if (scoped) when (filter.ordinal) {
            QuickFilter.ALL_ALERTS.ordinal -> null
            QuickFilter.TRIGGERED.ordinal -> null
            QuickFilter.OBSERVED.ordinal -> null
            QuickFilter.SUBSCRIBED.ordinal -> {
                // The label carries the display name and the value carries the user id; only the
                // field differs from the owner term below.
                val userSubscriberId = SearchQuery.Term()
                userSubscriberId.label = DomoApplication.currentUser()?.displayName
                userSubscriberId.value = DomoApplication.currentUser()?.id
                userSubscriberId.type = "term"
                userSubscriberId.field = "subscriber_ids"
                arrayListOf(userSubscriberId)
            }
            QuickFilter.OWNED_BY_YOU.ordinal -> {
                val userOwnerTerm = SearchQuery.Term()
                userOwnerTerm.label = DomoApplication.currentUser()?.displayName
                userOwnerTerm.value = DomoApplication.currentUser()?.id
                userOwnerTerm.type = "term"
                userOwnerTerm.field = "owned_by_id"
                arrayListOf(userOwnerTerm)
            }
            QuickFilter.SUGGESTED.ordinal -> null
            QuickFilter.NEED_ATTENTION.ordinal -> null
            else -> throw NoWhenBranchMatchedException()
        } else {
            null
        }
        startActivity(
            global2ActivityHelper.create(
                this,
                searchTerms = alertSearchTermList,
                scoped = scoped,
                openFilters = false,
                cardTypes = cardTypes
            )
        )
        overridePendingTransition(android.R.anim.fade_in, R.anim.stay)
    }

    inner class HeaderViewHolder(itemBinding: Alerts2HeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: Alerts2HeaderBinding

        init {
            this.binding = itemBinding
        }
    }

    inner class AlertViewHolder(itemBinding: Alert2PreviewBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: Alert2PreviewBinding

        init {
            this.binding = itemBinding
        }

        /**
         * Splits the alert's subscriptions into group ids (type "GROUP") and user ids (any other
         * type), skipping entries with a null id. For 2 user and 1 group subscriptions, the list
         * gets 1 group id and 2 user ids with a total of 3.
         */
        fun bindSubscribers(alert: Alert) {
            val groupIds: ArrayList<String> = ArrayList()
            val userIds = ArrayList<String>()
            val subscriptions = AlertSubscriptions.forAlert(alert.id())
            if (subscriptions.isNotEmpty()) {
                for (alertSubscription in subscriptions) {
                    if (alertSubscription.subscriberId() != null) {
                        alertSubscription.subscriberId()?.let {
                            if (alertSubscription.subscriptionType() == "GROUP") {
                                groupIds.add(it)
                            } else {
                                userIds.add(it)
                            }
                        }
                    }

                }
            }
            val totalCount = groupIds.size + userIds.size
            resources.getString(R.string.subscribers)
            binding.partialAccessList.bind(groupIds, userIds, totalCount)
            // Binding sets a new listener, so a recycled row always opens the subscribers of the
            // alert it now shows.
            binding.share.onClick(ShareClickListener(alert, groupIds, userIds))
        }

       /**
        * Opens a read-only subscriber list for the alert. The title fills the named argument
        * "count" through ICU MessageFormat, which is 3 for 2 users and 1 group.
        */
       private inner class ShareClickListener(
            private val alert: Alert,
            private val groupIds: ArrayList<String>,
            private val userIds: ArrayList<String>
        ) : ((View) -> Unit) {
            override fun invoke(it : View) {
                startActivity(
                    ShareSearchActivity.newIntent(
                        this@AlertsCenterActivity,
                        userIds.toTypedArray(),
                        groupIds.toTypedArray(),
                        readOnly = true,
                        showSubscribers = true,
                        objectId = alert.id(),
                        title = MessageFormat.format(
                            resources.getString(R.string.about_people_list_alert_subscription),
                            mapOf(
                                Pair(
                                    "count",
                                    userIds.size + groupIds.size
                                ),
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Row 0 of the merged cursor is the header, and every other row is an alert. bindViewHolder
     * tells them apart by the holder class that onCreateViewHolder built for the view type.
     */
    inner class AlertAdapter(cursor: Cursor) :
        CursorRecyclerAdapter<RecyclerView.ViewHolder>(cursor) {
        override fun bindViewHolder(baseHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
            val holder = baseHolder as? AlertViewHolder?
            holder?.let {
                // Built from the cursor's current row, which the base adapter has moved to this
                // position.
                val alert = AlertRecord.buildFromCursor(cursor)
                with(it.binding) {
                    // The renderer fills the shared preview section and reports back through
                    // AlertPreviewCallback for this holder and alert.
                    AlertPreviewRenderer(this@AlertsCenterActivity, sharedPreview).bind(
                        alert,
                        AlertPreviewCallback(holder, alert)
                    )

                    val avatarView = avatar
                    avatarView.setUser(alert.owner())

                    ownerName.text = UserNames.getDisplayName(alert.owner())
                    it.bindSubscribers(alert)
                    // A new listener is built on each bind, so taps follow the alert the row now
                    // shows.
                    root.onClick(AlertClickListener(holder, alert))
                }
            }
            val headerHolder = baseHolder as? HeaderViewHolder
            headerHolder?.let {
                // A count below 2 means only the header row exists, so the empty message shows: 1
                // row shows it, and 51 rows hide it.
                if ((cursor?.count ?: 0) < 2) {
                    it.binding.emptyAlertsMessage.show()
                } else {
                    it.binding.emptyAlertsMessage.hide()
                }
                with(it.binding) {
                    // A new FilterAdapter is set on each header bind. Its item order matches
                    // positions 0 to 6 below and the QuickFilter ordinals.
                    quickFilter.adapter = FilterAdapter()
                    when (filter.ordinal) {
                        QuickFilter.ALL_ALERTS.ordinal -> quickFilter.setSelection(0)
                        QuickFilter.TRIGGERED.ordinal -> quickFilter.setSelection(1)
                        QuickFilter.OBSERVED.ordinal -> quickFilter.setSelection(2)
                        QuickFilter.SUBSCRIBED.ordinal -> quickFilter.setSelection(3)
                        QuickFilter.OWNED_BY_YOU.ordinal -> quickFilter.setSelection(4)
                        QuickFilter.SUGGESTED.ordinal -> quickFilter.setSelection(5)
                        QuickFilter.NEED_ATTENTION.ordinal -> quickFilter.setSelection(6)
                    }
                    // The listener is attached after the selection is set.
                    quickFilter.onItemSelectedListener = QuickFilterSelectedListener(it)
                    filterIcon.onClick(FilterIconClickListener(it))
                }
            }
        }

        override fun getItemCount(): Int {
            return cursor.count
        }

        override fun getItemViewType(position: Int): Int {
            // Type 0 is the header at position 0; every other position uses itemType, which is 1.
            return if (position == 0) 0 else itemType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The header is assembled by hand: each lookup reassigns id, so if a view is missing,
            // control falls through to the throw with id naming that view.
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.alerts2_header, parent, false)
                var id = R.id.emptyAlertsMessage
                val emptyMessage = view.findViewById<TextView>(id)
                if (emptyMessage != null) {
                    id = R.id.filterIcon
                    val filterIcon = view.findViewById<ImageView>(id)
                    if (filterIcon != null) {
                        id = R.id.quickFilter
                        val quickFilter = view.findViewById<Spinner>(id)
                        if (quickFilter != null) {
                            val binding = Alerts2HeaderBinding(view as LinearLayout, emptyMessage, filterIcon, quickFilter)
                            return HeaderViewHolder(binding)
                        }
                    }
                }
                val resources = view.resources
                val resourceName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Alert rows are inflated through the generated binding, attached to the parent only
            // by RecyclerView.
            val binding = Alert2PreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AlertViewHolder(binding)
        }

        val itemType = 1

        init {
            // Item ids come from CursorRecyclerAdapter. Stable ids let RecyclerView match rows
            // across cursor swaps in onLoadFinished.
            setHasStableIds(true)
        }
    }

    inner class FilterAdapter : BaseAdapter() {
        /**
         * The order must follow QuickFilter, because the header maps each ordinal to the same
         * spinner position.
         */
        private val listItems = intArrayOf(
            R.string.overview_alerts,
            R.string.triggered_alerts,
            R.string.observed_alerts,
            R.string.subscribed_alerts,
            R.string.alerts_you_own,
            R.string.suggested_alerts,
            R.string.needs_attention
        )
        private val inflater: LayoutInflater = LayoutInflater.from(this@AlertsCenterActivity)

        override fun getCount(): Int {
            return listItems.size
        }

        override fun getItem(position: Int): Any {
            // Resolves the resource id to text each time an item is asked for.
            return getString(listItems[position])
        }

        override fun getItemId(position: Int): Long {
            // The string resource id serves as the item id, which is distinct for each entry.
            return listItems[position].toLong()
        }

        override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
            // Reuses the recycled row when the spinner offers one, and inflates the platform
            // one-line layout otherwise.
            @SuppressLint("ViewHolder") val view = convertView
                ?: inflater.inflate(
                    android.R.layout.simple_list_item_1,
                    viewGroup,
                    false
                )
            val text = view.findViewById<View>(android.R.id.text1) as? TextView
            text?.text = getItem(position) as String
            return view
        }
    }

    /**
     * The ordinals drive every when in this class. Adding or reordering a value means updating the
     * query, request, search and spinner mappings, since the query whens throw on an unmatched
     * ordinal.
     */
    enum class QuickFilter {
        ALL_ALERTS, TRIGGERED, OBSERVED, SUBSCRIBED, OWNED_BY_YOU, SUGGESTED, NEED_ATTENTION
    }

    companion object {
        /**
         * One value shared across all instances, written by setTaskId and clearTaskId.
         */
        var taskId = 0
    }
}
