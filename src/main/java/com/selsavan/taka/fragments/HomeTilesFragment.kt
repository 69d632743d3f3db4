/*
 * Shows the home screen: either a two-column grid of home tiles read from the
 * HomeNavigationTileView content URI through a CursorLoader, or, for a non-home navigation item or
 * a governors landing page, a single child fragment in place of the grid. In grid mode setupHome
 * starts the loader and asks the page, daily and guide services to reload, and each finished
 * cursor is fed into a HomePageAdapter wrapped in a HeaderRecyclerViewAdapter. Tile taps go
 * through clickListener, which picks a navigation target from the tile type. Edit mode is shared
 * state: long press or the reorder menu turns it on, and saving writes the sort order, deletes the
 * hidden tiles and pushes the order to the server. A finished drag commits and pushes the order
 * right away.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.AnimatedTouchCallback
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.activities.PagesEditActivity
import com.selsavan.taka.activities.PowerUpActivity
import com.selsavan.taka.activities.PublicationGroupFragment
import com.selsavan.taka.adapters.HomePageAdapter
import com.selsavan.taka.data.sqlitehelpers.HomeTileSelectionBuilder
import com.selsavan.taka.databinding.FragmentHomeTilesBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.contracts.HomeNavigationTileView
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.model.contracts.PageTileViewRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.networkresponse.CustomerLandingPage
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.DailyDomoService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.PageUtils
import com.selsavan.taka.util.PublicationGroupUtil
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.HomePageViewHolder
import com.selsavan.taka.views.FooterSpaceView
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.SpacesItemDecoration
import com.selsavan.taka.extensions.Prefs
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.ref.WeakReference
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as the loader callbacks for the tile cursor, the pull-to-refresh listener, and the
 * drag-complete callback that AnimatedTouchCallback calls once a tile drag ends.
 */
@Instrumented
class HomeTilesFragment : BaseFragment<FragmentHomeTilesBinding>(FragmentHomeTilesBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener,
    AnimatedTouchCallback.DragCompleteCallback {

    /**
     * Injected fields are filled by applicationComponent.inject in onCreate, so they must not be
     * read before onCreate runs.
     */
    @Inject
    @field:Named("global.prefs")
    lateinit var mPreferences: SharedPreferences

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var dailyDomoService: DailyDomoService

    @Inject
    lateinit var pageService: PageService

    /**
     * Read from the arguments in setupHome; when its entityType is anything but "home", that
     * entity is shown instead of the tiles.
     */
    private var navigationItem: NavigationItem? = null
    /**
     * True once a child fragment replaces the tile grid; onCreateOptionsMenu then inflates no
     * menu.
     */
    private var isCustomMode: Boolean = false
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; the launcher is handed to HomePageAdapter. On RESULT_OK, each
     * selected id the user does not yet follow is inserted at index 0, so later picks end up
     * first: following [a, b] with picks [c, d] gives [d, c, a, b].
     */
    private val followNewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringArrayExtra("selected_user_ids")?.let { userIds ->
                    val currentId = DomoApplication.getCurrentUser()?.id ?: return@let
                    val allIds = ModelUtils.getPeopleFollowing(currentId)
                    for (id in userIds) {
                        if (!allIds.contains(id)) {
                            allIds.add(0, id)
                        }
                    }
                    // The whole reordered list is sent, not only the new ids.
                    userService.reorderPeopleYouFollow(allIds.toTypedArray(), currentId, true)
                }
            }
        }
    /**
     * The child fragment shown in custom mode; it is removed again when the grid is used.
     */
    private var homeFragment: BaseFragment<*>? = null
    /**
     * Built over mainContentContainer; onRefresh does nothing while it runs, and onLoadFinished
     * stops it.
     */
    private var loadingImageView: LoadingImageView? = null
    /**
     * Kept so setupRecyclerView can remove the previous decoration before adding a new one;
     * otherwise spacing would stack on each mode switch.
     */
    private var spacesItemDecoration: SpacesItemDecoration? = null
    /**
     * Gates tile taps and delete taps, picks the options menu, and is pushed into the adapter on
     * each load.
     */
    internal var isInEditMode: Boolean = false
    /**
     * Tiles hidden during the current edit session; they are deleted through the page service only
     * when edit mode is saved, then the list is cleared.
     */
    private val removedItems = ArrayList<PageTileViewRecord.Adapter>()
    /**
     * Null until the first cursor arrives and again after onDestroyView; onLoadFinished builds a
     * new adapter whenever it is null.
     */
    private var adapterInternal: HeaderRecyclerViewAdapter? = null

    /**
     * Passed to HomeTileSelectionBuilder to filter the cursor; when empty, a zero tile count shows
     * the home empty state.
     */
    private var searchQuery: String? = null

    /**
     * A new Action1 on each access; it refreshes only if the fragment is still attached and not
     * destroyed.
     */
    private val retryAction: Action1<Void?>
        get() = Action1 {
            if (!isFragmentGone() && !isDestroyed) {
                onRefresh()
            }
        }

    /**
     * Null when there is no adapter yet or the wrapped adapter is not a HomePageAdapter, so every
     * caller uses safe calls.
     */
    private val wrappedAdapter: HomePageAdapter?
        get() {
            val headerAdapter: HeaderRecyclerViewAdapter? = adapterInternal
            return headerAdapter?.wrappedAdapter as? HomePageAdapter
        }

    /**
     * A new listener object on each access; getAdapter reads it once when the adapter is built.
     */
    private val clickListener: HomePageViewHolder.OnClickListener<HomeTile>
        get() = object : HomePageViewHolder.OnClickListener<HomeTile> {
            override fun onClick(viewHolder: HomePageViewHolder, homeTile: HomeTile?) {
                // Taps do nothing in edit mode, so dragging or deleting a tile never navigates.
                if (isInEditMode) return

                // The adapter reports its plus placeholder as a null tile.
                if (homeTile == null) {
                    // Add page placeholder
                    TrackingService.trackAction("home_tapped_add_tile")
                    editPages()
                    return
                }
                val tileType = homeTile.tileType()
                // Passed into the card and page bundles so publication content opens in its
                // publication form.
                val isPub = PublicationGroupUtil.isPublicationId(homeTile.tileId())
                // Dispatch is by tileType string, checked in order; a type that matches no branch
                // does nothing.
                if ("card" == tileType) {
                    TrackingService.trackAction("home_card", homeTile.tileId())
                    // openInAdvancedMode is compared to true, so a null value counts as false.
                    Navigation.findNavController(viewHolder.itemView).navigate(
                        R.id.cardAction,
                        NewCardDetailsFragment.newBundle(
                            homeTile.tileId(), null, null, false, false, null, isPub, null, null, false, null,
                            homeTile.openInAdvancedMode() == true
                        )
                    )
                } else if ("buzz" == tileType) {
                    TrackingService.trackAction("home_buzz")
                    (activity as? NavigationDrawerActivity)?.openBuzz()
                } else if ("power_up" == tileType) {
                    TrackingService.trackAction("home_createondesktop")
                    openPowerUp()
                } else if ("free_domo_shared_cards" == tileType) {
                    TrackingService.trackAction("home_companysharedcards")
                    openSharedCardLimit(viewHolder.itemView)
                } else if ("project" == tileType) {
                    // projectId!! throws if the project tile has no id.
                    TrackingService.trackAction("home_project", homeTile.tileId())
                    val projectId = homeTile.tileId()
                    Navigation.findNavController(viewHolder.itemView)
                        .navigate(
                            R.id.projectDetailsAction,
                            ProjectDetailsFragment.getBundle(
                                projectId!!, false, false, "redirect"
                            )
                        )
                } else if ("dailydomo" == tileType) {
                    TrackingService.trackAction("home_trend", homeTile.tileId())
                    // Unknown daily ids return inside navigateToDailyDomoCards without navigating.
                    navigateToDailyDomoCards(homeTile.tileId()!!, viewHolder.itemView)
                } else if ("stack" == tileType || DomoApplication.isSaasSaasUser()) {
                    // "-100006" is the Business in a Box page; it and its children open there
                    if ("-100006" == homeTile.tileId()) {
                        Navigation.findNavController(viewHolder.itemView).navigate(
                            R.id.businessInABoxAction
                        )
                    } else if (PageUtils.isChildOf("-100006", homeTile.tileId())) {
                        Navigation.findNavController(viewHolder.itemView).navigate(
                            R.id.businessInABoxAction,
                            BusinessInABoxFragment.getBundle(homeTile.tileId())
                        )
                    } else {
                        // Any other page opens PageFragment; the last flag is true for SaaS SaaS
                        // users or publication ids.
                        TrackingService.trackAction("home_page", homeTile.tileId())
                        val navController = Navigation.findNavController(viewHolder.itemView)
                        navController.navigate(
                            R.id.pageAction,
                            PageFragment.getBundle(
                                homeTile.tileId(),
                                homeTile.tileTitle(),
                                null,
                                DomoApplication.isSaasSaasUser() || isPub
                            )
                        )
                    }
                } else if ("publication_group" == tileType) {
                    // Reached only by users who are not SaaS SaaS, because the branch above takes
                    // these tiles for SaaS SaaS users.
                    val navController = Navigation.findNavController(viewHolder.itemView)
                    navController.navigate(
                        R.id.publicationGroupFragment,
                        PublicationGroupFragment.getBundle(
                            homeTile.tileId(),
                            homeTile.tileTitle()
                        )
                    )
                }
            }

            // A long press outside edit mode enters it and consumes the event; inside edit mode it
            // returns false and leaves the event to other handlers.
            override fun onLongClick(viewHolder: HomePageViewHolder, page: HomeTile): Boolean {
                if (!isInEditMode) {
                    launchEditMode()
                    return true
                }
                return false
            }
        }

    /**
     * Gives view holders the tile list through a WeakReference and routes delete taps to
     * onItemRemove, only while in edit mode.
     */
    val editController: HomePageViewHolder.EditController<PageTileView>
        get() = object : HomePageViewHolder.EditController<PageTileView> {
            override fun getRecyclerView(): WeakReference<RecyclerView?> {
                return WeakReference<RecyclerView?>(binding?.tileList)
            }

            override fun onDeleteClick(viewHolder: HomePageViewHolder) {
                if (isInEditMode) {
                    // The position is taken at tap time and used later when the dialog is
                    // answered.
                    onItemRemove(viewHolder.getAdapterPosition())
                }
            }
        }

    /**
     * Injection must run before setupHome reads the injected services.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        TrackingService.trackState("home")
        setupHome()
    }

    /**
     * Picks one of three paths: a non-home navigation item shows its entity and returns; the
     * governors feature with a stored landing page shows that page and returns when the JSON
     * parses; otherwise the child container is hidden, any earlier child removed, and the tile
     * grid, loader and service loads are set up.
     */
    private fun setupHome() {
        applicationComponent.inject(this)
        navigationItem = arguments?.getParcelable<NavigationItem>(EXTRA_NAVIGATION_ITEM)
        val item = navigationItem
        // A null item or one typed "home" falls through to the grid path.
        if (item != null && "home" != item.entityType) {
            // Show the navigation item's app, card or page instead of the tiles
            isCustomMode = true
            // The environment details are refreshed in a coroutine before the AppFragment is
            // created; with no appURL nothing is shown, but the method still returns in custom
            // mode.
            if (CUSTOMER_APP == item.entityType) {
                item.appURL?.let { appUrl ->
                    launch {
                        DomoApplication.getApplicationComponent().authenticationService.refreshEnvironmentDetails()
                        showFragment(
                            AppFragment.newInstance(
                                item.title, appUrl
                            )
                        )
                    }
                }
            } else if ((CUSTOMER_CARD == item.entityType) || ("app_card" == item.entityType) || ("customApp" == item.entityType)) {
                item.entityId?.let {
                    showFragment(
                        NewCardContainerFragment.newInstance(
                            it, null, null, null, true, null, null, null, true
                        )
                    )
                }
            } else if (CUSTOMER_PAGE == item.entityType) {
                item.entityId?.let {
                    showFragment(
                        PageLayoutFragment.newInstance(
                            it, false, null, null, false
                        )
                    )
                }
            }
            // Returning here skips the loader, swipe refresh and service loads, so custom mode
            // never loads tiles.
            return
        } else {
            val isGovernorsCustomer = FeatureService.isFeatureEnabled(
                "mobile-governors-app-features"
            )
            // The landing page is stored as JSON in Prefs and parsed with the app's default Gson.
            if (isGovernorsCustomer && Prefs.customerLandingPage != null) {
                val gson = DomoApplication.getDefaultGson()
                val customerLandingPage = Prefs.customerLandingPage

                val navItem = gson.fromJson(
                    customerLandingPage,
                    CustomerLandingPage::class.java
                )

                if (navItem != null) {
                    isCustomMode = true
                    // Only the app type shows a child; any other parsed type still sets custom
                    // mode and returns with no child shown.
                    if (CUSTOMER_APP == navItem.type) {
                        if (navItem.appUrl != null) {
                            launch {
                                DomoApplication.getApplicationComponent().authenticationService.refreshEnvironmentDetails()
                                showFragment(
                                    AppFragment.newInstance(
                                        navItem.title, navItem.appUrl
                                    )
                                )
                            }
                        }
                    }
                    return
                }
            } else {
                // Hides the child container and removes a child from an earlier setup so the grid
                // is visible.
                binding?.homeFragment.hide()
                homeFragment?.let {
                    childFragmentManager.beginTransaction().remove(it)
                        .commitAllowingStateLoss()
                }
            }
        }
        binding?.swipeRefresh?.setOnRefreshListener(this)
        binding?.swipeRefresh?.registerScrollingChild(binding?.tileList)
        setupRecyclerView()
        // initLoader reuses a running loader with this id instead of querying again.
        initCursorLoaders()

        // With no item animator, cursor swaps and moves redraw without animation.
        binding?.tileList?.itemAnimator = null
        setupSwipeRefreshLayout(binding?.swipeRefresh)
        binding?.mainContentContainer?.let { loadingImageView = LoadingImageView(it) }

        // SaaS SaaS users load only the bootstrap; others load daily data, industry, pages, home
        // tiles with a retrying observer, and unviewed guides. The first load passes true where
        // onRefresh passes false.
        if (DomoApplication.isSaasSaasUser()) {
            pageService.loadSaasaasBootstrap(true)
        } else {
            dailyDomoService.loadAll(true)
            pageService.loadIndustry()
            pageService.load(true, null)
            pageService.loadHomeTiles(true, getConnectionNetworkObserver(null, R.string.failed_to_refresh_home, null, retryAction, null))
            DomoApplication.getApplicationComponent().guideService.loadUnviewedGuides()
        }

        // The empty-state button opens the page editor, like the plus tile.
        binding?.homeEmpty?.addContentButton.onClick {
            TrackingService.trackAction("home_tapped_add_button")
            editPages()
        }
    }

    /**
     * Shows the container even when the fragment is null. commitAllowingStateLoss keeps the commit
     * from throwing IllegalStateException if state was already saved.
     */
    private fun showFragment(fragment: BaseFragment<*>?) {
        binding?.homeFragment.show()
        homeFragment = fragment
        if (fragment != null) {
            childFragmentManager.beginTransaction().replace(R.id.homeFragment, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Delegates to the project service with false as its second flag; the callback gets the loaded
     * project record.
     */
    private fun downloadProject(projectId: String, callback: Action1<ProjectRecord.Adapter>) {
        DomoApplication.getApplicationComponent().projectService.loadProject(projectId, false, callback)
    }

    /**
     * restartLoader drops the old cursor and queries again; edit mode changes use this so the new
     * cursor arrives with the new edit flag.
     */
    private fun restartCursorLoaders() {
        LoaderManager.getInstance(this).restartLoader(HOME_TILES_LOADER, null, this)
    }

    /**
     * Reconnects to an existing loader after a configuration change rather than starting a new
     * query.
     */
    private fun initCursorLoaders() {
        LoaderManager.getInstance(this).initLoader(HOME_TILES_LOADER, null, this)
    }

    /**
     * The selection comes from searchQuery, and rows are sorted by tileSortOrder, so the order
     * written by commitSortOrderChanges is the order shown.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        val selectionBuilder = HomeTileSelectionBuilder(searchQuery).invoke()
        return CursorLoader(
            requireContext(),
            HomeNavigationTileView.CONTENT_URI,
            null,
            selectionBuilder.selection,
            selectionBuilder.selectionArgs,
            "tileSortOrder"
        )
    }

    /**
     * The first cursor builds the adapter and attaches the ItemTouchHelper once; later cursors set
     * the edit flag and swap into the existing adapter. SaaS SaaS users get no drag reordering.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (loader.id == HOME_TILES_LOADER) {
            if (adapterInternal != null) {
                wrappedAdapter?.setInEditMode(isInEditMode)
                wrappedAdapter?.swapCursor(data)
            } else {
                val tileList = binding?.tileList
                if (tileList != null) {
                    tileList.adapter = getAdapter(data)
                    if (!DomoApplication.isSaasSaasUser()) {
                        ItemTouchHelper(
                            AnimatedTouchCallback(
                                tileList,
                                wrappedAdapter,
                                binding?.swipeRefresh,
                                this
                            )
                        ).attachToRecyclerView(tileList)
                    }
                }
            }
        }
        // The tile count comes from ModelUtils rather than from this cursor.
        val tileCount = ModelUtils.getHomeTileCount()
        binding?.tileList?.emptyView = binding?.emptyView
        // The SaaS SaaS empty view is hidden first and shown again only when it applies.
        binding?.saasaasEmpty.hide()
        // SaaS SaaS with zero tiles shows its own empty view; otherwise zero tiles with no search
        // shows the home empty state. With a search and zero tiles, both empty states stay hidden.
        if (DomoApplication.isSaasSaasUser() && tileCount == 0) {
            binding?.saasaasEmpty.show()
            binding?.homeEmpty?.root.hide()
        } else if (TextUtils.isEmpty(searchQuery) && tileCount == 0) {
            binding?.homeEmpty?.root.show()
        } else {
            binding?.homeEmpty?.root.hide()
        }
        // Both the loading animation and the refresh spinner stop after every load, even when the
        // cursor is empty.
        loadingImageView?.stop()
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Swapping in null makes the adapter drop the cursor the loader is about to close.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == HOME_TILES_LOADER) {
            wrappedAdapter?.swapCursor(null)
        }
    }

    /**
     * The dialog cannot be dismissed, so one of the two buttons always runs. Remove takes the tile
     * out of the adapter and queues it in removedItems for deletion on save; cancel redraws the
     * tile at that position.
     */
    fun onItemRemove(position: Int) {
        activity?.let { activity ->
            MaterialDialog(activity)
                .title(R.string.hide_page)
                .message(R.string.hide_page_message)
                .positiveButton(R.string.remove) {
                    TrackingService.trackAction("home_edit_remove")
                    val adapter = adapterInternal?.wrappedAdapter as? HomePageAdapter
                    val page = adapter?.removeItem(position)
                    if (page != null) {
                        removedItems.add(page)
                    }
                }
                .negativeButton(android.R.string.cancel) {
                    TrackingService.trackAction("home_edit_remove_cancel")
                    adapterInternal?.notifyItemChanged(position)
                }
                .cancelable(false)
                .show()
        }
    }

    /**
     * The order matters: set the flag, rebuild the layout with edit spacing, swap to the edit
     * menu, then reload so the new cursor arrives in edit mode.
     */
    fun launchEditMode() {
        isInEditMode = true
        setupRecyclerView()
        activity?.invalidateOptionsMenu()
        restartCursorLoaders()
    }

    /**
     * The sort order is read from the adapter's current items before restartCursorLoaders replaces
     * the cursor; then hidden tiles are deleted and the order is pushed to the server.
     */
    private fun closeEditMode() {
        isInEditMode = false
        TrackingService.trackAction("home_edit_save")
        setupRecyclerView()
        commitSortOrderChanges()
        commitRemovedItems()
        saveToDomo()
        activity?.invalidateOptionsMenu()
        restartCursorLoaders()
    }

    /**
     * Used after a drag; on failure it calls itself again, but only while the fragment is attached
     * and not destroyed, and the observer is given no view.
     */
    private fun saveToRemoteServer() {
        val failCallback =
            Action1<Void?> {
                if (!isFragmentGone() && !isDestroyed) {
                    saveToRemoteServer()
                }
            }
        val networkObserver =
            getConnectionNetworkObserver(
                null,
                R.string.failed_to_save_home_tiles,
                null,
                failCallback,
                null
            )
        pageService.saveHomeTileOrderRemote(networkObserver)
    }

    /**
     * Used when edit mode is saved; the observer gets mainContentContainer, and the retry callback
     * calls this method again with no check on the fragment state.
     */
    private fun saveToDomo() {
        pageService.saveHomeTileOrderRemote(
            getConnectionNetworkObserver(
                binding?.mainContentContainer,
                R.string.failed_to_save_home_tiles,
                null,
                Action1<Void?> {
                    saveToDomo()
                },
                null
            )
        )
    }

    /**
     * Each item's list index becomes its sort order: items [A, B, C] get 0, 1, 2. Returns early
     * with no adapter, and nothing is saved.
     */
    private fun commitSortOrderChanges() {
        val allEntities = wrappedAdapter?.items ?: return
        for (i in allEntities.indices) {
            allEntities[i].setTileSortOrder(i)
        }
        pageService.saveHomeTiles(allEntities)
    }

    private fun commitRemovedItems() {
        // A copy is passed so that clearing removedItems next does not empty the list the service
        // received.
        pageService.deleteHomeTiles(ArrayList(removedItems))
        removedItems.clear()
    }

    /**
     * The move callback notifies the outer header adapter, so moves are announced at that
     * adapter's positions. A footer space view is added, then the edit flag and plus button are
     * set; SaaS SaaS users get no plus button.
     */
    private fun getAdapter(cursor: Cursor?): RecyclerView.Adapter<*>? {
        adapterInternal = HeaderRecyclerViewAdapter(
            HomePageAdapter(
                cursor,
                clickListener,
                editController,
                followNewLauncher,
                { from, to -> adapterInternal?.notifyItemMoved(from, to) },
                false
            )
        )

        adapterInternal?.addFooterView(FooterSpaceView(context))
        wrappedAdapter?.setInEditMode(isInEditMode)
        wrappedAdapter?.setHasPlusButton(!DomoApplication.isSaasSaasUser())

        return adapterInternal
    }

    /**
     * Starts the intent, then applies the default enter transition to the activity.
     */
    private fun openTile(intent: Intent, view: View?) {
        startActivity(intent)
        ViewUtils.defaultEnterTransition(activity)
    }

    internal fun openPowerUp() {
        val intent = Intent(activity, PowerUpActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens the remaining shared cards page under the fixed id "free_domo_shared_cards".
     */
    internal fun openSharedCardLimit(view: View) {
        val navController = Navigation.findNavController(view)
        navController.navigate(
            R.id.pageAction,
            PageFragment.getBundle(
                "free_domo_shared_cards",
                getString(R.string.remaining_shared_cards),
                null,
                DomoApplication.isSaasSaasUser()
            )
        )
    }

    internal fun editPages() {
        val intent = Intent(activity, PagesEditActivity::class.java)
        startActivity(intent)
        ViewUtils.defaultEnterTransition(activity)
    }

    /**
     * Maps each known daily id to its title; any other id returns without navigating, so title is
     * always set when title!! runs.
     */
    internal fun navigateToDailyDomoCards(dailyDomoId: String, view: View) {
        val title: String?
        when (dailyDomoId) {
            "most_viewed_cards" -> title = getString(R.string.daily_domo_most_viewed_cards)
            "recently_commented_cards" -> title =
                getString(R.string.daily_domo_recently_discussed_cards)

            "shares" -> title = getString(R.string.daily_domo_recently_shared)
            "new_cards" -> title = getString(R.string.daily_domo_new_cards)
            "most_favorited_cards" -> title = getString(R.string.daily_domo_most_favorited_cards)
            "approval_center" -> title = getString(R.string.daily_domo_approvals)
            "most_followed_users" -> title = getString(R.string.daily_domo_most_followed_people)
            "newusers" -> title = getString(R.string.daily_domo_people)
            else -> return
        }

        Navigation.findNavController(view).navigate(
            R.id.pageAction,
            PageFragment.getBundle(dailyDomoId, title!!)
        )
    }

    /**
     * Runs on each edit mode switch: spacing is 5dp in edit mode and 0dp otherwise, the third
     * decoration value is a fixed 7dp, and a new two-column layout manager is set.
     */
    private fun setupRecyclerView() {
        val itemSpacing = if (isInEditMode) 5f else 0f

        spacesItemDecoration?.let { binding?.tileList?.removeItemDecoration(it) }
        val decoration = SpacesItemDecoration(
            2,
            DisplayUtils.dpToPx(itemSpacing).toInt(),
            DisplayUtils.dpToPx(7f).toInt()
        )
        binding?.tileList?.addItemDecoration(decoration)
        spacesItemDecoration = decoration

        val gridLayoutManager = GridLayoutManager(context, 2)

        // With the people section enabled, position 0 spans both columns and every other position
        // takes one.
        if (HomePageAdapter.showPeopleSectionEnabled()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (0 == position) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        binding?.tileList?.layoutManager = gridLayoutManager
    }

    /**
     * Registers with the application while on screen and turns pull-to-refresh back on; onPause
     * reverses both.
     */
    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
        binding?.swipeRefresh?.isEnabled = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // No menu when this fragment is not the current destination or is showing a child
        // fragment.
        if (!isCurrentDestination) return
        if (isCustomMode) return
        // The edit menu holds the save item that leads to closeEditMode.
        if (isInEditMode) {
            inflater.inflate(R.menu.activity_edit_home_menu, menu)
            return
        }
        if (!DomoApplication.isSaasSaasUser()) {
            inflater.inflate(R.menu.activity_home_menu, menu)
        } else {
            inflater.inflate(R.menu.activity_home_external_saasaas, menu)
        }

        menu.tintIcons(context)
    }

    /**
     * Search opens global search only when hosted by HomeActivity; reorder enters edit mode and
     * save leaves it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_search_home) {
            (activity as? HomeActivity)?.openGlobalSearch()
            return true
        } else if (itemId == R.id.menu_reorder) {
            TrackingService.trackAction("home_tapped_reorder_button")
            launchEditMode()
            return true
        } else if (itemId == R.id.menu_save) {
            closeEditMode()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Disable refresh layout while this fragment is _not_ on top
        binding?.swipeRefresh?.isEnabled = false
        DomoApplication.unregister(this)
        super.onPause()
    }

    /**
     * Dropping the adapter makes the next onLoadFinished build a new one for the new view's
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapterInternal = null
    }

    /**
     * Ignored while the loading animation runs. Non-SaaS SaaS users reload the same data as the
     * first load and also the people they follow.
     */
    override fun onRefresh() {
        if (loadingImageView?.isRunning == true) {
            binding?.swipeRefresh?.isRefreshing = false
            return
        }
        TrackingService.trackAction("home_pull_to_refresh")
        if (DomoApplication.isSaasSaasUser()) {
            pageService.loadSaasaasBootstrap(false)
        } else {
            pageService.loadIndustry()
            pageService.load(false, null)
            pageService.loadHomeTiles(false, getConnectionNetworkObserver(null, R.string.failed_to_refresh_home, null, retryAction, null))

            dailyDomoService.loadAll(false)
            DomoApplication.getApplicationComponent().guideService.loadUnviewedGuides()
            userService.loadFollowing(false, null)
        }
    }

    /**
     * A finished drag saves right away, locally and remotely, whether or not edit mode is on.
     */
    override fun dragComplete() {
        TrackingService.trackAction("home_drag_reorder")
        commitSortOrderChanges()
        saveToRemoteServer()
    }

    companion object {
        /**
         * Identifies the tile loader in onLoadFinished and onLoaderReset.
         */
        private const val HOME_TILES_LOADER = 29
        private const val EXTRA_NAVIGATION_ITEM = "navigationItem"
        /**
         * Compared with a navigation item's entityType and a landing page's type.
         */
        private const val CUSTOMER_CARD = "card"
        private const val CUSTOMER_APP = "app"
        private const val CUSTOMER_PAGE = "page"

        /**
         * @param navigationItem:
         * If null, display default cards/pages in a recyclerview, otherwise
         * the item's app, card or page is shown instead.
         *
         * @return HomeTilesFragment
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            context: Context,
            navigationItem: NavigationItem? = null
        ): HomeTilesFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_NAVIGATION_ITEM, navigationItem)

            // The page title falls back to the home string when no navigation item is given.
            val pageTitle: String = navigationItem?.title ?: context.getString(R.string.nav_home)
            args.putString("pageTitle", pageTitle)

            val fragment = HomeTilesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
