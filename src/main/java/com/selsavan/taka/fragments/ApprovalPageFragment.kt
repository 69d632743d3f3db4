/*
 * A base screen for a paged approvals list: it reads rows from a content URI through a
 * CursorLoader and shows them in a RecyclerView inside a header/footer wrapper adapter, while
 * subclasses fetch pages from the network in onSendRequest. Network fetches all pass through
 * sendRequest, which lets one run at a time and keeps only the latest queued call; when the last
 * one ends it stops the loading animation, skeleton and refresh spinner. The loader path and the
 * network path share initialViewLoaded and showSkeletonUntilNextRequest, which decide whether
 * onLoadFinished shows the skeleton, a zero state or the list. An approval action waiting on
 * reauthentication is kept across saved instance state and runs when the reauthentication activity
 * returns RESULT_OK.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieDrawable
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalPageActivity
import com.selsavan.taka.databinding.ApprovalWaitingOnYouZeroStateOtherActionBinding
import com.selsavan.taka.databinding.FragmentApprovalPageBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.ApprovalRelevantTile
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.ApprovalQuickSwipe
import com.selsavan.taka.views.FooterSpaceView
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.SpacesItemDecoration
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

/**
 * Subclasses supply the content URI and selection, the cursor adapter, the paging rule and the
 * network call; lifecycle, loader and search callbacks are final here, so subclasses can't change
 * their order.
 */
abstract class ApprovalPageFragment : BaseFragment<FragmentApprovalPageBinding>(FragmentApprovalPageBinding::class.java), SwipeRefreshLayout.OnRefreshListener, ApprovalQuickSwipe.ReauthenticationCallback, LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener {

    companion object {
        /**
         * Bundle keys for the four pending-action fields, written in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val KEY_PENDING_ACTION = "pendingAction"
        private const val KEY_PENDING_ACTION_APPROVAL_ID = "pendingActionApprovalId"
        private const val KEY_PENDING_ACTION_VERSION = "pendingActionVersion"
        private const val KEY_PENDING_ACTION_ACKNOWLEDGED = "pendingActionAcknowledged"

        /**
         * ARG_APPROVAL_PAGE must be in the arguments, because approvalPage unwraps it with !! and
         * throws on first access if it is missing.
         */
        const val ARG_APPROVAL_PAGE = "approvalPage"
        const val ARG_RELEVANT_TILE_API_ID = "relevantTileApiId"
    }

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * These four fields describe one action waiting on reauthentication. The launcher runs it only
     * when pendingActionApprovalId is non-null, and then resets all four.
     */
    private var pendingAction = 0
    private var pendingActionApprovalId: String? = null
    private var pendingActionVersion = 0
    private var pendingActionAcknowledged = false
    /**
     * Stays false until the first sendRequest chain ends. Before that, an empty cursor in
     * onLoadFinished shows the skeleton instead of a zero state.
     */
    var initialViewLoaded: Boolean = false
    /**
     * Set by ScrollListener before it requests a page so that further scrolling can't start
     * another one; it is cleared only when a request ends with nothing queued.
     */
    var loadingNextPage = false
    /**
     * Updated only when a cursor has rows, so an empty result keeps the previous value.
     */
    var lastItemId: String? = null
    var requestInProgress: Boolean = false
    /**
     * The queue holds one request: each call made while busy overwrites these three fields, so
     * only the last caller's flags survive.
     */
    var requestQueuedUp: Boolean = false
    var requestQueuedUpUseCache = false
    var requestQueuedUpShowLoadingAnimation = false
    /**
     * When true, onLoadFinished keeps the skeleton up whatever the data; it is reset to false each
     * time a request chain ends.
     */
    var showSkeletonUntilNextRequest = false
    var loadingView: LoadingImageView? = null

    /**
     * Lazy, so the arguments are read on first use; a missing parcelable throws there and not at
     * construction.
     */
    val approvalPage: ApprovalPage by lazy {
        arguments?.getParcelable<ApprovalPage>(ARG_APPROVAL_PAGE)!!
    }

    val relevantTileApiId: String? by lazy {
        arguments?.getString(ARG_RELEVANT_TILE_API_ID)
    }

    /**
     * Restoring from saved state can make this null; showOrHideZeroState treats null and empty
     * alike as "no search".
     */
    var searchBy: String? = ""

    abstract val limitPerRequest: Int
    abstract val selectionUri: Uri
    abstract val networkCallId: String
    abstract val networkLoaderId: Int
    abstract val selectionBuilder: SelectionSelectionBuilder
    abstract val loadingSkeleton: ViewGroup?

    init {
        // Injection runs during construction, so approvalService is set before any lifecycle
        // callback.
        DomoApplication.getApplicationComponent().inject(this)
    }

    private fun setLastItemId(data: Cursor) {
        if (data.count > 0) {
            lastItemId = getLastItemId(data)
        }
    }

    abstract fun getLastItemId(data: Cursor): String?

    final override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // The loader can deliver after the view is gone, when binding-based updates would touch a
        // dead view.
        if (isFragmentGone()) {
            return
        }

        setLastItemId(data)
        installData(data)

        if (showSkeletonUntilNextRequest) {
            showSkeleton()
        } else if (initialViewLoaded) {
            hideSkeleton()
            showOrHideZeroState()
        } else if (isEmpty) {
            showSkeleton()
        }
    }

    /**
     * Fills a zero-state tile from an ApprovalRelevantTile. Clicking opens that tile's page in
     * ApprovalPageActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is
     * reused and the activities above it are cleared.
     */
    private fun bind(binding: ApprovalWaitingOnYouZeroStateOtherActionBinding, page: ApprovalRelevantTile) {
        binding.title.showOrHide(resources.getString(page.title))

        binding.subtitle.showOrHide(resources.getString(page.subtitle))

        binding.icon.showOrHide(context?.let { ContextCompat.getDrawable(it, page.icon) })

        binding.root.onClick {
            context.activityOrNull()?.let { activity ->
                val intent = ApprovalPageActivity.newIntent(activity, page.page, false, page.apiId)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                ViewUtils.defaultEnterTransition(activity)
            }
        }
    }

    /**
     * Unlike the other two tiles, this one stays inside the current navigation graph and doesn't
     * start a new activity.
     */
    private fun bindZeroStateActivityTile(binding: ApprovalWaitingOnYouZeroStateOtherActionBinding) {
        binding.title.text = getString(R.string.activity)
        binding.subtitle.text = getString(R.string.approval_activity_description)
        binding.icon.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_phosphor_clock) })

        binding.root.onClick {
            findNavController().navigate(R.id.approvalActivitySwitchAction)
        }
    }

    /**
     * The shimmer is stopped before hiding so it doesn't keep animating offscreen. This does
     * nothing if the subclass has no skeleton.
     */
    protected fun hideSkeleton() {
        loadingSkeleton?.let { skeleton ->
            skeleton.findViewById<ShimmerFrameLayout>(R.id.shimmerFrame).stopShimmer()
            skeleton.hide()
        }
    }

    /**
     * Passes this fragment as the callbacks, so onCreateLoader and onLoadFinished below handle the
     * cursor. It runs on every resume and every search change.
     */
    private fun initOrRestartLoader() {
        initOrRestartLoader(71, null, this)
    }

    abstract fun onCreateAdapter(data: Cursor): CursorRecyclerViewAdapter<out RecyclerView.ViewHolder>

    abstract fun onSwapCursor(newData: Cursor)

    /**
     * The first cursor builds the subclass adapter, wraps it and adds a footer spacer; every later
     * cursor goes to onSwapCursor, so subclasses must swap it into the adapter they created.
     */
    private fun installData(data: Cursor) {
        if (binding?.approvalsList?.adapter == null) {
            binding?.approvalsList?.let { list ->
                list.adapter = HeaderRecyclerViewAdapter(onCreateAdapter(data)).also {
                    it.addFooterView(FooterSpaceView(binding?.approvalsList?.context))
                }
            }
        } else {
            onSwapCursor(data)
        }
    }

    /**
     * Only called for waiting-on-me pages. Tiles 1 and 2 link to other approval pages and tile 3
     * to activity; the animation loops forever and is played or paused in showOrHideZeroState.
     */
    private fun setupWaitingOnYouZeroState() {
        binding?.waitingOnYouZeroState?.item1?.let {
            bind(it, ApprovalRelevantTile.AtMentionsMe())
        }

        binding?.waitingOnYouZeroState?.item2?.let {
            bind(it, ApprovalRelevantTile.ContainsUserMessages())
        }

        binding?.waitingOnYouZeroState?.item3?.let {
            bindZeroStateActivityTile(it)
        }

        binding?.waitingOnYouZeroState?.message?.icon?.repeatCount = LottieDrawable.INFINITE
    }

    /**
     * The branches are checked in priority order: network error, empty search, waiting-on-me
     * tiles, blank empty page, then the list. Example: no rows, no error and searchBy "abc" shows
     * no_results_found and hides the list.
     */
    protected fun showOrHideZeroState(hasNetworkErrors: Boolean = false) {
        if (isEmpty && hasNetworkErrors) {
            binding?.simpleZeroState?.text = resources.getString(R.string.network_error)
            binding?.simpleZeroState?.show()
            binding?.waitingOnYouZeroState?.root.hide()
            binding?.approvalsList.hide()
        } else if (isEmpty && searchBy?.isNotEmpty() == true) {
            binding?.simpleZeroState?.text = resources.getString(R.string.no_results_found)
            binding?.simpleZeroState?.show()
            binding?.waitingOnYouZeroState?.root.hide()
            binding?.waitingOnYouZeroState?.message?.icon?.pauseAnimation()
            binding?.approvalsList.hide()
        } else if (isEmpty && approvalPage.id in ApprovalPage.waitingOnMePageIds) {
            // With no homeData both counts default to 0, so both linked tiles are hidden and only
            // the message and activity tile remain.
            val homeData = ApprovalUtil.homeData
            val hasMessagesCount = homeData?.hasMessagesCount() ?: 0
            val atMentionsCount = homeData?.atMentionsCount() ?: 0
            val anyOlder = false

            binding?.waitingOnYouZeroState?.item1?.root.showOrHide(atMentionsCount > 0)
            binding?.waitingOnYouZeroState?.item2?.root.showOrHide(hasMessagesCount > 0 || anyOlder)
            binding?.waitingOnYouZeroState?.root.show()
            binding?.waitingOnYouZeroState?.message?.icon?.playAnimation()

            binding?.simpleZeroState?.hide()
            binding?.approvalsList.hide()
            // Pull-to-refresh is pointed at the view that is actually showing; the final branch
            // points it back at the list.
            binding?.swipeRefreshLayout?.registerScrollingChild(binding?.scrollViewForWaitingOnYouZeroState)
        } else if (isEmpty) {
            binding?.waitingOnYouZeroState?.root.hide()
            binding?.simpleZeroState?.hide()
            binding?.approvalsList.hide()
        } else {
            binding?.waitingOnYouZeroState?.root.hide()
            binding?.waitingOnYouZeroState?.message?.icon?.pauseAnimation()
            binding?.simpleZeroState?.hide()
            binding?.approvalsList.show()
            binding?.swipeRefreshLayout?.registerScrollingChild(binding?.approvalsList)
        }
    }

    private fun showSkeleton() {
        loadingSkeleton?.let { skeleton ->
            skeleton.bringToFront()
            skeleton.findViewById<ShimmerFrameLayout>(R.id.shimmerFrame).startShimmer()
            skeleton.show()
        }
    }

    /**
     * wrappedItemCount leaves out the footer spacer, so a list holding only the footer counts as
     * empty; with no adapter yet the count is 0.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    val itemCount: Int
        get() = (binding?.approvalsList?.adapter as? HeaderRecyclerViewAdapter)?.wrappedItemCount ?: 0

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without saved state every field falls back to "no pending action".
        pendingAction = savedInstanceState?.getInt(KEY_PENDING_ACTION) ?: 0
        pendingActionApprovalId = savedInstanceState?.getString(KEY_PENDING_ACTION_APPROVAL_ID)
        pendingActionVersion = savedInstanceState?.getInt(KEY_PENDING_ACTION_VERSION) ?: 0
        pendingActionAcknowledged = savedInstanceState?.getBoolean(KEY_PENDING_ACTION_ACKNOWLEDGED, false) ?: false
    }

    /**
     * Uses the application context so the loader doesn't hold this fragment's context; id and args
     * are ignored, and the selection is read from selectionBuilder each time.
     */
    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val builder = selectionBuilder
        return CursorLoader(DomoApplication.get().applicationContext,
                selectionUri, null, builder.selection, builder.selectionArgs, builder.orderBy)
    }

    final override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is added only while this fragment is the current destination.
        if (!isCurrentDestination) {
            return
        }

        inflater.inflate(R.menu.approval_search_menu, menu)
        setupOptionsMenu(menu, this)
    }

    /**
     * Returns false so SearchView handles submit itself; filtering already happens on every text
     * change.
     */
    final override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each keystroke reloads the cursor and forces a network request without cache. Fast typing
     * queues requests, and only the latest survives.
     */
    final override fun onQueryTextChange(newText: String?): Boolean {
        searchBy = newText
        initOrRestartLoader()
        sendRequest(false)

        TrackingService.trackAction("ac_lists_of_requests_search", newText)
        return true
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentApprovalPageBinding.inflate(inflater, container, false)
        // Restored here, before the zero-state tiles are set up, under the same key that
        // onSaveInstanceState writes.
        savedInstanceState?.let { bundle ->
            searchBy = bundle.getString("currentSearchQuery")
        }

        if (approvalPage.id in ApprovalPage.waitingOnMePageIds) {
            setupWaitingOnYouZeroState()
        }

        return binding?.root
    }

    /**
     * No loading animation here because the refresh spinner is already showing; the spinner is
     * turned off when the request chain ends.
     */
    final override fun onRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        sendRequest(false, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(approvalPage.title)
        setHasOptionsMenu(true)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)

        binding?.swipeRefreshLayout?.let { swipeRefreshLayout ->
            swipeRefreshLayout.registerScrollingChild(binding?.approvalsList)
            swipeRefreshLayout.setOnRefreshListener(this)
        }

        binding?.approvalsList?.layoutManager = LinearLayoutManager(activity)
        binding?.approvalsList?.addItemDecoration(SpacesItemDecoration(1, DisplayUtils.dpToPx(16f).toInt(), 0))
        binding?.approvalsList?.addOnScrollListener(ScrollListener())
        binding?.networkStatusBar?.trackNetworkCall(networkCallId, networkLoaderId)

        // The first request may use the cache and shows the loading animation; later pages come
        // from ScrollListener.
        sendRequest(true)
    }

    final override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes stored while the screen was hidden.
        initOrRestartLoader()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("currentSearchQuery", searchBy)
        outState.putInt(KEY_PENDING_ACTION, pendingAction)
        outState.putString(KEY_PENDING_ACTION_APPROVAL_ID, pendingActionApprovalId)
        outState.putInt(KEY_PENDING_ACTION_VERSION, pendingActionVersion)
        outState.putBoolean(KEY_PENDING_ACTION_ACKNOWLEDGED, pendingActionAcknowledged)
    }

    /**
     * Stores the action that must wait for reauthentication; reauthenticationlauncher reads it
     * when the result arrives.
     */
    final override fun setPendingAction(@ApprovalActionFragment.ApprovalActions action: Int, approvalId: String, version: Int, acknowledged: Boolean) {
        pendingAction = action
        pendingActionApprovalId = approvalId
        pendingActionVersion = version
        pendingActionAcknowledged = acknowledged
    }

    abstract suspend fun onSendRequest(useCache: Boolean): Result<out Any>?

    fun sendRequest(useCache: Boolean = true, showLoadingAnimation: Boolean = true) {
        if (requestInProgress) {
            requestQueuedUp = true
            requestQueuedUpUseCache = useCache
            requestQueuedUpShowLoadingAnimation = showLoadingAnimation

            return
        } else {
            requestInProgress = true
        }

        launch {
            if (showLoadingAnimation) {
                // A new LoadingImageView is made per animated request and stopped at the end of
                // the chain.
                loadingView = binding?.constraintLayout?.let { LoadingImageView(it) }
            }

            val result = onSendRequest(useCache)

            var hasNetworkErrors = false

            // Only Exception and Error count as failures; a null result is treated as success.
            if (result is Result.Exception || result is Result.Error) {
                hasNetworkErrors = true
            }

            // Cleared before the queue check, so the recursive sendRequest starts at once instead
            // of queueing itself again.
            requestInProgress = false

            if (requestQueuedUp) {
                requestQueuedUp = false
                sendRequest(requestQueuedUpUseCache, requestQueuedUpShowLoadingAnimation)
            } else {
                loadingNextPage = false
                loadingView?.stop()

                // The zero state is chosen here only once; after that onLoadFinished keeps it up
                // to date.
                if (!initialViewLoaded) {
                    initialViewLoaded = true
                    hideSkeleton()
                    showOrHideZeroState(hasNetworkErrors)
                }

                showSkeletonUntilNextRequest = false

                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Receives the number of items from the first fully visible one to the end of the wrapping
     * adapter.
     */
    abstract fun shouldLoadNextList(itemsRemaining: Int): Boolean

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example: 25 adapter items with item 20 fully visible at the top gives 5 remaining.
            // With no fully visible item the position is RecyclerView.NO_POSITION (-1), which
            // gives 26.
            if (dy > 0) { // Scrolling down
                if (!loadingNextPage) {
                    val adapterItemCount = recyclerView.adapter?.itemCount ?: 0
                    val firstCompletelyVisibleItemPosition = (binding?.approvalsList?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val numberOfItemsRemaining = adapterItemCount - firstCompletelyVisibleItemPosition

                    if (shouldLoadNextList(numberOfItemsRemaining)) {
                        loadingNextPage = true
                        sendRequest(false)
                    }
                }
            }
        }
    }

    // Once reauthentication succeeds, the action that was waiting on it is executed
    val reauthenticationlauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Set on any successful reauthentication, even when no action is pending.
            Prefs.approvalsOneTimeSecurityCompleted = true
            pendingActionApprovalId?.let { approvalId ->
                val action = pendingAction
                val version = pendingActionVersion
                val acknowledged = pendingActionAcknowledged
                // Copied and cleared before launching, so a second result can't run the same
                // action again.
                pendingAction = 0
                pendingActionApprovalId = null
                pendingActionVersion = 0
                pendingActionAcknowledged = false
                launch {
                    // The approval is removed locally before the action call returns; an Ok
                    // result updates the stored approval, any other puts it back on the page.
                    ApprovalUtil.removeFromPageAndSubpages(approvalId, approvalPage.id)
                    // The version and acknowledged flag saved with the pending action go with the
                    // call.
                    val actionResult = ApprovalUtil.executeActionOnApproval(action, approvalId, null, null, null, null, null, version, acknowledged = acknowledged)
                    if (actionResult is Result.Ok) {
                        ApprovalUtil.updateApproval(actionResult)
                    } else {
                        ApprovalUtil.putBackOnPage(approvalId, approvalPage.id)
                        binding?.root?.let { Snackbar.make(it, R.string.failed_to_save_approval_request, Snackbar.LENGTH_LONG).show() }
                    }
                }
            }
        }
    }
}
