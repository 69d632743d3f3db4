/*
 * Shows the approvals home screen as a grid of tiles with per-category counts, and each tile opens
 * another approval screen. onCreate injects services, inflates the layout and may stop early for a
 * redirect, for a notification meant for another user instance, or after starting a deep link.
 * onResume rebuilds the grid with cleared counts and launches an ApprovalsLoader in the activity's
 * own coroutine scope, which runs on the main dispatcher and is cancelled in onDestroy.
 * TileAdapter picks each position's view type, height and binding, SpacingItemDecoration sets
 * margins by position, and TileViewHolder fills in title, icon, count and click handler. The
 * companion holds navigation helpers and a root task id shared by every instance.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.TileClickAction
import app.common.core.activities.ApprovalsLoader
import com.selsavan.taka.activities.BaseActivity
import app.common.core.activities.SpanSizeLookup
import app.common.core.approvals.ApprovalFormatter
import com.selsavan.taka.databinding.ActivityApprovalHomeBinding
import com.selsavan.taka.databinding.ApprovalHomeTileBinding
import com.selsavan.taka.databinding.ApprovalHomeTileIntegrationBinding
import com.selsavan.taka.databinding.ApprovalHomeTileWaitingOnYouBinding
import app.common.core.listeners.TileItemListener
import com.selsavan.taka.services.ApprovalService
import app.common.core.services.FeatureFlags
import app.common.recycler.composite.CompositeAdapter
import app.common.ui.setOnClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.RootLevelActivity
import com.google.android.material.card.MaterialCardView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.taka.util.MultipleUserInstanceUtil

/**
 * Acts as its own search-query listener, refresh listener and coroutine scope, so those callbacks
 * and launched loads all run against this instance.
 */
class ApprovalHomeActivity : BaseActivity(), RootLevelActivity, SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener, CoroutineScope {
    companion object {
        /**
         * Starts ApprovalTabFiltersActivity with the title and the pages as extras, then plays the
         * default_in/stay transition; the vararg arrives as an array, so all pages travel in one
         * array extra.
         */
        @JvmStatic
        fun openApprovalTabs(
            activity: ApprovalHomeActivity,
            title: String,
            vararg pages: ApprovalPage
        ) {
            val intent = Intent(activity, ApprovalTabFiltersActivity::class.java)
            intent.putExtra("extraActivityTitle", title)
            intent.putExtra("extraApprovalPages", pages)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.default_in, R.anim.stay
            )
        }

        /**
         * Starts ApprovalPageActivity for one page, with grouping by category always allowed from
         * this entry point.
         */
        @JvmStatic
        fun openApprovalPage(
            activity: ApprovalHomeActivity,
            approvalPage: ApprovalPage
        ) {
            val intent = Intent(activity, ApprovalPageActivity::class.java)
            intent.putExtra("approvalPage", approvalPage)
            intent.putExtra("allowGroupingByCategory", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.default_in, R.anim.stay
            )
        }

        /**
         * Starts WebActivity for the url; a null title is put as is.
         */
        @JvmStatic
        fun openWeb(
            activity: ApprovalHomeActivity,
            url: String,
            title: String?
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.default_in, R.anim.stay
            )
        }

        //In case we need to know what was the root task currently for this activity
        private var taskId = 0

        /**
         * Positions 1 to 4, which getItemViewType gives type 1, the 160dp tall tile.
         */
        val tileIndices: Array<Int> = arrayOf(1, 2, 3, 4)
        /**
         * A getter, so the flag is read again on each access; with integrations on, positions 5 to
         * 7 get the integration type 3, otherwise no position matches.
         */
        private val integrationTileIds: Array<Int> get() = if (FeatureFlags.isIntegrationsEnabled()) {
            arrayOf(5, 6, 7)
        } else {
            arrayOf()
        }

        /**
         * Builds the launch intent; deepLinkType and deepLinkIntent are read back lazily by this
         * activity, and any of the four values may be null.
         */
        fun createIntent(
            context: Context,
            targetDomain: String?,
            targetUserId: String?,
            deepLinkIntent: Intent?,
            deepLinkType: String?
        ): Intent {
            val intent = Intent(context, ApprovalHomeActivity::class.java)
            intent.putExtra("targetDomain", targetDomain)
            intent.putExtra("targetUserId", targetUserId)
            intent.putExtra("deepLinkIntent", deepLinkIntent)
            intent.putExtra("deepLinkType", deepLinkType)
            return intent
        }
    }

    /**
     * Counts read by onBindViewHolder; null hides the count view, and onResume resets all six to
     * null before the grid is rebuilt.
     */
    private var waitingOnYouCount: Int? = null
    private var completedCount: Int? = null
    private var commentedCount: Int? = null
    private var sentBackCount: Int? = null
    private var waitingOnOthersCount: Int? = null
    private var messagesCount: Int? = null
    /**
     * Replaced with a new CompositeAdapter on every onResume.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private lateinit var binding: ActivityApprovalHomeBinding
    /**
     * Lazy, so the extra is first read from the launching intent when onCreate checks for a
     * notification.
     */
    private val deepLinkType: String? by lazy {
        intent.getStringExtra("deepLinkType")
    }
    /**
     * Null when the launching intent has no extras or no deepLinkIntent extra.
     */
    val deepLinkIntent: Intent? by lazy {
        intent.extras?.get("deepLinkIntent") as Intent?
    }
    private lateinit var appSession: ApprovalService
    /**
     * Parent of every coroutine launched through coroutineContext; created in onCreate before any
     * launch and cancelled in onDestroy, which also cancels running loads.
     */
    private lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the root-activity theme applies to the views inflated
        // below.
        setTheme(R.style.AppTheme_RootActivity)
        super.onCreate(savedInstanceState)

        job = Job()

        (DomoApplication.getApplicationComponent() as ApplicationComponent).also { appComponent ->
            sessionManager = appComponent.sessionManager()
            userRepository = appComponent.userRepositoryProvider.get()
            featureStore = appComponent.featureStoreProvider.get()
            preferences = appComponent.preferencesProvider.get()
            networkClient = appComponent.networkClientProvider.get()
            imageLoader = appComponent.imageLoaderProvider.get()
            logger = appComponent.loggerProvider.get()
            eventBus = appComponent.eventBusProvider.get()
            // appSession is the only one of these injected fields declared in this class; the
            // others are assigned but declared elsewhere.
            appSession = appComponent.approvalServiceProvider.get()
        }

        binding = ActivityApprovalHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // Pull-to-refresh calls onRefresh on this activity.
        binding.swipeRefresh.setOnRefreshListener(this)
        watchToolbar(binding.swipeRefresh)

        //Check for redirection
        if (handleRedirect()) {
            // A redirect skips the notification and deep-link handling and the create-button setup
            // below.
            return
        }

        //Check if this was opened from notification
        if ("notification".equals(deepLinkType, ignoreCase = true)) {
            // Stops onCreate when the notification belongs to another user instance and the intent
            // was dispatched there.
            if (MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)) return
        }

        //Go to deep link intent if available
        if (deepLinkIntent != null) {
            // Clears the stored last activity and then records the deep link's target class name,
            // which is null when the intent has no explicit component.
            DomoApplication.resetLastActivity()
            deepLinkIntent?.let { deepLink ->
                DomoApplication.lastActivityName = deepLink.component?.className
                startActivity(deepLinkIntent)
                overridePendingTransition(
                    R.anim.default_in, R.anim.stay
                )
            }
        }

        // The button is nullable in the binding, so the handler is only set when the current
        // layout has it; request code 29 comes back through onActivityResult.
        binding.plusApprovalsButton?.setOnClick {
            val intent = Intent(this, TemplateSelectionActivity::class.java)
            startActivityForResult(intent, 29)
            KeyboardUtils.hideSoftKeyboard(this)
            TrackingService.trackAction("ac_dashboard_click_create_request")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_approval_home_menu, menu)
        // Visibility follows the flag each time the menu is built, and onResume calls
        // invalidateOptionsMenu to rebuild it.
        menu.findItem(R.id.menu_your_activity).isVisible = FeatureFlags.isEnabled("approvalcenter-activity")
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the job after super.onDestroy, stopping any ApprovalsLoader still running in
        // this scope.
        job.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_invite -> {
                // Request code 22 comes back through onActivityResult.
                startActivityForResult(Intent(this, InviteApprovalActivity::class.java), 22)
                true
            }
            R.id.menu_your_activity -> {
                startActivity(Intent(this, ApprovalYourActivityActivity::class.java))
                true
            }
            else -> {
                // Returning false leaves other items to the default handling.
                false
            }
        }
    }

    /**
     * Supplies 7 tiles without integrations and 10 with them; when enabled, positions 5 to 7
     * become integration tiles and the completed and stats tiles move from 5 and 6 to 8 and 9.
     */
    private inner class TileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return if (FeatureFlags.isIntegrationsEnabled()) {
                10
            } else {
                7
            }
        }

        // 0: waiting-on-you tile, 1: tall tile, 3: integration tile, 2: short tile
        override fun getItemViewType(position: Int): Int {
            // Position 0 is checked first; for example, with integrations off position 5 matches
            // neither list and gets type 2, while with them on it gets type 3 and position 8 gets
            // type 2.
            return when {
                position == 0 -> {
                    0
                }
                tileIndices.contains(position) -> {
                    1
                }
                integrationTileIds.contains(position) -> {
                    3
                }
                else -> {
                    2
                }
            }
        }

        /**
         * Each view type picks a binding, and the matching TileViewHolder constructor decides
         * which of the icon and count views exist.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                0 -> {
                    return TileViewHolder(
                        ApprovalHomeTileWaitingOnYouBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                3 -> {
                    return TileViewHolder(
                        ApprovalHomeTileIntegrationBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    val binding = ApprovalHomeTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The height is fixed after inflation: 160dp for type 1 and 80dp for type 2,
                    // converted by dpToPx.
                    binding.root.layoutParams.height =
                        (if (viewType == 1) 160f else 80f).dpToPx().toInt()
                    return TileViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates TileViewHolder instances.
            val tileViewHolder = holder as TileViewHolder
            when {
                position == 0 -> {
                    // isNew is false, so this count is shown even when it is zero.
                    tileViewHolder.bind(
                        title = resources.getString(R.string.approvals_waiting_on_you),
                        icon = null,
                        count = waitingOnYouCount,
                        isNew = false,
                        onClick = TileClickAction(0, this)
                    )
                }
                position == 1 -> {
                    tileViewHolder.bind(
                        title = resources.getString(R.string.approval_waiting_on_others),
                        icon = R.drawable.ic_hourglass,
                        count = waitingOnOthersCount,
                        onClick = TileClickAction(1, this)
                    )
                }
                position == 2 -> {
                    tileViewHolder.bind(
                        title = resources.getString(R.string.approval_messages_for_you),
                        icon = R.drawable.ic_at_symbol,
                        count = messagesCount,
                        onClick = TileClickAction(2, this)
                    )
                }
                position == 3 -> {
                    tileViewHolder.bind(
                        title = resources.getString(R.string.approval_requests_with_comments),
                        icon = R.drawable.ic_chat_bubbles_2,
                        count = commentedCount,
                        onClick = TileClickAction(3, this)
                    )
                }
                position == 4 -> {
                    tileViewHolder.bind(
                        title = resources.getString(R.string.approval_requests_sent_back),
                        icon = R.drawable.ic_arrow_curved_left_in_circle,
                        count = sentBackCount,
                        onClick = TileClickAction(4, this)
                    )
                }
                // Reached only for positions 5 and up, which differ by flag.
                FeatureFlags.isIntegrationsEnabled() -> {
                    when (position) {
                        5 ->  tileViewHolder.bind(
                            title = "Ultipro",
                            icon = R.drawable.ic_ultipro,
                            count = null,
                            onClick = TileClickAction(5, this)
                        )
                        6 -> tileViewHolder.bind(
                            title = "Coupa",
                            icon = R.drawable.ic_coupa,
                            count = null,
                            onClick = TileClickAction(6, this)
                        )
                        7 -> tileViewHolder.bind(
                            title = "Concur",
                            icon = R.drawable.ic_concur,
                            count = null,
                            onClick = TileClickAction(7, this)
                        )
                        8 -> bindCompletedTile(tileViewHolder)
                        9 -> bindStatsTile(tileViewHolder)
                    }
                }
                else -> {
                    // Without integrations only positions 5 and 6 remain, since getItemCount is 7.
                    when (position) {
                        5 -> bindCompletedTile(tileViewHolder)
                        6 -> bindStatsTile(tileViewHolder)
                    }
                }
            }
        }

        /**
         * The click opens tabs for the approver, submitter and observer completed pages under one
         * title; the title passed to the lambda is ignored.
         */
        private fun bindCompletedTile(tileViewHolder: TileViewHolder) {
            tileViewHolder.bind(
                title = resources.getString(R.string.completed_requests),
                icon = R.drawable.ic_calendar_2,
                count = completedCount,
                onClick = {
                    openApprovalTabs(
                        this@ApprovalHomeActivity,
                        resources.getString(R.string.completed_requests),
                        ApprovalPage.CompletedApprover(),
                        ApprovalPage.CompletedSubmitter(),
                        ApprovalPage.CompletedObserver()
                    )
                }
            )
        }

        /**
         * No count is shown; the click opens ApprovalStatsActivity with the same transition as the
         * other screens.
         */
        private fun bindStatsTile(tileViewHolder: TileViewHolder) {
            tileViewHolder.bind(
                title = resources.getString(R.string.your_stats),
                icon = R.drawable.ic_trophy_2,
                count = null,
                onClick = {
                    startActivity(Intent(this@ApprovalHomeActivity, ApprovalStatsActivity::class.java))
                    overridePendingTransition(R.anim.default_in, R.anim.stay)
                }
            )
        }
    }

    /**
     * Every tile gets 16dp above it and 16dp below only when it is last; side margins depend on
     * the adapter position.
     */
    private inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val marginInner = 16f.dpToPx().toInt()
            val marginThin = 8f.dpToPx().toInt()
            val index = parent.getChildAdapterPosition(view)
            val isLast = index == (parent.adapter?.itemCount ?: 0) - 1
            outRect.top = marginInner
            // The first matching case wins; with integrations on, index 6 gets 8dp on both sides,
            // 1, 3 and 5 get 16dp left and 8dp right, 2, 4 and 7 get 8dp left and 16dp right, and
            // 0, 8 and 9 get 16dp on both.
            when {
                (if (FeatureFlags.isIntegrationsEnabled()) arrayOf(6) else arrayOf<Int>())
                        .contains(index) -> {
                    outRect.left = marginThin
                    outRect.right = marginThin
                }
                (if (FeatureFlags.isIntegrationsEnabled()) arrayOf(1, 3, 5) else arrayOf(1, 3)).contains(index) -> {
                    outRect.left = marginInner
                    outRect.right = marginThin
                }
                (if (FeatureFlags.isIntegrationsEnabled()) arrayOf(2, 4, 7) else arrayOf(2, 4)).contains(index) -> {
                    outRect.left = marginThin
                    outRect.right = marginInner
                }
                else -> {
                    outRect.left = marginInner
                    outRect.right = marginInner
                }
            }
            outRect.bottom = if (isLast) marginInner else 0
        }
    }

    /**
     * Three constructors, one per tile binding; the waiting-on-you tile has no icon view and the
     * integration tile has no count view, so those stay null.
     */
    inner class TileViewHolder : RecyclerView.ViewHolder {
        private var titleView: TextView
        private var iconView: ImageView?
        private var countView: TextView?
        private var cardView: MaterialCardView

        constructor(itemBinding: ApprovalHomeTileWaitingOnYouBinding) : super(itemBinding.root) {
            titleView = itemBinding.tileTitle
            iconView = null
            countView = itemBinding.tileCount
            cardView = itemBinding.tile
        }

        constructor(itemBinding: ApprovalHomeTileIntegrationBinding) : super(itemBinding.root) {
            titleView = itemBinding.tileTitle
            iconView = itemBinding.tileIcon
            countView = null
            cardView = itemBinding.tile
        }

        constructor(itemBinding: ApprovalHomeTileBinding) : super(itemBinding.root) {
            titleView = itemBinding.tileTitle
            iconView = itemBinding.tileIcon
            countView = itemBinding.tileCount
            cardView = itemBinding.tile
        }

        /**
         * onClick receives the tile title; isNew defaults to true, which formats the count with
         * the number_of_new_items string under the key "number" instead of showing the bare
         * number.
         */
        fun bind(title: String, icon: Int?, count: Int?, isNew: Boolean = true, onClick: (String) -> Unit) {
            titleView.text = title
            // The icon is set only when both the resource id and the icon view are non-null.
            icon?.let { intIcon -> iconView?.let { it.setImageDrawable(itemView.context.getDrawable(intIcon)) } }
            // A count is shown when it is non-null and either isNew is false or it is above zero;
            // for example, 0 with isNew true hides the view, while 0 with isNew false shows "0".
            if (count != null && (isNew.not() || count > 0)) {
                val text = if (isNew) {
                    val string = itemView.resources.getString(R.string.number_of_new_items)
                    b.x.b.a(string)
                        .f("number", count)
                        .b()
                } else {
                    count.toString()
                }
                countView?.let { it.text = text }
                countView?.let { it.show() }
            } else {
                // INVISIBLE keeps the view's space, so tiles with and without counts keep the same
                // layout.
                countView?.visibility = View.INVISIBLE
            }
            // The listener is set again on every bind, so a recycled card runs only its latest
            // handler.
            cardView.setOnClick { onClick(title) }
        }
    }

    /**
     * Returning false leaves the SearchView to its default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()

        // Nothing is rebuilt while the activity is finishing.
        if (!isFinishing) {
            // A redirect or a destroyed activity stops the rebuild, matching the early return in
            // onCreate.
            if (handleRedirect() || isDestroyed) {
                return
            }
            waitingOnYouCount = null
            commentedCount = null
            completedCount = null
            messagesCount = null
            sentBackCount = null
            waitingOnOthersCount = null

            val localRecyclerView = binding.tiles
            // A fresh TileAdapter inside a CompositeAdapter, with a TileItemListener bound to this
            // activity added to its listeners.
            adapter = CompositeAdapter(TileAdapter())
                .apply {
                    listeners.add(TileItemListener(this@ApprovalHomeActivity))
                }
            // Six grid columns; how many each tile spans is left to SpanSizeLookup.
            val columnCount = 6
            val layoutManager = GridLayoutManager(this, columnCount)
            layoutManager.spanSizeLookup = SpanSizeLookup()
            localRecyclerView.layoutManager = layoutManager
            localRecyclerView.adapter = adapter
            // No item animator, so rebinding tiles with new counts does not animate.
            localRecyclerView.itemAnimator = null
            // Removes the decoration from an earlier resume so spacing is not added twice.
            for (i in 0 until localRecyclerView.itemDecorationCount) {
                localRecyclerView.removeItemDecorationAt(i)
            }
            localRecyclerView.addItemDecoration(SpacingItemDecoration())

            // Starts loading in this activity's scope on the main dispatcher; onDestroy cancels
            // it.
            launch { ApprovalsLoader(this@ApprovalHomeActivity).load() }

            // Rebuilds the menu so onCreateOptionsMenu reads the feature flag again.
            invalidateOptionsMenu()
        }
    }

    // MARK: Implements CoroutineScope
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // MARK: Implements SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        // Shows the refresh indicator before the load is launched.
        binding.swipeRefresh.isRefreshing = true
        launch { ApprovalsLoader(this@ApprovalHomeActivity).load() }
    }

    // MARK: Implements RootLevelActivity
    override fun setCurrentTask() {
        // Navigates using the shared companion task id, which is 0 until setTaskId is called or
        // after clearTaskId.
        DomoApplication.navigateToTask(this, ApprovalHomeActivity.taskId, R.string.nav_approvals)
    }

    override fun setTaskId(taskId: Int) {
        // Stored in the companion, so every instance of this activity sees the same value.
        ApprovalHomeActivity.taskId = taskId
    }

    override fun clearTaskId() {
        ApprovalHomeActivity.taskId = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity's content view is passed so the formatter can work against the current
        // screen for request codes such as 22 and 29.
        val view = findViewById<View>(android.R.id.content)
        ApprovalFormatter.handleActivityResult(requestCode, resultCode, data, view, this)
    }
}
