/*
 * Shows the approvals home as a single list: a "waiting on you" count, an activity row, the
 * relevant-to-you tiles the server enabled, and a stats row, with a plus button that opens
 * template selection. A CursorLoader keeps homeData in step with the one stored home-data row, and
 * every bind reads from that record. setupHome only asks ApprovalService for fresh data and stops
 * the refresh spinner; the result reaches the screen only through the loader, which calls
 * notifyDataSetChanged. Every row navigates with the nav controller: tiles open the approval list
 * with their page and API id, and the activity and stats rows open their own screens.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.TemplateSelectionActivity
import com.selsavan.taka.databinding.ApprovalHomeTileBinding
import com.selsavan.taka.databinding.ApprovalHomeTileWaitingOnYouBinding
import com.selsavan.taka.databinding.FragmentApprovalHomeBinding
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.ApprovalRelevantTile
import com.selsavan.taka.model.contracts.ApprovalHomeData
import com.selsavan.taka.model.contracts.ApprovalHomeDataRecord
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils
import javax.inject.Inject

/**
 * The approvals home (root of the approvals tab): the count of requests waiting on the user, their
 * activity, the "relevant to you" pages the server turned on for them, each opening its list, and
 * their stats. The plus button starts a new request from a template.
 */
class ApprovalHomeFragment : BaseFragment<FragmentApprovalHomeBinding>(FragmentApprovalHomeBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * One page instance, built on first use, that every bind of the waiting-on-you tile passes to
     * the list screen.
     */
    val waitingOnMePage: ApprovalPage by lazy { ApprovalPage.WaitingOnMeOrUnreadMention() }

    /**
     * The latest home record from the loader. It is null before the first load, when the stored
     * row is missing and after a loader reset; the adapter then shows a zero count and no relevant
     * tiles.
     */
    private var homeData: ApprovalHomeData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so approvalService is set before onViewCreated calls setupHome.
        DomoApplication.getApplicationComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.nav_approvals)
        // Without a view binding nothing below can be wired, so setup stops here.
        val binding = binding ?: return
        binding.approvalsNotAvailable.root.hide()
        binding.loadingImageView.hide()
        binding.tiles.layoutManager = LinearLayoutManager(activity)
        binding.tiles.adapter = HomeAdapter()
        setupSwipeRefreshLayout(binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.registerScrollingChild(binding.tiles)
        binding.networkStatusBar.trackNetworkCall(ApprovalService.getRequestIdApprovalHome())
        binding.plusApprovalsButton.onClick {
            startActivity(Intent(activity, TemplateSelectionActivity::class.java))
            activity?.let { ViewUtils.defaultEnterTransition(it) }
            TrackingService.trackAction("ac_dashboard_click_create_request")
        }
        // The loader starts before the request, so the stored row is already being watched when
        // the request runs.
        initOrRestartLoader(LOADER_HOME_DATA, null, this)
        // The first load may use cached data; only pull-to-refresh passes false.
        setupHome(true)
    }

    /** Asks the server for the counts and tiles; the stored home data then updates the screen. */
    fun setupHome(useCache: Boolean) {
        launch {
            approvalService.requestHomeData(useCache)
            // Runs after requestHomeData returns, so the spinner stays until the request ends. It
            // uses binding?. because the view may be gone by then.
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Pull-to-refresh bypasses the cache.
     */
    override fun onRefresh() = setupHome(false)

    fun openActivityScreen() {
        findNavController().navigate(R.id.approvalActivitySwitchAction)
    }

    fun goToApprovalPage(page: ApprovalPage, relevantTileApiId: String?) {
        findNavController().navigate(R.id.approvalListAndCategoryAction, ApprovalListAndCategoryFragment.getBundle(page, relevantTileApiId))
    }

    /**
     * Selects the single row whose id is ApprovalHomeData.DEFAULT_ID.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        CursorLoader(DomoApplication.get(), ApprovalHomeData.CONTENT_URI, null, "id=?", arrayOf(ApprovalHomeData.DEFAULT_ID), null)

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // An empty cursor clears homeData instead of keeping the old record.
        homeData = if (data.moveToFirst()) ApprovalHomeDataRecord.buildFromCursor(data) else null
        // The whole list is rebound, because the number of relevant tiles can change with the new
        // record.
        binding?.tiles?.adapter?.notifyDataSetChanged()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // The cursor is about to close, so the record built from it is dropped.
        homeData = null
    }

    /** The tiles the server turned on, in the order the home lists them. */
    private val relevantTiles: List<ApprovalRelevantTile>
        get() {
            // The server sends tile ids as one comma-separated string. A missing record gives an
            // empty list.
            val enabled = homeData?.tiles()?.split(",").orEmpty()
            // The order comes from getSortedList, not from the server string. For example, server
            // "X,Y" with sorted list [Y, Z, X] gives [Y, X]. An id matches only if it is exactly
            // equal to a split part, and ids that ApprovalRelevantTile.get cannot resolve are
            // dropped.
            return ApprovalRelevantTile.getSortedList().filter { it in enabled }.mapNotNull { ApprovalRelevantTile.get(it) }
        }

    private inner class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Three fixed rows plus the tiles. With 2 tiles, itemCount is 5: position 0 is waiting on
         * you, 1 is activity, 2 and 3 are tiles, and 4 is stats.
         */
        override fun getItemCount() = 3 + relevantTiles.size

        /**
         * Only the first row uses its own layout. Activity, tiles and stats share the tile layout.
         */
        override fun getItemViewType(position: Int) = if (position == 0) VIEW_WAITING_ON_YOU else VIEW_TILE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_WAITING_ON_YOU) {
                WaitingOnYouViewHolder(ApprovalHomeTileWaitingOnYouBinding.inflate(inflater, parent, false))
            } else {
                ApprovalRelevantToYouViewHolder(ApprovalHomeTileBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is WaitingOnYouViewHolder -> holder.bind()
                is ApprovalRelevantToYouViewHolder -> when (position) {
                    // Position 1 is checked before the last position, so with no tiles (itemCount
                    // 3) position 2 still gets stats.
                    1 -> holder.bindActivity()
                    // This is itemCount - 1, worked out again on each bind from the current
                    // relevantTiles.
                    itemCount - 1 -> holder.bindStats()
                    else -> holder.bind(relevantTiles[position - 2])
                }
            }
        }
    }

    private inner class WaitingOnYouViewHolder(private val itemBinding: ApprovalHomeTileWaitingOnYouBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind() {
            itemBinding.tileTitle.setText(R.string.approvals_waiting_on_you)
            // The two counts are added, and each missing value counts as 0. For example, 3 and 2
            // show "5".
            val count = (homeData?.waitingOnYouDomoCount() ?: 0) + (homeData?.waitingOnYouCoupaCount() ?: 0)
            itemBinding.tileCount.text = count.toString()
            // Listeners are set again on each bind because recycled holders keep the previous one.
            itemBinding.tile.onClick { goToApprovalPage(waitingOnMePage, "waitingOnMe") }
        }
    }

    inner class ApprovalRelevantToYouViewHolder(private val itemBinding: ApprovalHomeTileBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(tile: ApprovalRelevantTile) {
            val titleText = itemView.resources.getString(tile.title)
            itemBinding.tileTitle.text = titleText
            itemBinding.tileIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, tile.icon))
            // Relevant tiles, activity and stats show no count; only the first row does.
            itemBinding.tileCount.hide()
            itemBinding.tile.onClick {
                // The tile's page gets the localized title before it is handed to the list screen.
                tile.page.title = titleText
                openApprovalPage(tile.page, tile.apiId)
            }
        }

        fun bindActivity() {
            itemBinding.tileTitle.setText(R.string.activity)
            itemBinding.tileIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_clock))
            itemBinding.tileCount.hide()
            itemBinding.tile.onClick { openActivityScreen() }
        }

        fun bindStats() {
            itemBinding.tileTitle.setText(R.string.your_stats)
            itemBinding.tileIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_trophy_2))
            itemBinding.tileCount.hide()
            itemBinding.tile.onClick { findNavController().navigate(R.id.approvalStatsAction) }
        }

        fun openApprovalPage(page: ApprovalPage, apiId: String?) = goToApprovalPage(page, apiId)
    }

    companion object {
        /**
         * Loader ids only need to be unique within this fragment's LoaderManager.
         */
        private const val LOADER_HOME_DATA = 81
        private const val VIEW_WAITING_ON_YOU = 0
        private const val VIEW_TILE = 1
    }
}
