/*
 * Shows a paged feed of approval activity: a CursorLoader reads rows from a content provider, and
 * ApprovalService requests pages of the same activity over the network. The list is filled only
 * from the loader's cursor, and makeRequest keeps only the paging state (lastItemCursorId,
 * hasNextPage) from each response. onViewCreated requests the first page, onRefresh clears the
 * cursor to start over, and ScrollListener asks for the next page as the user nears the end.
 * isLoadingNextPage keeps scroll-triggered requests from overlapping.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.views.EmptyRecyclerView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ApprovalActivityAdapter
import com.selsavan.taka.databinding.FragmentApprovalActivityBinding
import com.selsavan.taka.model.contracts.ApprovalAllActivity
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.SpacesItemDecoration
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result
import timber.log.Timber
import javax.inject.Inject

/**
 * Arguments must be set, as newInstance does, because the lazy properties call requireArguments,
 * which throws when there are none.
 */
class ApprovalActivityFragment : BaseFragment<FragmentApprovalActivityBinding>(FragmentApprovalActivityBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    private val myActivity: Boolean by lazy {
        requireArguments().getBoolean(ARG_MY_ACTIVITY)
    }

    private val approvalId: String? by lazy {
        requireArguments().getString(ARG_APPROVAL_ID)
    }

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * End cursor of the last page received; null makes the next request start from the first page.
     */
    private var lastItemCursorId: String? = null
    private var hasNextPage: Boolean = false
    private var isLoadingNextPage: Boolean = false

    /**
     * Injection runs at construction, so approvalService is set before any lifecycle callback uses
     * it.
     */
    init {
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * The URI depends on myActivity. With no approvalId, only rows with rollup=1 are selected;
     * otherwise rollup=0 rows whose approvalId matches the bound argument. Rows are ordered newest
     * first.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(DomoApplication.get(), if (myActivity)
            ApprovalYourActivity.CONTENT_URI
        else
            ApprovalAllActivity.CONTENT_URI,
            null, if (approvalId == null) "rollup=1" else "rollup=0 AND approvalId=?", approvalId?.let { arrayOf(it) },
            "time DESC")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A null or empty cursor is ignored, so the adapter and time labels keep their previous
        // data.
        if (cursor?.moveToFirst() == true) {
            val adapter = binding?.recyclerView?.adapter
            // The first non-empty load creates the adapter; later loads hand the new cursor to the
            // existing adapter.
            if (adapter == null) {
                binding?.recyclerView?.adapter = ApprovalActivityAdapter(cursor, myActivity)
            } else {
                (binding?.recyclerView?.adapter as? ApprovalActivityAdapter)?.swapCursor(cursor)
            }
            timeLabels?.setCursor(cursor)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    private var timeLabels: ApprovalActivityTimeLabels? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.recyclerView)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(
            RecyclerView.VERTICAL, DisplayUtils.dpToPx(8f).toInt(), 0))
        binding?.recyclerView?.addOnScrollListener(ScrollListener())
        // The time labels are attached once here and then fed each non-empty cursor in
        // onLoadFinished.
        binding?.recyclerView?.let { timeLabels = ApprovalActivityTimeLabels(it) }
        launch {
            val binding = binding ?: return@launch
            val swipeRefreshLayout = binding.swipeRefreshLayout ?: return@launch
            val loadingView = LoadingImageView(swipeRefreshLayout)
            makeRequest()
            loadingView.stop()
            // The view may have been recreated while the request ran, so read the binding again
            this@ApprovalActivityFragment.binding?.recyclerView
                ?.emptyView = this@ApprovalActivityFragment.binding?.zeroState
        }

        initOrRestartLoader(0, null, this)
    }

    /**
     * Clearing the cursor makes makeRequest fetch from the first page; the refresh spinner is
     * cleared after the request, on success or failure.
     */
    override fun onRefresh() {
        lastItemCursorId = null
        launch {
            makeRequest()
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The service call runs on the IO dispatcher. On success, hasNextPage becomes false if the
     * connection or its page info is missing. On failure, paging is reset so ScrollListener stops
     * requesting, then an error is logged and a snackbar is shown.
     */
    suspend fun makeRequest() {
        val result = withContext(Dispatchers.IO) {
            // The third argument is true exactly when no approvalId was given, matching the
            // rollup=1 selection in onCreateLoader.
            approvalService.requestYourActivity(
                REQUEST_ROW_LIMIT,
                lastItemCursorId,
                approvalId == null,
                approvalId,
                myActivity
            )
        }
        if (result is Result.Ok) {
            val activityConnection = (result.value as ApprovalResponse).data?.yourActivityConnection

            hasNextPage = activityConnection?.pageInfo?.hasNextPage ?: false
            lastItemCursorId = activityConnection?.pageInfo?.endCursor
        } else {
            hasNextPage = false
            lastItemCursorId = null

            Timber.wtf("Failed to load approval activity")
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                DomoApplication.get().getString(R.string.failed_loading_approval),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private const val ARG_APPROVAL_ID = "approvalId"
        private const val ARG_MY_ACTIVITY = "myActivity"
        private const val REQUEST_ROW_LIMIT = 30

        fun newInstance(myActivity: Boolean, approvalId: String? = null): ApprovalActivityFragment {
            return ApprovalActivityFragment().apply {
                arguments = getBundle(myActivity, approvalId)
            }
        }

        /**
         * A null approvalId is stored as null, so the fragment later reads null and shows the
         * rollup rows.
         */
        fun getBundle(myActivity: Boolean, approvalId: String? = null): Bundle {
            return Bundle().apply {
                putBoolean(ARG_MY_ACTIVITY, myActivity)
                putString(ARG_APPROVAL_ID, approvalId)
            }
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls qualify, and only while no page request is running and the
            // last response reported a next page.
            if (dy > 0 && !isLoadingNextPage && hasNextPage) {
                // Fetch the next page once the list nears its end
                if ((recyclerView.adapter?.itemCount ?: 0) -
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition() <= 10) {
                    // Example: with 40 items and item 31 the first fully visible, 40 - 31 = 9,
                    // which is at most 10, so a request starts. If no item is fully visible, the
                    // position is -1, giving itemCount + 1.
                    launch {
                        isLoadingNextPage = true
                        val binding = binding ?: return@launch
                        val swipeRefreshLayout = binding.swipeRefreshLayout ?: return@launch
                        val loadingView = LoadingImageView(swipeRefreshLayout)
                        makeRequest()
                        loadingView.stop()
                        isLoadingNextPage = false
                    }
                }
            }
        }
    }
}
