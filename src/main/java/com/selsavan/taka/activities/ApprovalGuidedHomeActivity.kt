/*
 * Shows the root Approvals home screen: a fixed three-row list holding a "waiting on you" tile, an
 * activity tile and a grid of relevant-to-you tiles, plus a bottom sheet that hosts
 * ApprovalActivityFragment. onCreate builds the views and the sheet and may forward a deep link.
 * onResume then installs a fresh section adapter and, on the main-thread coroutine scope, fetches
 * the waiting count and the relevant flags before refreshing the sheet. Both fetches write
 * activity fields (waitingOnMeCount, relevantTiles) that the nested adapters read on every bind,
 * so each write is followed by notifyDataSetChanged on sectionsAdapter. Pull-to-refresh repeats
 * the same sequence, and onDestroy cancels the job so pending loads stop.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.ApprovalRelevantTile
import com.selsavan.taka.model.RootLevelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.selsavan.taka.activities.BaseActivity
import lib.common.app.activities.RelevantTileClickListener
import lib.common.app.activities.SheetVisibilityListener
import lib.common.app.adapters.ActivityAdapterCallback
import com.selsavan.taka.databinding.ActivityGuidedApprovalHomeBinding
import com.selsavan.taka.databinding.ApprovalGuidedHomeTileBinding
import com.selsavan.taka.databinding.ApprovalRelevantTileBinding
import com.selsavan.taka.databinding.ApprovalRelevantToYouSectionBinding
import lib.common.app.helpers.ActivityResultHelper
import lib.common.app.helpers.ApprovalQueryBuilder
import lib.common.app.helpers.RelevantToMeQueryBuilder
import lib.common.app.services.AnalyticsLogger
import com.selsavan.taka.services.ApprovalService
import lib.common.app.ui.AppUtils
import com.selsavan.taka.fragments.ApprovalActivityFragment
import com.selsavan.domoutils.extensions.hide
import lib.common.ext.hideKeyboard
import lib.common.ext.setClickAction
import com.selsavan.domoutils.extensions.show
import lib.common.list.adapter.WrappingAdapter
import network.calladapter.response.model.NetworkResponse
import java.util.ArrayList
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.injection.components.ApplicationComponent

/**
 * ### Guided home page for Approvals
 */
class ApprovalGuidedHomeActivity : BaseActivity(), RootLevelActivity, SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener, CoroutineScope {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance of this activity;
         * setCurrentTask, clearTaskId and setTaskId all read or write this single field.
         */
        var taskId: Int = 0
    }

    @Inject lateinit var approvalService: ApprovalService

    private lateinit var binding: ActivityGuidedApprovalHomeBinding
    /**
     * Read lazily from the launching intent on first access; the key matches the one createIntent
     * writes.
     */
    private val deepLinkTypeLazy = lazy { intent.getStringExtra("deepLinkType") }
    /**
     * Evaluated once even though deepLinkIntent() is called twice in onCreate; a missing extra
     * yields null.
     */
    private val deepLinkIntentLazy = lazy { intent.extras?.get("deepLinkIntent") as Intent? }

    /**
     * Stays null until getTotalCounts succeeds; onResume resets it so a stale count is not shown
     * while reloading.
     */
    private var waitingOnMeCount: Int? = null
    private var bottomSheetFragment: ApprovalActivityFragment? = null
    /**
     * Replaced on each onResume, so fetch results notify whichever adapter is currently attached.
     */
    private var sectionsAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    /**
     * Rebuilt in place by getRelevantTiles and read directly by RelevantTilesAdapter, so the grid
     * shows whatever this list holds at bind time.
     */
    private var relevantTiles = ArrayList<ApprovalRelevantTile>()
    /**
     * Created in onCreate before any launch, since coroutineContext reads it; cancelled in
     * onDestroy.
     */
    private lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_RootActivity)
        super.onCreate(savedInstanceState)
        // Must be assigned before onResume launches work, or the lateinit read in coroutineContext
        // would throw.
        job = Job()
        (DomoApplication.getApplicationComponent() as ApplicationComponent).inject(this)
        val dv = ActivityGuidedApprovalHomeBinding.inflate(layoutInflater)
        binding = dv
        setContentView(dv.root)
        setupNavigation()

        binding.swipeRefresh.setOnRefreshListener(this)
        registerSwipeRefresh(binding.swipeRefresh)

        // Kept in a field so both load sequences can call refresh() on it after the counts arrive.
        bottomSheetFragment = ApprovalActivityFragment()
        val f = supportFragmentManager.beginTransaction()
        f.b(binding.bottomSheetParentLayout.bottomSheetContentContainer.id, bottomSheetFragment!!)
        f.e()
        binding.bottomSheetParentLayout.setVisibilityChangeListener(SheetVisibilityListener(this))

        // When isRedirecting() reports true, deep-link handling and the create-button setup are
        // skipped; onResume checks the same condition before loading.
        if (isRedirecting()) {
            return
        }

        //Deep linking handling
        if (deepLinkTypeLazy.value.equals("notification", ignoreCase = true) && AppUtils.handleNotificationIntent(intent, this)) {
            // onCreate stops here when the type is "notification" in any case and
            // handleNotificationIntent reports that it handled the intent; the String? equals
            // extension returns false for a null type, so in that case handleNotificationIntent is
            // not called.
            return
        }
        if (deepLinkIntent() != null) {
            DomoApplication.getInstance()
            deepLinkIntent()?.let { intentToStart ->
                //Remember the class name of the activity the deep link opens
                DomoApplication.deepLinkTargetClassName = intentToStart.component?.className
                startActivity(intentToStart)
                overridePendingTransition(R.anim.default_in, R.anim.stay)
            }
        }

        binding.plusApprovalsButton.setClickAction {
            val intent = Intent(this, TemplateSelectionActivity::class.java)
            // The result comes back through onActivityResult with this request code and is handled
            // there by ActivityResultHelper.
            startActivityForResult(intent, 29)
            AppUtils.applyOpenTransition(this@ApprovalGuidedHomeActivity)
            AnalyticsLogger.logEvent("ac_dashboard_click_create_request", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent job stops any in-flight fetch started by onResume or onRefresh, so
        // none of them touches views after destruction.
        job.cancel()
    }

    /**
     * Dispatchers.Main lets the launched blocks set view state, such as the spinner and adapters,
     * directly between the suspending service calls.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Returning false from both query callbacks leaves the SearchView's default handling in place.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun setCurrentTask() = DomoApplication.updateCurrentTask(this, taskId, R.string.nav_approvals)

    override fun clearTaskId() {
        taskId = 0
    }

    override fun setTaskId(updatedTaskId: Int) {
        taskId = updatedTaskId
    }

    override fun onRefresh() {
        // The steps run in order on the main thread: the spinner shows, the count and then the
        // relevant flags load one after the other, the sheet refreshes, and the spinner clears
        // only after all of that.
        this.launch {
            binding.swipeRefresh.isRefreshing = true
            getTotalCounts()

            getRelevantTiles()

            bottomSheetFragment?.refresh()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_approval_guided_home_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the stats item is handled; every other item returns false so it falls through to
        // default processing.
        if (id == R.id.menu_your_stats) {
            val i = Intent(this, ApprovalStatsActivity::class.java)
            startActivity(i)
            overridePendingTransition(R.anim.default_in, R.anim.stay)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The content root gives the helper a view to attach a snackbar to.
        val viewToSnackOn = findViewById<View>(android.R.id.content)
        ActivityResultHelper.handleActivityResult(requestCode, resultCode, data, viewToSnackOn, this)
    }

    /**
     * Returns the intent to deep link into, if any.
     */
    private fun deepLinkIntent() = deepLinkIntentLazy.value

    override fun onResume() {
        super.onResume()

        // Skips all loading when the activity is finishing, destroyed or redirecting.
        if (isFinishing || isRedirecting() || isDestroyed) {
            return
        }

        waitingOnMeCount = null

        binding.tiles.apply {
            // A new wrapper and SectionAdapter are created on every resume, and sectionsAdapter is
            // pointed at them so later notify calls reach the adapter that is actually attached.
            val wrapper = WrappingAdapter(SectionAdapter())
            wrapper.callbacks.add(ActivityAdapterCallback(this@ApprovalGuidedHomeActivity))
            sectionsAdapter = wrapper
            layoutManager = LinearLayoutManager(context)
            adapter = sectionsAdapter
            for (index in 0 until itemDecorationCount) {
                removeItemDecorationAt(index)
            }
            // Adds the decoration that pads the two top tiles.
            addItemDecoration(TileSpacingDecoration())
        }

        // Uses the same load order as onRefresh, but without the spinner.
        this.launch {
            getTotalCounts()
            getRelevantTiles()

            bottomSheetFragment?.refresh()
        }

        invalidateOptionsMenu()
    }

    /**
     * The "AC" query supplies the waiting count; on any non-success response the count stays null,
     * so tile 0 keeps its count view invisible.
     */
    private suspend fun getTotalCounts() {
        val response = approvalService.getApprovals(ApprovalQueryBuilder("AC").build(), null)
        if (response is NetworkResponse.Success) {
            waitingOnMeCount = response.body.data?.waitingOnMeCount
            sectionsAdapter?.notifyDataSetChanged()
        }
    }

    private suspend fun getRelevantTiles() {
        val response = approvalService.getApprovals(RelevantToMeQueryBuilder().build(), null)
        if (response is NetworkResponse.Success) {
            relevantTiles.clear()

            // The list is cleared before this check, so when relevantToMe is null the list stays
            // empty and the sections are rebound before returning.
            val relevantToMe = response.body.data?.relevantToMe ?: run {
                sectionsAdapter?.notifyDataSetChanged()
                return
            }

            // Tiles are appended in this fixed flag order, which is also their order in the grid.
            // For example, yourSubmissions and observing set true with the rest false or null
            // gives [SubmittedByMe, ObservedByMe]. A null flag counts as false because of the ==
            // true comparison.
            if (relevantToMe.yourSubmissions == true) {
                relevantTiles.add(ApprovalRelevantTile.SubmittedByMe())
            }
            if (relevantToMe.upcoming == true) {
                relevantTiles.add(ApprovalRelevantTile.WaitingOnOthersApproverUpcoming())
            }
            if (relevantToMe.sentBack == true) {
                relevantTiles.add(ApprovalRelevantTile.SentBackByMeActive())
            }
            if (relevantToMe.yourApprovals == true) {
                relevantTiles.add(ApprovalRelevantTile.WaitingOnOthersApproverPast())
            }
            if (relevantToMe.observing == true) {
                relevantTiles.add(ApprovalRelevantTile.ObservedByMe())
            }
            if (relevantToMe.directQuestions == true) {
                relevantTiles.add(ApprovalRelevantTile.AtMentionsMe())
            }
            if (relevantToMe.conversations == true) {
                relevantTiles.add(ApprovalRelevantTile.ContainsUserMessages())
            }
            if (relevantToMe.completedSubmissions == true) {
                relevantTiles.add(ApprovalRelevantTile.CompletedSubmitter())
            }
            if (relevantToMe.completedApprovals == true) {
                relevantTiles.add(ApprovalRelevantTile.CompletedApprover())
            }
            if (relevantToMe.completedObserved == true) {
                relevantTiles.add(ApprovalRelevantTile.CompletedObserver())
            }

            // Rebinding section row 2 recreates its grid adapter, so the grid reflects the rebuilt
            // list.
            sectionsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Adds spacing around the two top tiles of the section list.
     */
    inner class TileSpacingDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // If the attached adapter is not a WrappingAdapter, wrappedAdapter is null and no item
            // gets spacing.
            val bridgeAdapter = parent.adapter as? WrappingAdapter
            val wrappedAdapter = bridgeAdapter?.wrappedAdapter

            val position = parent.M(view)

            val outset = Rect()

            // Positions 0 and 1 are the two tiles; they get 16dp on the top and sides and 8dp
            // below, as converted by AppUtils.dpToPx.
            if (wrappedAdapter is SectionAdapter) {
                if (position == 0 || position == 1) {
                    outset.top = AppUtils.dpToPx(16f).toInt()
                    outset.left = AppUtils.dpToPx(16f).toInt()
                    outset.right = AppUtils.dpToPx(16f).toInt()
                    outset.bottom = AppUtils.dpToPx(8f).toInt()
                }
            }

            // Every other item receives an all-zero rect, which means no offsets.
            outRect.set(outset)
        }
    }

    inner class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The list always has exactly three rows: two tiles and the relevant section.
         */
        override fun getItemCount(): Int = 3

        /**
         * The view type mirrors the position for the two tiles; any later position maps to type 2,
         * the relevant section.
         */
        override fun getItemViewType(position: Int): Int = when(position) {
            0 -> 0
            1 -> 1
            else -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Types 0 and 1 share the tile layout and differ only in what onBindViewHolder puts
            // into it.
            if (viewType == 0 || viewType == 1) {
                val binding = ApprovalGuidedHomeTileBinding.inflate(layoutInflater, parent, false)
                return TileViewHolder(binding)
            }

            val binding = ApprovalRelevantToYouSectionBinding.inflate(layoutInflater, parent, false)
            return RelevantSectionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TileViewHolder) {
                when(position) {
                    0 -> {
                        // With hideBlueCount true, a missing count makes the count view invisible
                        // rather than hidden, so tile 0 keeps its layout while waitingOnMeCount is
                        // still null.
                        holder
                            .bind(
                            title = resources.getString(R.string.approvals_waiting_on_you),
                            subtitle = resources.getString(R.string.approval_tile_waiting_on_you_description),
                            blueText = resources.getString(R.string.view_action),
                            blueCount = waitingOnMeCount,
                            hideBlueCount = true,
                            onClick = SectionClickHandler(0)
                        )
                    }
                    1 -> {
                        // The activity tile has no subtitle and no count, so both of those views
                        // are hidden.
                        holder.bind(
                            title = resources.getString(R.string.activity),
                            subtitle = null,
                            blueText = resources.getString(R.string.view_all),
                            blueCount = null,
                            hideBlueCount = false,
                            onClick = SectionClickHandler(1)
                        )
                    }
                }
            } else if (holder is RelevantSectionViewHolder) {
                val binding = holder.binding

                // When no relevant flag is set, both the header and the grid are hidden, which
                // leaves the row empty.
                if (relevantTiles.isEmpty()) {
                    binding.header.hide()
                    binding.recyclerView.hide()
                } else {
                    binding.header.show()
                    binding.recyclerView.show()

                    binding.recyclerView.apply {
                        // With HORIZONTAL orientation, the span count of 3 is the number of rows,
                        // so tiles fill columns of three and scroll sideways; five tiles, for
                        // example, form two columns.
                        layoutManager = GridLayoutManager(this@ApprovalGuidedHomeActivity, 3, RecyclerView.HORIZONTAL, false)
                        adapter = RelevantTilesAdapter()
                    }
                }
            }
        }

        /**
         * Serves as the tile click lambda; the title passed in is ignored, and the action depends
         * only on the index fixed at construction.
         */
        inner class SectionClickHandler(private val index: Int) : ((String) -> Unit) {
            override fun invoke(viewTitle: String) {
                when(index) {
                    0 -> {
                        // Opens the full waiting list with grouping by category enabled.
                        val approvalPage = ApprovalPage.WaitingOnMeOrUnreadMention()
                        val intent = Intent(this@ApprovalGuidedHomeActivity, ApprovalPageActivity::class.java)
                        intent.putExtra("approvalPage", approvalPage)
                        intent.putExtra("allowGroupingByCategory", true)
                        startActivity(intent)
                        overridePendingTransition(R.anim.default_in, R.anim.stay)
                    }
                    1 -> {
                        // Index 1 changes the bottom sheet state and hides the keyboard instead of
                        // starting an activity.
                        binding.bottomSheetParentLayout.setSheetState(2)
                        this@ApprovalGuidedHomeActivity.hideKeyboard()
                    }
                }
            }
        }
    }

    inner class TileViewHolder(val binding: ApprovalGuidedHomeTileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String,
              subtitle: String? = null,
              blueText: String,
              blueCount: Int?,
              hideBlueCount: Boolean = false,
              onClick: ((String) -> Unit)) {
            with(itemView) {
                binding.tileTitle.text = title

                // A null subtitle hides the subtitle view, so a recycled holder never shows an old
                // subtitle.
                subtitle?.let {
                    binding.tileSubtitle.text = it
                    binding.tileSubtitle.show()
                } ?: binding.tileSubtitle.hide()

                binding.blueText.text = blueText

                blueCount?.let {
                    // Counts above 99 show the notification_max string instead of the number: 150
                    // shows that string, while 42 shows "42". Inside with(itemView), resources
                    // resolves to the view's resources.
                    if (it > 99) {
                        binding.blueCount.text = resources.getString(R.string.notification_max)
                    } else {
                        binding.blueCount.text = it.toString()
                    }
                    binding.blueCount.show()
                } ?: if (hideBlueCount) {
                    // When there is no count and hideBlueCount is true, the view becomes INVISIBLE
                    // and keeps its space; otherwise hide() is called.
                    binding.blueCount.visibility = View.INVISIBLE
                } else {
                    binding.blueCount.hide()
                }

                binding.tileCard.setClickAction {
                    // The click passes the bound title on to the handler.
                    onClick(title)
                }
            }
        }
    }

    inner class RelevantSectionViewHolder(val binding: ApprovalRelevantToYouSectionBinding) : RecyclerView.ViewHolder(binding.root)

    inner class RelevantTilesAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Reads the activity's list live, so the item count follows whatever getRelevantTiles last
         * built.
         */
        override fun getItemCount(): Int = relevantTiles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ApprovalRelevantTileBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return RelevantTileViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as RelevantTileViewHolder

            // Each tile supplies resource ids for its title, subtitle and icon, plus a page; the
            // ids are resolved below through the item view's context.
            val tile = relevantTiles[position]
            val title = tile.getTitle()
            val subtitle = tile.getSubtitle()
            val icon = tile.getIcon()
            val page = tile.getPage()

            with(holder) {
                val tileTitle = itemView.context.getString(title)
                binding.title.text = tileTitle
                binding.subtitle.text = itemView.context.getString(subtitle)
                binding.icon.setImageDrawable(itemView.context.getDrawable(icon))

                // The listener receives the resolved title text together with the raw ids, the
                // holder and the target page.
                binding.tileContainer.setClickAction(
                    RelevantTileClickListener(tileTitle, holder, title, subtitle, icon, page))
            }
        }
    }

    /**
     * Declared as a nested class rather than an inner one, since it uses nothing from the
     * activity.
     */
    class RelevantTileViewHolder(val binding: ApprovalRelevantTileBinding) : RecyclerView.ViewHolder(binding.root)

    object ApprovalIntentBuilder {
        /**
         * Creates an intent that opens this activity for the given domain and user, optionally carrying an intent
         * to deep link into and the type of that deep link.
         *
         * @param context An activity context
         * @return A new intent that starts this activity
         */
        @JvmStatic fun createIntent(context: Context, targetDomain: String?, targetUserId: String?,
                            pushIntent: Intent?, deepLinkType: String?): Intent {
            // The "deepLinkIntent" and "deepLinkType" keys are the ones the lazy fields read in
            // onCreate; null arguments are stored as null extras.
            val intent = Intent(context, ApprovalGuidedHomeActivity::class.java).apply {
                putExtra("targetDomain", targetDomain)
                putExtra("targetUserId", targetUserId)
                putExtra("deepLinkIntent", pushIntent)
                putExtra("deepLinkType", deepLinkType)
            }
            return intent
        }
    }
}
