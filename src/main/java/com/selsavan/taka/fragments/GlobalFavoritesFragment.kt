/*
 * Shows the current user's favorite cards, pages and data apps as tabs in a pager, and either
 * opens a tapped favorite or, in selection mode, hands it back to the caller as a fragment result.
 * onViewCreated, onResume and onRefresh start service loads on the IO dispatcher. When those loads
 * finish, cursor loaders 93, 94 and 95 are restarted, and onLoadFinished rebuilds the three
 * favorite lists and notifies the matching pager pages. The order of favoritesSections sets the
 * tab titles, content descriptions and pager positions, so that list must be final before the
 * adapter and the tab mediator are attached. Back presses go through a callback that holds only a
 * weak reference to the fragment.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.databinding.FragmentGlobalFavoritesBinding
import com.selsavan.taka.databinding.GlobalFavoritesRowBinding
import com.selsavan.taka.databinding.GlobalFavoritesSectionBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.getNavController
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.DataApp
import com.selsavan.taka.model.contracts.DataAppRecord
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PageService
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements the loader callbacks and the refresh listener itself, so the fragment is passed
 * directly to initOrRestartLoader and to the swipe layout.
 */
class GlobalFavoritesFragment : BaseFragment<FragmentGlobalFavoritesBinding>(FragmentGlobalFavoritesBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val EXTRA_RETURN_SELECTION = "returnSelection"
        /**
         * returnWithValue publishes its result under this key, so a listener for that result must
         * use the same key.
         */
        val BUNDLE_RESULT_KEY = "globalFavoritesResult"
        /**
         * These section keys are matched by value in every when-expression below: tab titles,
         * content descriptions, empty-state texts and the choice of list in the pager.
         */
        const val SECTION_ALL = "all"
        const val SECTION_CARDS = "cards"
        const val SECTION_DOMO_APPS = "domo_apps"
        const val SECTION_DASHBOARDS = "dashboards"
        /**
         * A null argument is stored as false, so getBundle(null) and getBundle() both produce a
         * bundle that leaves selection mode off.
         */
        fun getBundle(returnSelection: Boolean? = false): Bundle = bundleOf(
            EXTRA_RETURN_SELECTION to (returnSelection ?: false)
        )

        /**
         * Builds "ic_phosphor_<name>_fill", so iconName "card" looks up ic_phosphor_card_fill. It
         * returns null only when context is null, and getIdentifier returns 0 when no drawable has
         * that name.
         */
        @SuppressLint("DiscouragedApi")
        private fun getSelectedIconIdForName(context: Context?, iconName: String): Int? {
            context ?: return null
            val countrySelectedIconName = "ic_phosphor_" + iconName + "_fill"
            return context.resources.getIdentifier(countrySelectedIconName, "drawable", context.packageName)
        }


        /**
         * TabLayoutMediator calls this for each position, and the position indexes
         * favoritesSections, the same list the pager adapter uses.
         */
        private fun GlobalFavoritesFragment.configureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = getSectionTitlePlural(position)
            tab.contentDescription = getSectionContentDescription(position)
        }

        /**
         * Runs when the search activity returns. It proceeds only on RESULT_OK with all three
         * string extras present. A "page" result is favorited through the page service. A "card"
         * or "app_card" result has its details loaded first, and the favorite is added in the
         * completion callback. Any other type is ignored, and nothing here restarts the loaders.
         */
        private fun GlobalFavoritesFragment.handleSearchResult(result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return

            val data = result.data ?: return

            val resources = parentFragmentManager
            val resourceSelected = data.getStringExtra("resourceSelected")
            val resourceTitle = data.getStringExtra("resourceTitle")
            val resourceType = data.getStringExtra("resourceType")

            resourceType ?: return
            resourceSelected ?: return
            resourceTitle ?: return

            // Service calls run on the IO dispatcher, off the main thread.
            launch(Dispatchers.IO) {
                when (resourceType) {
                    "page" -> {
                        DomoApplication.getApplicationComponent().pageService.favoritePage(resourceSelected)
                    }
                    "card", "app_card" -> {
                        val cardService = DomoApplication.getApplicationComponent().cardService
                        // addFavorite runs only after the detail load completes, so a card is
                        // favorited only once its details have been requested.
                        cardService.loadCardDetails(resourceSelected, false, null) {
                            cardService.addFavorite(resourceSelected)
                        }
                    }
                }
            }

        }
    }

    /**
     * Read once, on first access. It is false when there are no arguments or the flag is absent.
     */
    internal val returnSelection by lazy { arguments?.getBoolean(EXTRA_RETURN_SELECTION, false) ?: false }
    /**
     * Kept in a field so onHiddenChanged can enable or disable it later.
     */
    private var backPressedCallback: BackPressedCallback? = null
    /**
     * entityId may be null, and returnWithValue and navigation pass it through as is. item is the
     * NavigationItem handed to the drawer click handler for entity types with no dedicated branch.
     */
    data class FavoritesItem(val name: String, val icon: Int, val entityType: String, val entityId: String?, var section : String, val item: NavigationItem?)

    /**
     * The list order is the tab order and the pager position. onViewCreated may insert
     * SECTION_DOMO_APPS at index 1, which gives all, domo_apps, cards, dashboards. The list lives
     * on the fragment, so it outlives a destroyed view.
     */
    val favoritesSections = mutableListOf(SECTION_ALL, SECTION_CARDS, SECTION_DASHBOARDS)
    /**
     * Each list is cleared and refilled in place by onLoadFinished. The pager reads these lists at
     * bind time, so it shows the current contents after each notify.
     */
    private val cardFavorites = mutableListOf<FavoritesItem>()
    private val dashboardFavorites = mutableListOf<FavoritesItem>()
    private var domoAppsFavorites = mutableListOf<FavoritesItem>()

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val searchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
        handleSearchResult(it)
    }

    @Inject
    lateinit var pageService: PageService

    /**
     * Set in both onViewCreated and onResume. While it is null, card and page loads are skipped,
     * and it is bound as the selection argument of loader 93.
     */
    var userId: String? = null

    /**
     * Cards get the duotone icon in the list and the fill icon as the selected icon of their
     * NavigationItem.
     */
    private fun cardFavoritesItem(
        id: String,
        title: String
    ) = FavoritesItem(
        name = title,
        icon = R.drawable.ic_phosphor_card_duotone,
        entityId = id,
        entityType = "card",
        section = SECTION_CARDS,
        item = NavigationItem(
            entityType = "card",
            entityId = id,
            title = title,
            selectedIconId = R.drawable.ic_phosphor_card_fill,
            iconId = R.drawable.ic_phosphor_card_duotone
        )
    )

    /**
     * Unknown section keys fall back to the dashboards description, just as getSectionTitlePlural
     * falls back to the pages title.
     */
    private fun getSectionContentDescription(position: Int): String {
        return when (favoritesSections[position]) {
            SECTION_ALL -> getString(R.string.all_section_content_description)
            SECTION_CARDS -> getString(R.string.cards_section_content_description)
            SECTION_DOMO_APPS -> getString(R.string.domo_apps_section_content_description)
            SECTION_DASHBOARDS -> getString(R.string.dashboards_section_content_description)
            else -> getString(R.string.dashboards_section_content_description)
        }
    }

    private fun getSectionTitlePlural(position: Int): String {
        return when (favoritesSections[position]) {
            SECTION_ALL -> getString(R.string.all)
            SECTION_CARDS -> getString(R.string.cards)
            SECTION_DOMO_APPS -> getString(R.string.domo_apps)
            SECTION_DASHBOARDS -> getString(R.string.nav_pages)
            else -> getString(R.string.nav_pages)
        }
    }

    /**
     * Returns at once when userId is null, so the refresh spinner is not stopped on that path.
     * Otherwise it loads page "-100003" through the page service on IO. The observer callback
     * switches to Main, stops the spinner and restarts loaders 93 and 94, so both cursors re-query
     * the stored data.
     */
    private fun loadFavoriteCardsAndPages(useCache: Boolean = false) {
        if(userId == null) return
        launch(Dispatchers.IO) {
            // The same id is the parentId bound in loader 94's query, so the page rows listed are
            // children of this page.
            pageService.loadPage("-100003", useCache, getConnectionNetworkObserver(null, R.string.failed_to_refresh_page, null, null) { _ ->
                this@GlobalFavoritesFragment.launch(Dispatchers.Main) {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    initOrRestartLoader(93, null, this@GlobalFavoritesFragment)
                    initOrRestartLoader(94, null, this@GlobalFavoritesFragment)
                }
            }, null)
        }
    }

    private fun loadFavoriteDataApps() {
        // Data apps are loaded only when their section is shown, so "all" never lists them otherwise.
        if (!favoritesSections.contains(SECTION_DOMO_APPS)) return
        launch(Dispatchers.IO) {
            // This call runs on IO. The switch to Main and the isFragmentGone check stop loader 95
            // from being touched after the fragment is gone.
            pageService.requestDataApps()
            withContext(Dispatchers.Main) {
                if (isFragmentGone()) return@withContext
                initOrRestartLoader(95, null, this@GlobalFavoritesFragment)
            }
        }
    }

    /**
     * Unlike cards, pages set no selectedIconId on their NavigationItem.
     */
    private fun pageFavoritesItem(id: String, title: String) = FavoritesItem(
        name = title,
        icon = R.drawable.ic_phosphor_pagesbar_duotone,
        entityType = "page",
        entityId = id,
        section = SECTION_DASHBOARDS,
        item = NavigationItem(
            entityType = "page",
            entityId = id,
            title = title,
            iconId = R.drawable.ic_phosphor_pagesbar_duotone
        )
    )

    /**
     * Sets the selected [item] (or nothing when null) as the fragment result and navigates back.
     */
    internal fun returnWithValue(item: GlobalFavoritesFragment.FavoritesItem?) {
        // The keys match the extras read by handleSearchResult. A null item puts null under all
        // three keys, which tells the caller that nothing was chosen.
        val bundle = bundleOf(
            "resourceSelected" to item?.entityId,
            "resourceType" to item?.entityType,
            "resourceTitle" to item?.item?.title,
        )
        // The result is set before popping, so it is already stored when the previous destination
        // resumes.
        setFragmentResult(BUNDLE_RESULT_KEY, bundle)
        getNavController()?.popBackStack()
    }

    /**
     * Always reports the press as handled. In selection mode it returns an empty result. Otherwise
     * it finishes a ZeroNavigationActivity, selects the default item in HomeActivity, or pops the
     * activity's back stack.
     */
    override fun onBackPressed(): Boolean {
        if (returnSelection) {
            returnWithValue(null)
            return true
        }
        when {
            activity is ZeroNavigationActivity -> activity?.finish()
            activity is HomeActivity -> (activity as? HomeActivity)?.clickDefaultItem()
            else -> activity?.supportFragmentManager?.popBackStack()
        }
        return true
    }

    /**
     * Id 93 queries favorite cards for userId, and 94 queries child pages of "-100003" ordered by
     * sortOrder. Every other id, in practice 95, queries data apps with isFavorite=1.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            93 -> {
                // "urn=id" compares two columns of the joined view, so a row is returned only
                // where the card's urn equals its id.
                CursorLoader(DomoApplication.get(), CardAndFullJoinDataView.CONTENT_URI,
                    arrayOf("urn", "title", "description"),
                    "favorite=1 AND userId=? AND urn=id", arrayOf(userId),
                    null
                )
            }
            94 -> {
                CursorLoader(DomoApplication.get(), Page.CONTENT_URI,
                    arrayOf("id", "title"),
                    "id IN (SELECT pageId from page_parent WHERE parentId=?)", arrayOf(
                        "-100003"
                    ), "sortOrder")
            }
            else -> {
                CursorLoader(DomoApplication.get(), DataApp.CONTENT_URI,
                    arrayOf(
                        "dataAppId",
                        "title",
                        "isFavorite"
                    ),
                    "isFavorite=1", null, null)
            }
        }
    }

    /**
     * Each branch clears its own list, walks the cursor from the first row, then notifies its own
     * tab and the "all" tab, because "all" merges every list.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            93 -> {
                cardFavorites.clear()
                if (data != null && data.moveToFirst()) {
                    do {
                        val card: Card = CardAndFullJoinDataViewRecord.buildFromCursor(data)
                        // Cards with a null title are dropped, while pages with a null title are
                        // kept with an empty name.
                        if (card.title() != null) {
                            cardFavorites.add(cardFavoritesItem(card.urn(), card.title()))
                        }
                    } while (data.moveToNext())
                }
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_CARDS))
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_ALL))
            }
            94 -> {
                dashboardFavorites.clear()
                if (data != null && data.moveToFirst()) {
                    do {
                        val page: Page = PageRecord.buildFromCursor(data)
                        dashboardFavorites.add(pageFavoritesItem(page.id(), page.title() ?: ""))
                    } while (data.moveToNext())
                }
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_DASHBOARDS))
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_ALL))
            }
            95 -> {
                domoAppsFavorites.clear()
                if (data != null && data.moveToFirst()) {
                    do {
                        val app: DataApp = DataAppRecord.buildFromCursor(data)
                        // Each row is checked again for isFavorite, even though the query already
                        // filters on isFavorite=1.
                        if (app.isFavorite()) {
                            val navigationItem = NavigationItem(
                                entityType = "domoApp",
                                entityId = app.dataAppId(),
                                title = app.title(),
                                selectedIconId = R.drawable.ic_phosphor_rocket_fill,
                                iconId = R.drawable.ic_phosphor_rocket_duotone
                            )
                            domoAppsFavorites.add(
                                FavoritesItem(
                                    name = app.title(),
                                    icon = R.drawable.ic_phosphor_rocket_duotone,
                                    entityType = "domoApp",
                                    entityId = app.dataAppId(),
                                    section = SECTION_DOMO_APPS,
                                    item = navigationItem
                                )
                            )
                        }
                    } while (data.moveToNext())
                }
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_DOMO_APPS))
                binding?.sectionPager?.adapter?.notifyItemChanged(favoritesSections.indexOf(SECTION_ALL))
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated only while this fragment is the current navigation destination, so
        // no add button appears from a fragment that is not on top.
        if (!isCurrentDestination) return
        inflater.inflate(R.menu.fragment_global_favorites_menu, menu)
        menu.tintIcons(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While the fragment is hidden, the callback is disabled, so back presses reach other
        // handlers.
        backPressedCallback?.isEnabled = !hidden
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens search in selection mode, limited to cards, app cards and pages, and its result
        // goes to handleSearchResult. The super result is returned even when this item is handled.
        if(item.itemId == R.id.menu_add_favorite) {
            val intent = GlobalSearchActivity.newIntent(
                context = requireContext(),
                returnSelection = true,
                filtersToTypes = arrayListOf("card", "app_card", "page")
            )
            searchResultLauncher.launch(intent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // A pull to refresh bypasses the cache for cards and pages.
        loadFavoriteCardsAndPages(useCache = false)
        loadFavoriteDataApps()
    }

    override fun onResume() {
        super.onResume()
        // The user is read again on resume, so a change of user is picked up before the cached
        // reload.
        userId = DomoApplication.getCurrentUser()?.id
        loadFavoriteCardsAndPages(useCache = true)
        loadFavoriteDataApps()
    }

    /**
     * Injection must come before any load, because pageService is lateinit. The data-apps tab must
     * be added before the adapter and mediator are attached. On first display, this method loads
     * from the network, and onResume then loads again with the cache.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        applicationComponent.inject(this)

        userId = DomoApplication.getCurrentUser()?.id

        if ((FeatureService.isFeatureEnabled("mobile-data-apps")) && (!favoritesSections.contains(SECTION_DOMO_APPS))) {
            // The contains guard stops a second insertion when the view is recreated, because the
            // list survives the view.
            favoritesSections.add(1, SECTION_DOMO_APPS)
        }

        binding?.apply {
            swipeRefreshLayout.setOnRefreshListener(this@GlobalFavoritesFragment)
            swipeRefreshLayout.registerScrollingChild(scrollView)
            sectionPager.adapter = SectionPagerAdapter()
            // The limit equals the section count, so every tab page stays bound and receives
            // notifyItemChanged updates.
            sectionPager.offscreenPageLimit = favoritesSections.size
            sectionTabs.setSelectedTabIndicatorColor(requireContext().getColor(R.color.brand))
            TabLayoutMediator(sectionTabs, sectionPager) { tab, position -> configureTab(tab, position) }.attach()
        }
        loadFavoriteCardsAndPages(useCache = false)
        loadFavoriteDataApps()

        backPressedCallback = BackPressedCallback(this)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback!!)
    }

    /**
     * Holds the fragment only through a WeakReference, so the dispatcher does not keep it alive.
     * The callback starts enabled, and a back press does nothing once the fragment has been
     * collected.
     */
    class BackPressedCallback(parent: GlobalFavoritesFragment) : OnBackPressedCallback(true) {

        private val parentRef = WeakReference(parent)

        override fun handleOnBackPressed() {
            parentRef.get()?.onBackPressed()
        }

        fun setEnabledState(enabled: Boolean) {
            isEnabled = enabled
        }
    }


    /**
     * There is one page per entry in favoritesSections. Each notifyItemChanged rebinds a page with
     * the current list contents.
     */
    inner class SectionPagerAdapter : RecyclerView.Adapter<SectionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            val itemBinding = GlobalFavoritesSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            val sectionItems = when (favoritesSections[position]) {
                SECTION_DOMO_APPS -> domoAppsFavorites
                SECTION_CARDS -> cardFavorites
                SECTION_DASHBOARDS -> dashboardFavorites
                // The "all" page is a fresh merged copy sorted by name with String ordering, which
                // is case-sensitive. For example, "Zeta" sorts before "apple", because uppercase
                // letters have lower char codes.
                SECTION_ALL -> mutableListOf<FavoritesItem>().apply {
                    addAll(domoAppsFavorites)
                    addAll(cardFavorites)
                    addAll(dashboardFavorites)
                }.sortedBy { item -> item.name }

                else -> dashboardFavorites
            }
            holder.bind(sectionItems, favoritesSections[position])
        }

        override fun getItemCount(): Int {
            return favoritesSections.size
        }

    }

    inner class SectionViewHolder(val itemBinding: GlobalFavoritesSectionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {


        /**
         * Creates a new row adapter on every bind instead of updating the old one. Single-section
         * pages get the live list, and "all" gets its sorted copy.
         */
        fun bind(sectionItems: List<FavoritesItem>, sectionType: String) {
            itemBinding.apply {
                recyclerView.adapter = FavoriteCardsAdapter(sectionItems)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.emptyView = emptyView
                // The first empty-state line names the section, and the second tells how to add
                // favorites. Data apps get a different hint from the other sections.
                val emptyText1 = when(sectionType) {
                    SECTION_ALL -> getString(R.string.no_items_favorites_empty_text)
                    SECTION_CARDS -> getString(R.string.no_cards_favorites_empty_text)
                    SECTION_DASHBOARDS -> getString(R.string.no_dashboards_favorites_empty_text)
                    SECTION_DOMO_APPS -> getString(R.string.no_domo_app_favorites_empty_text)
                    else -> ""
                }
                val emptyText2 = when(sectionType) {
                    SECTION_ALL -> getString(R.string.use_plus_button_to_add_favorites)
                    SECTION_CARDS -> getString(R.string.use_plus_button_to_add_favorites)
                    SECTION_DASHBOARDS -> getString(R.string.use_plus_button_to_add_favorites)
                    SECTION_DOMO_APPS -> getString(R.string.use_apps_feature_to_add_favorites)
                    else -> ""
                }
                emptyViewText1.text = emptyText1
                emptyViewText2.text = emptyText2
            }
        }
    }



    /**
     * Holds the list it was given. onBindViewHolder indexes that list directly.
     */
    inner class FavoriteCardsAdapter(var favorites: List<FavoritesItem>) :
        RecyclerView.Adapter<FavoritesViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesViewHolder {
            val itemBinding = GlobalFavoritesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FavoritesViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: FavoritesViewHolder, position: Int) {
            val favorite = favorites[position]
            holder.bind(favorite)
        }

        override fun getItemCount(): Int {
            return favorites.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<FavoritesItem>) {
            this.favorites = items
            notifyDataSetChanged()
        }
    }

    inner class FavoritesViewHolder(val itemBinding: GlobalFavoritesRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private var favoriteItem: FavoritesItem? = null

        /**
         * The click listener captures this item, so each rebind replaces the action along with the
         * label and icon.
         */
        @SuppressLint("NewApi")
        fun bind(item: FavoritesItem) {
            favoriteItem = item
            itemBinding.apply {
                favoriteName.text = item.name
                favoriteIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, item.icon, null))
                favoriteRow.onClick {
                    // In selection mode, a tap returns the item to the caller instead of opening
                    // it.
                    if (returnSelection) {
                        returnWithValue(item)
                        return@onClick
                    }
                    // Cards and custom apps open card details, and pages open the page fragment.
                    // Data apps start DataAppActivity, and any other type goes through the
                    // navigation drawer click handler with item.item.
                    when (item.entityType) {
                        "card", "app_card", "customApp" -> {
                            itemView.navigate(R.id.cardAction, NewCardDetailsFragment.newBundle(item.entityId))
                        }
                        "page" -> {
                            itemView.navigate(R.id.pageAction, PageFragment.getBundle(item.entityId))
                        }
                        "data_app", "domoApp" -> {
                            startActivity(DataAppActivity.newIntent(itemView.context, item.entityId))
                        }
                        else -> {
                            val navigationClickHandler = NavigationDrawerActivity.getNavigationDrawerClickHandler(
                                requireActivity(),
                                item.entityType,
                                item.item,
                                false
                            )
                            navigationClickHandler.onClick(itemView)
                        }
                    }
                }
            }
        }

    }
}
