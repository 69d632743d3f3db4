/*
 * Shows the user's pages as an expandable tree in a RecyclerView, optionally preceded by feature
 * and trend sections, and in edit modes lets the user pick which entries become home tiles or
 * dashboard additions. onCreate chooses theme, layout and sections from the mode flags fromHome,
 * addDashboardMode and isDialog, reads services from the application component, starts a network
 * refresh and starts loader 1 for page tiles and, from home, loader 29 for current home tiles.
 * Page cursors become a first-child/next-sibling PageNode tree in buildPageTree. PageAdapter
 * flattens that tree into rows, following only expanded nodes and inserting heading rows at
 * computed positions. Saving diffs the ids gathered from the adapter against selectedIds and
 * writes the difference as one content-provider batch before syncing.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.domoutils.extensions.show
import app.core.lib.Callback
import app.core.lib.recycler.WrapperAdapter
import app.core.main.event.SearchQueryEvent
import app.core.main.query.builder.PageTileQuery
import app.core.main.services.AddDashboardCallback
import app.core.main.services.FeatureFlags
import app.core.main.services.FeatureGates
import app.core.main.services.PagesRepository
import app.core.main.text.StringUtils
import com.selsavan.taka.theme.RankColorHelper
import app.core.main.ui.ConnectionObserver
import app.core.main.ui.PageCollector
import app.core.main.ui.PageMenuCallback
import app.core.main.ui.PageRefreshCallback
import app.core.main.ui.PageSelectionCallback
import app.core.main.ui.PostLoadRunnable
import app.core.main.util.ActivityUtils
import app.core.main.widget.LoadingOverlay

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.HomeTileRecord
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.model.contracts.PageTileViewRecord
import com.selsavan.taka.model.networkrequest.AddDashboardRequest
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe
import com.squareup.phrase.Phrase

import org.apache.commons.collections4.CollectionUtils
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.util.DailyDomoUtil
import com.selsavan.taka.util.PublicationGroupUtil

/**
 * Acts as its own cursor-loader and swipe-refresh callback. saveHomeTiles casts this to
 * AddDashboardActivity whenever addDashboardMode is true, so that flag may only be set on that
 * subclass.
 */
open class PagesActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, RootLevelActivity {

    /**
     * Bound in onCreate. Adapter code, loader callbacks and click handlers all reach the list
     * through this field, so none of them may run before binding.
     */
    @BindView(R.id.page_list)
    lateinit var mPageList: RecyclerView
    /**
     * Every use is null-checked. onLoadFinished stops the refresh spinner through it.
     */
    @JvmField @BindView(R.id.swipelayout)
    var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Passed to LoadingOverlay and to SaveHomeTilesObserver. Both uses accept that it can be null.
     */
    @JvmField @BindView(R.id.main_container)
    var mMainContainer: ViewGroup? = null
    /**
     * Made visible at the start of every save.
     */
    @JvmField @BindView(R.id.save_overlay)
    var mSaveOverlay: View? = null

    /**
     * Mode flag for editing home tiles. Together with addDashboardMode and isDialog it decides
     * theme, layout, menu, tracking and row-click behaviour. onCreate reads all three at its
     * start, so they need their values by then.
     */
    @JvmField
    var fromHome = false
    var addDashboardMode = false
    var isDialog = false
    /**
     * Set when a home-tile save starts and cleared only by the observer's error path. While it is
     * true, the save menu item does nothing.
     */
    var isSaving = false

    /**
     * Set from SearchQueryEvent. A non-empty value puts the adapter into search mode: top-level
     * children are counted whether expanded or not, matches are highlighted and subpage toggles
     * are hidden.
     */
    var searchQuery : String? = null

    @JvmField
    var overlayHelper: LoadingOverlay? = null
    /**
     * Toggled from the menu. Passed into PageTileQuery, and it gates the long-press visibility
     * menu on rows.
     */
    var showHidden = false
    /**
     * Together with hasTrends, it decides whether heading rows are laid out and is passed into the
     * page query. Both flags are set only in the edit-mode branches of onCreate, so they must be
     * settled before loader 1 starts.
     */
    var hasFeatures = false
    /**
     * Also makes loader 29 skip dailydomo tiles when false, so those tiles are neither counted as
     * selected nor deleted on save.
     */
    var hasTrends = false

    /**
     * The ids a save compares against. It is filled by loader 29 with current home tiles, or by
     * buildPageTree with the current dashboard id in AddDashboardActivity.
     */
    @JvmField
    var selectedIds = ArrayList<String>()
    /**
     * One past the highest tileSortOrder loaded by loader 29, so new tiles are numbered after
     * existing ones. It stays 0 when there are no home tiles.
     */
    @JvmField
    var sortOrder = 0

    /**
     * Recounted on every buildPageTree call. Together with trendCount it places the heading rows:
     * with 2 features and 3 trends, headings sit at positions 0, 3 and 7.
     */
    @JvmField
    var featureCount = 0
    @JvmField
    var trendCount = 0

    /**
     * Non-null while a save-failure snackbar is up. The save menu item is ignored until the
     * observer's finish callback clears it.
     */
    var retrySnackbar: Snackbar? = null

    /**
     * Assigned in onCreate from the application component and dereferenced with !! afterwards, so
     * calls before onCreate would throw.
     */
    @JvmField
    var pagesPresenter: PagesRepository? = null

    /**
     * Only root-level instances touch the shared currentTaskId, so edit and dialog instances leave
     * it as it is.
     */
    override fun setTaskId(taskId: Int) { if (isRootLevel()) currentTaskId = taskId }
    override fun getTitleRes(): Int = R.string.nav_pages
    override fun setCurrentTask() { if (isRootLevel()) DomoApplication.setCurrentTask(this, currentTaskId, R.string.nav_pages) }
    override fun clearTaskId() { if (isRootLevel()) currentTaskId = 0 }

    /**
     * Called with the tapped page id when a row is clicked in dialog mode. It does nothing here,
     * and subclasses override it.
     */
    open fun onPageSelected(pageId: String?) {}

    /**
     * One holder class serves every row layout. Views a layout lacks stay null, which is why most
     * fields are nullable.
     */
    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.page_name)
        lateinit var mPageName: TextView
        @BindView(R.id.trend_description)
        var mTrendDescription: TextView? = null
        @BindView(R.id.page_select_toggle)
        var mSelectToggle: ImageView? = null
        @BindView(R.id.view_subpages)
        var mSubpagesToggle: View? = null
        @BindView(R.id.subpage_toggle)
        var mSubpagesOpenedToggle: ImageView? = null
        @BindView(R.id.page_icon)
        var mPageIcon: ImageView? = null
        @BindView(R.id.visitAppStoreMessage)
        var mVisitAppStoreMessage: TextView? = null

        /**
         * Set in onBindViewHolder for data rows. The click and long-click handlers read it to
         * learn which page was tapped.
         */
        var node: PageNode? = null

        // The activity that owns this holder, for use by the view binding
        val activity: PagesActivity
            get() = this@PagesActivity

        /**
         * Binding runs once per holder. The page icon is hidden for every row type whenever the
         * layout has one.
         */
        init {
            ButterKnife.bind(this, view)
            if (mPageIcon != null) {
                mPageIcon?.setVisibility(View.GONE)
            }
        }
    }


    /**
     * Receives the outcome of syncHomeTiles. It keeps the added and deleted id lists so that a
     * retry sends exactly the same diff again.
     */
    inner class SaveHomeTilesObserver(activity: Activity, mainContainer: ViewGroup?, private val addedIds: List<String>, private val deletedIds: List<String>) : NetworkObserver(activity, mainContainer) {

        /**
         * Touches UI only while the activity is alive. It clears isSaving so a new save can start
         * and shows a snackbar whose action repeats the save.
         */
        override fun error() {
            super.error()
            if (!this@PagesActivity.isFinishing && !this@PagesActivity.isDestroyed) {
                isSaving = false
                val retryCallback: Callback<Void> = SaveRetryCallback()
                retrySnackbar = ActivityUtils.showRetrySnackbar(this@PagesActivity.findViewById<View>(android.R.id.content), R.string.failed_to_save_home_tiles, R.string.retry, retryCallback)
            }
        }

        /**
         * Closes the activity when the sync finishes. Clearing retrySnackbar re-enables the save
         * menu item if this finish follows an earlier error.
         */
        override fun finish() {
            super.finish()
            if (!this@PagesActivity.isFinishing && !this@PagesActivity.isDestroyed) {
                this@PagesActivity.finish()
                retrySnackbar = null
            }
        }

        /**
         * Calls saveHomeTiles directly, not through the menu, so the isSaving and retrySnackbar
         * guards are not checked on retry.
         */
        private inner class SaveRetryCallback : Callback<Void> {
            override fun run(param: Void?) {
                saveHomeTiles(addedIds, deletedIds)
            }
        }
    }


    /**
     * True only when none of the three mode flags is set. Task tracking, redirects and pages_view
     * tracking depend on it.
     */
    fun isRootLevel(): Boolean = !fromHome && !addDashboardMode && !isDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView for it to take effect
        // on the inflated views.
        if (!isDialog) {
            setTheme(R.style.AppTheme_RootActivity)
        }
        super.onCreate(savedInstanceState)
        if (isRootLevel()) {
            // When handleRootRedirect returns true, onCreate stops before any layout, binding or
            // loader is set up.
            if (handleRootRedirect()) return
            TrackingService.trackAction("pages_view")
        } else if (fromHome) {
            TrackingService.trackAction("home_add")
        }

        // Either edit mode wins over isDialog. For example, fromHome with isDialog also set still
        // gets the edit layout.
        val layout = if (fromHome || addDashboardMode) R.layout.activity_pages_edit else if (isDialog) R.layout.activity_pages_dialog else R.layout.activity_pages
        setContentView(layout)
        if (!isDialog) {
            setupToolbar()
        }
        // Binding must follow setContentView because the views are looked up in the inflated
        // window.
        ButterKnife.bind(this, window.decorView)

        mPageList.setLayoutManager(LinearLayoutManager(this))
        // Reloads and search results swap rows without animation. The hidden-pages toggle and
        // subpage expand/collapse switch to DefaultItemAnimator, and each search event turns it
        // off again.
        mPageList.setItemAnimator(null)

        // pagesPresenter must be assigned here before refreshPages is called below.
        val component = DomoApplication.getApplicationComponent()
        (component as ApplicationComponent).apply {
            this@PagesActivity.userSession = userSession()
            this@PagesActivity.preferences = preferencesProvider.get()
            this@PagesActivity.analytics = analyticsProvider.get()
            this@PagesActivity.eventBus = eventBusProvider.get()
            this@PagesActivity.networkState = networkStateProvider.get()
            this@PagesActivity.navigator = navigatorProvider.get()
            this@PagesActivity.themeStore = themeProvider.get()
            this@PagesActivity.imageLoader = imageLoaderProvider.get()
            this@PagesActivity.pagesPresenter = pagesRepositoryProvider.get()
        }

        mSwipeRefreshLayout?.let {
            it.setOnRefreshListener(this@PagesActivity)
            setupSwipeRefresh(it)
        }

        mMainContainer?.let {
            overlayHelper = LoadingOverlay(it)
        }
        // The initial refresh passes true, while pull-to-refresh in onRefresh passes false.
        // Failures are reported through a network observer with a refresh-failed message.
        pagesPresenter!!.refreshPages(true, createNetworkObserver(null, R.string.failed_to_refresh_pages, PageRefreshCallback(this)))
        // Home editing shows features when their flag is enabled and always shows trends. Loader
        // 29 reads existing home tiles into selectedIds and sortOrder.
        if (fromHome) {
            setupEditMode()
            hasFeatures = FeatureFlags.areFeaturesEnabled()
            hasTrends = true
            LoaderManager.getInstance(this).initLoader(29, null, this)
        } else if (addDashboardMode) {
            setupEditMode()
            hasFeatures = false
            hasTrends = false
        }
        // Started after the flags are final, because onCreateLoader copies hasFeatures and
        // hasTrends into the query.
        LoaderManager.getInstance(this).initLoader(1, null, this)
        // Runs PostLoadRunnable on the main thread 300 ms after creation.
        Handler().postDelayed(PostLoadRunnable(this), 300)
    }

    override fun onResume() {
        super.onResume()
        // Registration covers only the resumed period, so onSearchQueryEvent is delivered only
        // while this activity is in the foreground.
        DomoApplication.register(this)
    }

    override fun onPause() {
        DomoApplication.unregister(this)
        super.onPause()
    }

    /**
     * Edit modes get the save menu. Other modes get the hidden-pages toggle, whose title and icon
     * show the action a tap would take. invalidateOptionsMenu re-runs this method after each
     * toggle.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        if (fromHome || addDashboardMode) {
            inflater.inflate(R.menu.activity_pages_edit_menu, menu)
        } else {
            inflater.inflate(R.menu.activity_pages_menu, menu)

            val showHiddenItem = menu.findItem(R.id.menu_show_hidden_pages)
            if (showHidden) {
                showHiddenItem.setTitle(R.string.menu_hide_hidden_pages)
                showHiddenItem.setIcon(R.drawable.ic_eye_off_menu)
            } else {
                showHiddenItem.setTitle(R.string.menu_show_hidden_pages)
                showHiddenItem.setIcon(R.drawable.ic_eye_menu)
            }
        }
        styleMenu(menu)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Edit modes replace the default exit transition with their own.
        if (fromHome || addDashboardMode) {
            overridePendingTransition(R.anim.stay, R.anim.default_out)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Flipping showHidden changes the query, so loader 1 is restarted. The animator is turned
        // on so rows appearing or disappearing are animated.
        if (item.itemId == R.id.menu_show_hidden_pages) {
            showHidden = !showHidden
            mPageList.setItemAnimator(DefaultItemAnimator())
            LoaderManager.getInstance(this@PagesActivity).restartLoader(1, null, this@PagesActivity)
            invalidateOptionsMenu()
            return true
        } else if (item.itemId == R.id.menu_save) {
            // Ignored while a save is running or its failure snackbar is shown, to keep two saves
            // from overlapping.
            if (!isSaving && retrySnackbar == null) {
                if (mPageList.adapter != null) {
                    val adapter = (mPageList.adapter as WrapperAdapter).wrappedAdapter as PageAdapter
                    val visibleNodes = ArrayList<String>()
                    adapter.forEachNode( PageCollector(adapter, visibleNodes))
                    // Example: gathered [a, b, c] and selected [b, d] give added [a, c] and
                    // deleted [d]. distinct() keeps a repeated id from surviving the subtraction.
                    val addedIds = ArrayList(CollectionUtils.subtract(visibleNodes.distinct(), selectedIds))
                    val deletedIds = ArrayList(CollectionUtils.subtract(selectedIds.distinct(), visibleNodes))
                    // These two ids are never deleted on save, even when the gathered ids do not
                    // include them.
                    deletedIds.remove("power_up")
                    deletedIds.remove("free_domo_shared_cards")
                    // With nothing changed, the activity closes without writing anything.
                    if (addedIds.size == 0 && deletedIds.size == 0) {
                        finish()
                    } else {
                        saveHomeTiles(addedIds, deletedIds)
                    }
                } else {
                    finish()
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        pagesPresenter!!.refreshPages(false, createNetworkObserver(null, R.string.failed_to_refresh_pages, PageRefreshCallback(this)))
    }

    /**
     * In add-dashboard mode it sends one AddDashboardRequest per added id and returns early:
     * deleted ids, isSaving and the local home-tile table are left alone. Otherwise deletes and
     * inserts are applied as one batch, then syncHomeTiles reports to SaveHomeTilesObserver.
     */
    fun saveHomeTiles(addedIds: List<String>, deletedIds: List<String>) {
        mSaveOverlay?.visibility = View.VISIBLE
        if (addDashboardMode) {
            val activity = this as AddDashboardActivity
            val list = ArrayList<String>()
            list.addAll(addedIds)
            activity.loadingOverlay = LoadingOverlay(activity.findViewById<View>(android.R.id.content) as ViewGroup)
            // When no ids were added, only the overlays are set up and no request is sent.
            if (list.size > 0) {
                activity.findViewById<View>(R.id.menu_save).show()
                val repository = (DomoApplication.getApplicationComponent() as ApplicationComponent).pagesRepository()
                val dashboardId = activity.dashboardId.value
                val observer = ConnectionObserver(activity, activity, null)
                // No request is made when the dashboard id is not yet known.
                if (dashboardId != null) {
                    val requests = Array(list.size) { index -> AddDashboardRequest(list[index], "", dashboardId) }
                    repository.pagesApi.addDashboards(requests).enqueue(AddDashboardCallback(repository, observer))
                }
            }
            return
        }
        isSaving = true
        val pagesPresenter = pagesPresenter!!
        // A local copy: incrementing it leaves the field unchanged. With the field at 5 and two
        // added ids, the new tiles get 5 and 6.
        var sortOrder = sortOrder
        val observer = SaveHomeTilesObserver(this@PagesActivity, mMainContainer, addedIds, deletedIds)

        val ops = ArrayList<ContentProviderOperation>(addedIds.size + deletedIds.size)

        var i = 0
        // One delete per removed id, matched on tileId.
        while (i < deletedIds.size) {
            ops.add(ContentProviderOperation.newDelete(HomeTile.CONTENT_URI)
                    .withSelection("tileId=?", arrayOf(deletedIds[i]))
                    .build())
            i++
        }
        i = 0
        while (i < addedIds.size) {
            // Each new tile gets the next sort order. Its type is then chosen from its id below.
            val record = HomeTileRecord.Adapter.builder().tileId(addedIds[i]).tileSortOrder(sortOrder++).build()

            val dashboardId = record.tileId()
            val tileType = record.tileType()
            // Checked in order: daily-domo ids become dailydomo; publication ids other than "-1"
            // become stack; a publication id of "-1" becomes publication_group; "buzz" becomes
            // buzz; power_up keeps its type; anything else becomes stack.
            if (DailyDomoUtil.isDailyDomo(dashboardId)) {
                record.setTileType("dailydomo")

            } else if (PublicationGroupUtil.isPublicationId(dashboardId) && dashboardId != "-1") {

                record.setTileType("stack")
            } else if (PublicationGroupUtil.isPublicationId(dashboardId)) {

                record.setTileType("publication_group")
            } else if ("buzz" == dashboardId) {

                record.setTileType("buzz")
            } else if ("power_up" == tileType || "power_up" == tileType) {
                // power-up tiles keep their type
            } else {
                record.setTileType("stack")
            }
            ops.add(ContentProviderOperation.newInsert(HomeTile.CONTENT_URI).withValues(record.getContentValues()).build())
            i++
        }
        // The batch is skipped only when empty, but the sync below always runs and drives the
        // observer.
        if (ops.size > 0) {
            pagesPresenter.applyBatch("com.selsavan.android.page", ops)
        }
        pagesPresenter.syncHomeTiles(observer)
    }

    @Subscribe
    fun onSearchQueryEvent(event: SearchQueryEvent) {
        // Filtered results replace the list without animation.
        mPageList.setItemAnimator(null)
        searchQuery = event.query
        // The new query takes effect only through onCreateLoader, so loader 1 is restarted rather
        // than filtered in place.
        LoaderManager.getInstance(this).restartLoader(1, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Loader 1 queries page tiles with the current search, hidden, section and dialog
        // settings, sorted by sortOrderColumn. Every other id, in practice 29, reads all home
        // tiles in sort order.
        return if (id == 1) {
            val statement = PageTileQuery(searchQuery, showHidden, hasFeatures, hasTrends, !isDialog, false, false, false)
            statement.build()
            CursorLoader(this, PageTileView.CONTENT_URI, null, statement.selection, statement.selectionArgs, sortOrderColumn())
        } else {
            CursorLoader(this, HomeTile.CONTENT_URI, null, null, null, "tileSortOrder")
        }
    }

    /**
     * Loader 1 hides the overlay and ends pull-to-refresh. An existing adapter gets a freshly
     * built tree, while the first delivery creates the adapter, whose init builds the tree. Either
     * way, buildPageTree also recounts features and trends for the heading positions.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.getId() == 1) {
            overlayHelper?.hide()
            mSwipeRefreshLayout?.setRefreshing(false)
            val wrapperAdapter = mPageList.adapter as WrapperAdapter?
            if (wrapperAdapter != null) {
                val adapter = wrapperAdapter.wrappedAdapter as PageAdapter
                adapter.rootNode = buildPageTree(this, data)
                adapter.notifyDataSetChanged()
            } else {
                val wrappedAdapter = WrapperAdapter(PageAdapter(data))
                wrappedAdapter.setHasStableIds(true)
                mPageList.adapter = wrappedAdapter
            }
        } else if (loader.getId() == 29) {
            // Rebuilt from scratch on each delivery. Card and project tiles never enter
            // selectedIds, so a save never deletes them.
            selectedIds.clear()
            if (data != null && data.moveToFirst()) {
                do {
                    val record = HomeTileRecord.wrapCursor(data)
                    val tileType = record.tileType()
                    if ("card" != tileType && "project" != tileType) {
                        if (!hasTrends && "dailydomo" == tileType) {
                            // continue in a do-while jumps to the condition, so moveToNext still
                            // runs and the skipped row is passed over.
                            continue
                        }
                        selectedIds.add(record.tileId())
                    }
                } while (data.moveToNext())
                // The last row has the highest sort order because loader 29 sorts by
                // tileSortOrder. If it is 4, new tiles start at 5. An empty cursor leaves
                // sortOrder as it was.
                data.moveToLast()
                sortOrder = HomeTileRecord.wrapCursor(data).tileSortOrder().toInt() + 1
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Sort column for loader 1. It is open so subclasses can order pages differently.
     */
    open fun sortOrderColumn(): String {
        return "originalSortOrder"
    }

    override fun onNewIntent(intent: Intent?) {
        // Root-level instances may redirect instead of handling the new intent.
        if (isRootLevel() && handleRootRedirect()) {
            return
        } else {
            super.onNewIntent(intent)
        }
    }

    /**
     * Links form a first-child/next-sibling tree. Top-level nodes have no parent and are chained
     * from the root through nextSibling. A node starts selected when its tile has a non-empty
     * tileId, and it starts collapsed.
     */
    inner class PageNode(var pageTile: PageTileView) {
        var firstChild: PageNode? = null
        var nextSibling: PageNode? = null
        var parent: PageNode? = null
        var childCount = 0
        var selected: Boolean = false

        var expanded: Boolean = false

        init {
            selected = !TextUtils.isEmpty(pageTile.tileId())
            expanded = false
        }
    }

    /**
     * Adapter positions combine heading rows, the optional add-dashboard header and the visible
     * nodes of the tree. getNodeAt, getItemId, getItemViewType and onBindViewHolder each recompute
     * the same heading positions from featureCount and trendCount.
     */
    inner class PageAdapter(cursor: Cursor?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rootNode: PageNode? = null

        init {
            setHasStableIds(true)
            rootNode = buildPageTree(this@PagesActivity, cursor)
        }

        /**
         * First removes heading rows from the position, then walks that many steps through visible
         * nodes. With features 2 and trends 3, headings sit at 0, 3 and 7: position 1 maps to node
         * 0, position 4 to node 2 and position 8 to node 5. A heading position returns null.
         */
        fun getNodeAt(position: Int): PageNode? {
            var position = position
            if (hasFeatures || hasTrends) {
                var trendsHeaderPosition = -1
                var pagesHeaderPosition: Int
                val featuresHeaderPosition: Int
                if (hasFeatures) {
                    pagesHeaderPosition = featureCount + 1
                    featuresHeaderPosition = 0
                } else {
                    pagesHeaderPosition = 0
                    featuresHeaderPosition = -1
                }
                if (hasTrends) {
                    trendsHeaderPosition = pagesHeaderPosition
                    pagesHeaderPosition += trendCount + 1
                }

                if (position == featuresHeaderPosition || position == trendsHeaderPosition
                        || position == pagesHeaderPosition) {
                    return null
                } else if (position < trendsHeaderPosition || !hasTrends && position < pagesHeaderPosition) {
                    position--
                } else if (position < pagesHeaderPosition) {
                    position -= if (hasFeatures) 2 else 1
                } else {
                    position -= if (hasFeatures && hasTrends) 3 else 2
                }
            }
            // The add-dashboard header occupies position 0, so every node sits one row lower.
            if (addDashboardMode) {
                position--
            }
            // Each step moves in preorder, entering children only of expanded nodes and climbing
            // at most two levels when a branch ends. This matches the three levels that
            // getItemCount counts. Running off the end returns null.
            var node: PageNode? = rootNode ?: return null
            var i = 0
            while (i < position) {
                if (node == null) {
                    return null
                }
                val parent = node.parent
                if (parent == null) {
                    val child = node.firstChild
                    if (child != null && node.expanded) {
                        node = child
                    } else {
                        node = node.nextSibling
                    }
                } else {
                    val child = node.firstChild
                    val sibling = node.nextSibling
                    if (child != null && node.expanded) {
                        node = child
                    } else if (sibling != null) {
                        node = sibling
                    } else {
                        node = parent.nextSibling
                        if (node == null) {
                            val grandparent = parent.parent
                            if (grandparent == null) {
                                return null
                            } else {
                                node = grandparent.nextSibling
                            }
                        }
                    }
                }
                i++
            }
            return node
        }

        /**
         * Visits every node in preorder regardless of expanded state, climbing at most two levels.
         * A null callback just walks the tree.
         */
        fun forEachNode(callback: NodeCallback?) {
            var node: PageNode? = rootNode ?: return
            do {
                callback?.accept(node!!)
                val child = node.firstChild
                val sibling = node.nextSibling
                val parent = node.parent
                if (child != null) {
                    node = child
                } else if (sibling != null) {
                    node = sibling
                } else if (parent != null) {
                    node = parent.nextSibling
                    if (node == null) {
                        node = parent.parent?.nextSibling
                    }
                } else {
                    node = null
                }
            } while (node != null)
        }

        /**
         * Heading rows and the add-dashboard header get fixed ids that no data row uses. Data rows
         * hash id with parentId, so the same page under two parents keeps two distinct stable ids.
         * A position without a node gets -1.
         */
        override fun getItemId(position: Int): Long {
            if (hasFeatures || hasTrends) {
                var trendsHeaderPosition = -1
                var pagesHeaderPosition: Int
                val featuresHeaderPosition: Int
                if (hasFeatures) {
                    pagesHeaderPosition = featureCount + 1
                    featuresHeaderPosition = 0
                } else {
                    pagesHeaderPosition = 0
                    featuresHeaderPosition = -1
                }
                if (hasTrends) {
                    trendsHeaderPosition = pagesHeaderPosition
                    pagesHeaderPosition += trendCount + 1
                }

                if (position == featuresHeaderPosition) {
                    return 207265290L
                } else if (position == trendsHeaderPosition) {
                    return -634740687L
                } else if (position == pagesHeaderPosition) {
                    return -1514748063L
                }
            }
            if (addDashboardMode && position == 0) {
                return -1203160314L
            }
            val node = getNodeAt(position)
            if (node != null) {
                val id = java.util.Objects.hash(node.pageTile.id(), node.pageTile.parentId())
                return id.toLong()
            }
            return -1
        }

        /**
         * Counts visible rows to three levels. Example without search: top-level A is expanded
         * with 2 children, one of which is expanded with 1 child, and B is collapsed, giving 1 + 2
         * + 1 + 1 = 5.
         */
        override fun getItemCount(): Int {
            var count = 0
            // While searching, every child of a top-level node is counted whether or not it is
            // expanded. Grandchildren still count only under expanded children.
            if (!TextUtils.isEmpty(searchQuery)) {
                var node = rootNode
                if (node != null) {
                    do {
                        count++
                        count += node!!.childCount
                        var child = node.firstChild
                        var i = 0
                        while (i < node.childCount) {
                            if (child!!.expanded) {
                                count += child.childCount
                            }
                            child = child.nextSibling
                            i++
                        }
                        node = node.nextSibling
                    } while (node != null)
                }
            } else {
                var node = rootNode
                if (node != null) {
                    do {
                        count++
                        if (node!!.expanded) {
                            count += node.childCount
                            var child = node.firstChild
                            var i = 0
                            while (i < node.childCount) {
                                if (child!!.expanded) {
                                    count += child.childCount
                                }
                                child = child.nextSibling
                                i++
                            }
                        }
                        node = node.nextSibling
                    } while (node != null)
                }
            }

            // One row for the pages heading, plus one more for each enabled section's heading.
            if (hasFeatures || hasTrends) {
                count++
                if (hasFeatures) {
                    count++
                }
                if (hasTrends) {
                    count++
                }
            }

            // The add-dashboard header row.
            if (addDashboardMode) {
                count++
            }

            return count
        }

        /**
         * Returns 2 for heading rows, 1 for feature and trend rows before the pages heading, 3 for
         * the add-dashboard header and 0 for page rows. onCreateViewHolder picks a layout from
         * this value.
         */
        override fun getItemViewType(position: Int): Int {
            if (hasFeatures || hasTrends) {
                var trendsHeaderPosition = -1
                var pagesHeaderPosition: Int
                val featuresHeaderPosition: Int
                if (hasFeatures) {
                    pagesHeaderPosition = featureCount + 1
                    featuresHeaderPosition = 0
                } else {
                    pagesHeaderPosition = 0
                    featuresHeaderPosition = -1
                }
                if (hasTrends) {
                    trendsHeaderPosition = pagesHeaderPosition
                    pagesHeaderPosition += trendCount + 1
                }

                if (position == featuresHeaderPosition || position == trendsHeaderPosition
                        || position == pagesHeaderPosition) {
                    return 2
                } else if (position < pagesHeaderPosition) {
                    return 1
                }
            }

            if (addDashboardMode && position == 0) {
                return 3
            }
            return 0

        }

        /**
         * Headings get 12 dp padding on the left, top and bottom. In edit modes every non-heading,
         * non-header row shows its select toggle, so the row layouts for types 0 and 1 must
         * contain one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View
            if (viewType == 2) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.page_row_heading, parent, false)
                val padding = 12.0f.dpToPx().toInt()
                view.setPadding(padding, padding, 0, padding)
            } else if (viewType == 1) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.page_row_trend2, parent, false)
            } else if (viewType == 3) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.add_dashboard_header, parent, false)
            } else {
                view = LayoutInflater.from(parent.context).inflate(R.layout.page_row2, parent, false)
            }
            val holder = PageViewHolder(view)
            if ((fromHome || addDashboardMode) && viewType != 2 && viewType != 3) {
                holder.mSelectToggle!!.setVisibility(View.VISIBLE)
            }
            return holder
        }

        /**
         * Heading rows only get a title. Feature and trend rows get a fixed title and description
         * plus a selection icon. The add-dashboard header gets a message naming the server. Page
         * rows get a title, search highlight, expand chevron, indent by depth, a hidden marker and
         * a selection icon.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val typedHolder = holder as PageViewHolder

            if (hasFeatures || hasTrends) {
                var trendsHeaderPosition = -1
                var pagesHeaderPosition: Int
                val featuresHeaderPosition: Int
                if (hasFeatures) {
                    pagesHeaderPosition = featureCount + 1
                    featuresHeaderPosition = 0
                } else {
                    pagesHeaderPosition = 0
                    featuresHeaderPosition = -1
                }
                if (hasTrends) {
                    trendsHeaderPosition = pagesHeaderPosition
                    pagesHeaderPosition += trendCount + 1
                }

                when (position) {
                    featuresHeaderPosition -> {
                        typedHolder.mPageName.setText(R.string.features)
                        return
                    }
                    trendsHeaderPosition -> {
                        typedHolder.mPageName.setText(R.string.trends)
                        return
                    }
                    pagesHeaderPosition -> {
                        typedHolder.mPageName.setText(R.string.pages_and_subpages)
                        return
                    }
                }

                if (position < pagesHeaderPosition) {
                    val node = getNodeAt(position) ?: return
                    typedHolder.node = node
                    val dailyDomoIcon: Int
                    // Fixed ids choose the title and description. "buzz" maps to 0, and any other
                    // unmatched id falls into the same strings as "shares" in the branch below.
                    dailyDomoIcon = when (node.pageTile.id()) {
                        "new_cards" -> 1
                        "most_viewed_cards" -> 2
                        "most_favorited_cards" -> 3
                        "most_followed_users" -> 4
                        "newusers" -> 5
                        "recently_commented_cards" -> 6
                        "shares" -> 7
                        "buzz" -> 0
                        else -> -1
                    }

                    when (dailyDomoIcon) {
                        0 -> {
                            typedHolder.mPageName.setText(R.string.nav_buzz)
                            typedHolder.mTrendDescription!!.setText(R.string.feature_description_buzz)
                        }
                        1 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_new_cards)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_new_cards)
                        }
                        2 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_most_viewed_cards)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_most_viewed_cards)
                        }
                        3 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_most_favorited_cards)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_most_favorited_cards)
                        }
                        4 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_most_followed_people)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_most_followed_employees)
                        }
                        5 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_people)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_new_people)
                        }
                        6 -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_recently_discussed_cards)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_recently_discussed_cards)
                        }
                        else -> {
                            typedHolder.mPageName.setText(R.string.daily_domo_recently_shared)
                            typedHolder.mTrendDescription!!.setText(R.string.trend_description_shared)
                        }
                    }
                    // The check mark reflects node.selected, which row taps toggle through
                    // PageSelectionCallback.
                    if (node.selected) {
                        typedHolder.mSelectToggle!!.setImageDrawable(resources.getDrawable(R.drawable.ic_check_circle, theme))
                    } else {
                        typedHolder.mSelectToggle!!.setImageDrawable(resources.getDrawable(R.drawable.ic_plus_circle_outline, theme))
                    }
                    return
                }
            }
            if (addDashboardMode && position == 0) {
                val message = getString(R.string.visit_app_store_message)
                // Phrase substitutes the instance's server into the placeholder in the string
                // resource.
                typedHolder.mVisitAppStoreMessage!!.text = Phrase.from(message).put("server", (DomoApplication.getApplicationComponent() as ApplicationComponent).instanceSettings().server()).format().toString()
            } else {
                val node = getNodeAt(position) ?: return

                typedHolder.node = node
                val pageViewRecord = node.pageTile
                val pageId = pageViewRecord.id()

                // These fixed ids show localized names instead of their stored titles.
                when (pageId) {
                    "-100000" -> typedHolder.mPageName.text = getString(R.string.page_overview)
                    "-100001" -> typedHolder.mPageName.text = getString(R.string.nav_alerts)
                    "-100003" -> typedHolder.mPageName.text = getString(R.string.page_favorites)
                    else -> typedHolder.mPageName.text = pageViewRecord.title()
                }

                // Case-insensitive: the first occurrence of the query in the title is made bold
                // and brand-coloured across the query's length. Binding forces the node expanded
                // and hides the toggle while searching.
                if (!TextUtils.isEmpty(searchQuery)) {
                    val title = pageViewRecord.title()
                    val matchIndex = title!!.toLowerCase().indexOf(searchQuery!!.toLowerCase())
                    if (matchIndex != -1) {
                        val highlightedTitle = Spannable.Factory.getInstance().newSpannable(pageViewRecord.title())
                        highlightedTitle.setSpan(StyleSpan(Typeface.BOLD), matchIndex, matchIndex + searchQuery!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        highlightedTitle.setSpan(ForegroundColorSpan(RankColorHelper.resolveColor(holder.itemView.getContext(), R.attr.colorBrand)), matchIndex, matchIndex + searchQuery!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        typedHolder.mPageName.text = highlightedTitle
                    }
                    typedHolder.mSubpagesToggle!!.visibility = View.GONE
                    node.expanded = true
                }

                // Outside search, the toggle is shown only for nodes with children, and its
                // chevron reflects the expanded state.
                if (TextUtils.isEmpty(searchQuery)) {
                    if (node.firstChild != null) {
                        typedHolder.mSubpagesToggle!!.visibility = View.VISIBLE
                        if (node.expanded) {
                            typedHolder.mSubpagesOpenedToggle!!.setImageDrawable(
                                    holder.itemView.context.getDrawable(R.drawable.ic_chevron_down_1))
                        } else {
                            typedHolder.mSubpagesOpenedToggle!!.setImageDrawable(
                                    holder.itemView.context.getDrawable(R.drawable.ic_chevron_right_dark_gray))
                        }
                    } else {
                        typedHolder.mSubpagesToggle!!.visibility = View.GONE
                    }
                }


                // Depth sets both the indent and the background shade: third level, second level,
                // then top level. Top-level titles are indented only outside the edit modes.
                val parentNode = node.parent
                if (parentNode != null) {
                    if (parentNode.parent != null) {
                        typedHolder.mPageName.setPadding(resources.getDimension(
                                R.dimen.third_level_indent).toInt(), 0, 0, 0)
                        typedHolder.itemView.setBackgroundColor(RankColorHelper.resolveColor(typedHolder.itemView.context, R.attr.colorContent3))
                    } else {
                        typedHolder.mPageName.setPadding(resources.getDimension(
                                R.dimen.second_level_indent).toInt(), 0, 0, 0)
                        typedHolder.itemView.setBackgroundColor(RankColorHelper.resolveColor(typedHolder.itemView.context, R.attr.colorContent2))
                    }
                } else {
                    typedHolder.itemView.setBackgroundColor(
                            RankColorHelper.resolveColor(typedHolder.itemView.context, R.attr.colorContent))
                    if (!fromHome && !addDashboardMode) {
                        typedHolder.mPageName.setPadding(resources.getDimension(
                                R.dimen.first_level_indent).toInt(), 0, 0, 0)
                    } else {
                        typedHolder.mPageName.setPadding(0, 0, 0, 0)
                    }
                }

                // pageVisible must be non-null here. Hidden pages that are not BIB pages get an
                // eye-off icon tinted with the error colour. Visible pages and BIB pages have the
                // icon cleared, because holders are reused.
                if (pageViewRecord.pageVisible()!! || pageViewRecord.isBibPage() == true) {
                    typedHolder.mPageName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else if (pageViewRecord.isBibPage() == null || !pageViewRecord.isBibPage()!!) {
                    typedHolder.mPageName.compoundDrawableTintList = RankColorHelper.resolveColorStateList(typedHolder.itemView.context, R.attr.colorError)
                    typedHolder.mPageName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eye_off, 0, 0, 0)
                }

                // Page "-100006" always shows as selected. Row taps on it never toggle selection.
                if (node.selected || "-100006" == node.pageTile.id()) {
                    typedHolder.mSelectToggle!!.setImageDrawable(resources.getDrawable(R.drawable.ic_check_circle, theme))
                } else {
                    typedHolder.mSelectToggle!!.setImageDrawable(resources.getDrawable(R.drawable.ic_plus_circle_outline, theme))
                }
            }
        }
    }

    /**
     * Applied to each node by PageAdapter.forEachNode, as when gathering ids for a save or
     * toggling selection.
     */
    interface NodeCallback {
        fun accept(node: PageNode)
    }

    /**
     * Looks up the holder's views and wires its listeners. Only page_name is required and fails
     * when absent, while every other view may be missing from a row layout and is then left null.
     */
    class PageViewHolder_ViewBinding(viewHolder: PageViewHolder, view: View) : Unbinder {
        init {
            viewHolder.mPageIcon = Utils.castView(view.findViewById(R.id.page_icon), R.id.page_icon, "field 'mPageIcon'", ImageView::class.java)
            viewHolder.mPageName = Utils.castView(Utils.findRequiredView(view, R.id.page_name, "field 'mPageName'"), R.id.page_name, "field 'mPageName'", TextView::class.java)
            viewHolder.mSelectToggle = Utils.castView(view.findViewById(R.id.page_select_toggle), R.id.page_select_toggle, "field 'mSelectToggle'", ImageView::class.java)
            view.findViewById<View>(R.id.page_text_spacer)
            viewHolder.mTrendDescription = Utils.castView(view.findViewById(R.id.trend_description), R.id.trend_description, "field 'mTrendDescription'", TextView::class.java)
            viewHolder.mSubpagesToggle = view.findViewById<View>(R.id.view_subpages)
            if (viewHolder.mSubpagesToggle != null) {
                viewHolder.mSubpagesToggle!!.setOnClickListener(object : DebouncingOnClickListener() {
                    override fun doClick(v: View) {
                        val activity = viewHolder.activity
                        // Expand and collapse work in dialog mode or when the feature gate is on.
                        // Collapsing also collapses the direct children, so reopening shows them
                        // folded. The whole adapter is refreshed because row counts change.
                        if (activity.isDialog || FeatureGates.isEnabled()) {
                            val node = viewHolder.node
                            if (node!!.expanded) {
                                node.expanded = false
                                var child: PageNode? = node.firstChild
                                while (child != null) {
                                    child.expanded = false
                                    child = child.nextSibling
                                }
                            } else {
                                node.expanded = true
                            }
                            activity.mPageList.setItemAnimator(DefaultItemAnimator())
                            activity.mPageList.getAdapter()!!.notifyDataSetChanged()
                        }
                    }
                })
            }
            viewHolder.mSubpagesOpenedToggle = Utils.castView(view.findViewById(R.id.subpage_toggle), R.id.subpage_toggle, "field 'mSubpagesOpenedToggle'", ImageView::class.java)
            viewHolder.mVisitAppStoreMessage = Utils.castView(view.findViewById(R.id.visitAppStoreMessage), R.id.visitAppStoreMessage, "field 'mVisitAppStoreMessage'", TextView::class.java)
            val pageRow = view.findViewById<View>(R.id.page_row)
            if (pageRow != null) {
                pageRow.setOnClickListener(object : DebouncingOnClickListener() {
                    override fun doClick(v: View) {
                        val activity = viewHolder.activity
                        // Taps act in dialog mode, from home, or when the feature gate is on.
                        // Add-dashboard mode therefore needs the gate.
                        if (activity.isDialog || FeatureGates.isEnabled() || activity.fromHome) {
                            // In edit modes a tap toggles selection through PageSelectionCallback
                            // over every node and redraws the list.
                            if (activity.fromHome || activity.addDashboardMode) {
                                val pageId = viewHolder.node!!.pageTile.id()
                                if ("-100006" != pageId) {
                                    ((activity.mPageList.getAdapter() as WrapperAdapter).wrappedAdapter as PageAdapter).forEachNode(
                                            PageSelectionCallback(viewHolder, pageId))
                                    activity.mPageList.getAdapter()!!.notifyDataSetChanged()
                                }
                            } else if (activity.isDialog) {
                                activity.onPageSelected(viewHolder.node!!.pageTile.id())
                            } else {
                                val intent: Intent

                                // Publication groups open PublicationGroupActivity with their id,
                                // "-100006" opens StartPageActivity, and any other page opens
                                // PageActivity, which is told whether the parent is a publication
                                // group. Every branch adds the page title.
                                val publicationGroup = viewHolder.node!!.pageTile.isPublicationGroup()
                                if (publicationGroup != null && publicationGroup) {
                                    intent = Intent(activity, PublicationGroupActivity::class.java)
                                    intent.putExtra("groupId", viewHolder.node!!.pageTile.id())
                                } else if ("-100006" == viewHolder.node!!.pageTile.id()) {
                                    intent = Intent(activity, StartPageActivity::class.java)
                                } else if (viewHolder.node!!.pageTile.id() == "-100006") {
                                    intent = Intent(activity, StartPageActivity::class.java).apply {
                                        this.putExtra("departmentId", viewHolder.node!!.pageTile.id())
                                    }
                                } else {
                                    val parentNode = viewHolder.node!!.parent
                                    val parentIsPublicationGroup = parentNode != null && parentNode.pageTile.isPublicationGroup() == true

                                    intent = PageActivity.createIntentWithFilter(activity, viewHolder.node!!.pageTile.id(), null, null, parentIsPublicationGroup)
                                }
                                intent.putExtra("pageTitle", viewHolder.node!!.pageTile.title())
                                activity.startActivity(intent)
                                ViewUtils.defaultEnterTransition(activity)
                            }
                        }
                    }
                })
                // The visibility menu is offered only while hidden pages are shown. The long click
                // is consumed only when the menu is shown.
                pageRow.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        // The menu offered depends on whether the page is currently visible.
                        // PageMenuCallback handles the chosen item.
                        val activity = viewHolder.activity
                        if (activity.showHidden) {
                            val popup = PopupMenu(activity, viewHolder.itemView, Gravity.NO_GRAVITY)
                            popup.inflate(if (viewHolder.node!!.pageTile.pageVisible()!!) R.menu.page_row_visible else R.menu.page_row_hidden)
                            popup.setOnMenuItemClickListener(PageMenuCallback(viewHolder))
                            ViewUtils.ShowIconsOnPopupMenu(popup)
                            popup.show()
                            return true
                        }
                        return false
                    }
                })
            }
        }

        /**
         * Nothing is released here. The listeners are left in place.
         */
        override fun unbind() {}
    }


    companion object {
        /**
         * Shared by all instances. Only root-level instances set or clear it.
         */
        @JvmField
        var currentTaskId = 0

        /**
         * Builds the tree from rows in cursor order: a top-level row, then its children, each
         * child followed directly by its own children. It also resets and recounts featureCount
         * and trendCount. A row whose parent is not the previous second-level node is attached
         * under the current top-level node, whatever its parentId.
         */
        @JvmStatic
        fun buildPageTree(activity: PagesActivity, cursor: Cursor?): PageNode? {
            activity.featureCount = 0
            activity.trendCount = 0

            var rootNode: PageNode? = null
            var currentNode: PageNode? = null
            var previousSibling: PageNode? = null

            TextUtils.isEmpty(activity.searchQuery)
            // Cleared so the loop below leaves only the current dashboard id selected.
            if (activity.addDashboardMode) {
                activity.selectedIds.clear()
            }

            if (cursor != null && cursor.moveToFirst()) {
                var previousNode: PageNode? = null
                do {
                    // Example rows A (top), B (parent A), C (parent B), D (parent B), E (parent
                    // A), F (top) give A -> B, E; B -> C, D; and A.nextSibling = F.
                    val record = PageTileViewRecord.buildFromCursor(cursor) as PageTileViewRecord.Adapter
                    val node = activity.PageNode(record)
                    if (record.isFeature()) {
                        activity.featureCount++
                    } else if (record.isTrend()) {
                        activity.trendCount++
                    }

                    // A row is top-level when parentId is empty or "-1". It becomes the new
                    // currentNode, and its descendants attach to it.
                    if (TextUtils.isEmpty(node.pageTile.parentId()) || TextUtils.equals(node.pageTile.parentId(), "-1")) {
                        if (rootNode == null) {
                            rootNode = node
                        } else {
                            currentNode!!.nextSibling = node
                        }
                        previousNode = null
                        currentNode = node
                    } else if (currentNode == null) {
                        continue
                    } else if (previousNode != null && node.pageTile.parentId() == previousNode.pageTile.id()) {
                        node.parent = previousNode
                        if (previousSibling == null) {
                            previousNode.firstChild = node
                        } else {
                            previousSibling.nextSibling = node
                        }
                        previousSibling = node
                        previousNode.childCount++
                    } else {
                        node.parent = currentNode
                        if (previousNode == null) {
                            currentNode.firstChild = node
                        } else {
                            previousNode.nextSibling = node
                        }
                        previousNode = node
                        previousSibling = null
                        currentNode.childCount++
                    }

                    // In AddDashboardActivity, selection depends only on matching the current
                    // dashboard id, which overrides the tileId-based default.
                    if (activity is AddDashboardActivity) {
                        if (StringUtils.areEqual(activity.dashboardId.value, node.pageTile.id())) {
                            activity.selectedIds.add(node.pageTile.id())
                            node.selected = true
                        } else {
                            node.selected = false
                        }
                    }

                } while (cursor.moveToNext())
            }
            return rootNode
        }
    }
}
