/*
 * Shows one page as a scrolling grid built from its layout content rows. onViewCreated sets up the
 * list, the PageAnalyzer and the layout loader. onStart asks PageService for the page, its filters
 * and its filter views. The loader results reach onLoadFinished, which sorts the rows and hands
 * them to LayoutContentAdapter.setContent; that builds the items, the section headers and the
 * container specs for PageLayoutsLayoutManager. Filter, drill, chart-state and variable changes
 * arrive through the PageInteractivityEventListener methods and are kept in maps keyed by card,
 * form or variable id, then copied back into view holders on the next bind. The companion's static
 * handlers give code outside the class a way to run private steps such as hideLoadingState or
 * slideBottomsheet.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.google.gson.reflect.TypeToken
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DateRangeActivity
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.FragmentPageLayoutBinding
import com.selsavan.taka.databinding.PageDmlItemBinding
import com.selsavan.taka.databinding.PageFormItemBinding
import com.selsavan.taka.databinding.PageLayoutBackgroundBinding
import com.selsavan.taka.databinding.PageLayoutButtonBinding
import com.selsavan.taka.databinding.PageLayoutCollectionDescriptionBinding
import com.selsavan.taka.databinding.PageLayoutEmptySpaceBinding
import com.selsavan.taka.databinding.PageLayoutFooterBinding
import com.selsavan.taka.databinding.PageLayoutPageTitleBinding
import com.selsavan.taka.databinding.PageLayoutSectionHeaderBinding
import com.selsavan.taka.databinding.PageLayoutSeparatorBinding
import com.selsavan.taka.databinding.PageLayoutTabsBinding
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.databinding.PageVariableBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.layoutmanagers.PageLayoutsLayoutManager
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.ColorStyles
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColorThemeValue.Companion.overlay
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.DataAppStyle
import com.selsavan.taka.model.FormStyles
import com.selsavan.taka.model.Font
import com.selsavan.taka.model.PersistSettings
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.ThemeValue
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.LayoutContent
import com.selsavan.taka.model.contracts.LayoutContentRecord
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.selsavan.taka.model.networkresponse.FilterSettings
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.CardWebViewCache
import com.selsavan.taka.util.DailyDomoUtil
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.TableUtils
import com.selsavan.taka.viewholders.AppCardViewHolder
import com.selsavan.taka.viewholders.BaseCardViewHolder
import com.selsavan.taka.viewholders.ChartCardViewHolder
import com.selsavan.taka.viewholders.DMLPageLayoutViewHolder
import com.selsavan.taka.viewholders.DavinciCardViewHolder
import com.selsavan.taka.viewholders.DocumentCardViewHolder
import com.selsavan.taka.viewholders.FormPageLayoutViewHolder
import com.selsavan.taka.viewholders.PageLayoutButtonViewHolder
import com.selsavan.taka.viewholders.PollCardViewHolder
import com.selsavan.taka.viewholders.Recyclable
import com.selsavan.taka.viewholders.TableCardViewHolder
import com.selsavan.taka.viewholders.VariableCardViewHolder
import com.selsavan.taka.views.FormViewModel
import com.selsavan.taka.views.PageLayoutBottomSheet
import com.selsavan.taka.views.PageLayoutsStickyHeaderDecoration
import com.selsavan.taka.views.analyzer.Analyzer
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzer
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * One page laid out as a grid of cards, headers, variables, buttons and forms, each at the place
 * the page layout gives it. The layout rows come from the layout content table (loader 57), the
 * page's applied filter view from the filter views (loader 74). Cards and other elements report
 * filter, drill and variable changes back through [PageInteractivityEventListener].
 */
class PageLayoutFragment : PageFragmentBase<FragmentPageLayoutBinding>(FragmentPageLayoutBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, PageInteractivityEventListener,
    PageLayoutsStickyHeaderDecoration.SectionCallback {

    /**
     * All injected fields are filled by applicationComponent.inject in onCreate; they are
     * lateinit, so reading one before that throws.
     */
    @Inject
    lateinit var pageService: PageService

    @Inject
    lateinit var guideService: GuideService

    @Inject
    lateinit var apiEndpoint: ApiEndpoint

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var webViewCache: CardWebViewCache

    // region Set by the hosting data app
    var persistSettings: PersistSettings? = null
    /**
     * persistSettings and this array are copied into the PageAnalyzer in onViewCreated, so values
     * set later reach the analyzer only after the view is rebuilt.
     */
    var persistentFilterPages: Array<String>? = null
    /**
     * Theme read by styleOf, buttonOf and formOf on every bind; when it is null, elements use only
     * the colours on their own layout rows.
     */
    var dataAppStyle: DataAppStyle? = null
    /**
     * Passed to DML card holders on bind; an empty string is sent when this is null.
     */
    var dataAppJson: String? = null
    /**
     * Used on the first onStart only: it is passed to loadPageFilterViews and then set to false,
     * so later starts ask not to apply the default view.
     */
    var applyDefaultPageFilterView: Boolean = true
    /**
     * Told to refresh whenever this page's onRefresh runs.
     */
    var dataAppListener: DataAppFragment.DataAppEventListner? = null
    // endregion

    var backgroundImage: Bitmap? = null
    /**
     * When set, it replaces each row's page background colour in styleOf.
     */
    var backgroundImageAverageColor: String? = null
    /**
     * Lives with the fragment, not the view. Its containers list is replaced by setContent for
     * each new set of rows.
     */
    val layoutManager = PageLayoutsLayoutManager()
    /**
     * Running total of the vertical scroll deltas added up in onScrolled, so it tracks how far the
     * list has scrolled.
     */
    var layoutPositionY: Int = 0

    /**
     * Arguments are read lazily on first use, after newInstance has set them; requireArguments
     * throws if there are none.
     */
    private val isPublicationGroup: Boolean by lazy { requireArguments().getBoolean(ARG_IS_PUBLICATION_GROUP) }
    private val title: String? by lazy { requireArguments().getString(ARG_TITLE) }
    private val dataAppId: String? by lazy { requireArguments().getString(ARG_DATA_APP_ID) }

    /**
     * Created with the fragment rather than the view, so the adapter and its current items outlive
     * a view rebuild.
     */
    private val adapter = LayoutContentAdapter()
    internal var pageAnalyzer: PageAnalyzer? = null
    /**
     * The page's first applied filter view by display order, or null; it is bound into the title
     * row and into every card.
     */
    private var filterView: FilterView? = null
    /**
     * Filters grouped by data source as the analyzer reports them; updatedPageFilters merges
     * interactiveFilters into its "all" entry.
     */
    private var pageFilters: Map<String, List<ColumnFilter>>? = null
    /**
     * Filters set by card interactions, keyed by the card that set them. A LinkedHashMap keeps
     * insertion order, so merged filters come out in the order the cards first added them.
     */
    private val interactiveFilters = LinkedHashMap<String, List<ColumnFilter>>()
    private var pageVariables: Array<AnalyzerVariable>? = null
    private var segmentDefinitions: SegmentDefinitions? = null
    /**
     * Chart state, zoom flag and drill stack per card id are kept here across view holder
     * recycling and copied back into a holder when it is bound again.
     */
    private val chartStates = HashMap<String, String?>()
    private val zoomedCards = HashSet<String>()
    private val drillStacks = HashMap<String, ArrayList<BaseCardViewHolder.DrillState>>()
    private val variableChartStates = HashMap<Long, String?>()
    /**
     * Latest form model per form id, handed back to a FormPageLayoutViewHolder when it is rebound.
     */
    private val formViewModels = HashMap<String, FormViewModel>()
    /**
     * The highlighted element: setActiveElement sets these three together, and hasActiveElement is
     * true when any of them is set.
     */
    private var activeCard: CardAndFullJoinDataView? = null
    private var activeForm: Form? = null
    private var activeView: PageLayoutItemViewHolder? = null
    /**
     * Only one sheet animation runs at a time: both opening and closing cancel the previous
     * animator first.
     */
    private var bottomSheetAnimator: ValueAnimator? = null
    /**
     * Source of the last requested background image, so repeated layout loads do not fetch the
     * same image again.
     */
    private var loadedBackgroundSrc: String? = null

    /**
     * Registered in a field initializer, which runs while the fragment is constructed; the
     * Activity Result API requires registration before the fragment is started.
     */
    private val editDateRangeLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { invokeEditDateRangeResult(this, it) }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before onViewCreated or onStart touch any
        // injected field.
        applicationComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The layout manager and the adapter are fields of the fragment, so a new view reuses
        // them. onDestroyView detaches the layout manager, because RecyclerView does not allow one
        // layout manager on two lists at once.
        binding.pageLayoutList.layoutManager = layoutManager
        binding.pageLayoutList.adapter = adapter
        // The fragment acts as the SectionCallback, giving the decoration the header above a
        // position and the background bitmap to draw behind it.
        binding.pageLayoutList.addItemDecoration(PageLayoutsStickyHeaderDecoration(this, this))
        binding.pageLayoutList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutPositionY += dy
            }
        })
        binding.swipeRefresh.setOnRefreshListener(this)
        setupSwipeRefreshLayout(binding.swipeRefresh)
        binding.appRequestAccess.setOnClickListener { onRequestAccessClick(this, it) }
        // Until the first layout loads, the action sheet stays hidden and a shimmer placeholder is
        // shown; hideLoadingState stops and hides the shimmer.
        binding.bottomActionSheet.root.hide()
        binding.shimmerLayoutContainer.show()
        binding.shimmerLayoutContainer.startShimmer()

        // A new analyzer is built for each view. It holds the fragment only through a
        // WeakReference, and onDestroyView destroys it and drops it.
        pageAnalyzer = PageAnalyzer(view, pageId).also {
            it.pageInteractionListener = WeakReference(this)
            it.persistSettings = persistSettings
            it.persistentFiltersPages = persistentFilterPages
            it.dataAppId = dataAppId
            it.isPersistVariablesEnabled = persistSettings?.persistVariables == true
            it.editDateRangeLauncher = editDateRangeLauncher
            // Filter settings come from the cached page model's JSON; when there is no cached page
            // or no JSON, the analyzer gets null.
            it.filterSettings = ModelUtils.getPage(pageId)?.filterSettingsJson()?.let { json ->
                DomoApplication.getDefaultGson().fromJson(json, FilterSettings::class.java)
            }
        }
        // Inside a data app the title is not set here, so the argument title is used only for
        // standalone pages that have a non-empty title.
        if (!title.isNullOrEmpty() && dataAppId == null) {
            setTitle(title)
        }
        // Starts the layout rows query; its results arrive in onLoadFinished.
        initOrRestartLoader(LOADER_PAGE_LAYOUT, null, this)
    }

    override fun onStart() {
        super.onStart()
        // Each start reloads the analyzer, the page, its filters and its filter views. onRefresh
        // repeats loadPage and the two PageService calls with false where this passes true,
        // including loadPage's useCache.
        pageAnalyzer?.loadData(analyzerListener, true, true)
        DrillParamsAction(this).invoke()
        loadPage(true)
        pageService.loadPageFiltersV3(true, pageId, true, dataAppId)
        pageService.loadPageFilterViews(true, pageId, applyDefaultPageFilterView, PageLayoutStartCallback(this))
        // Cleared after the first start, so later starts ask loadPageFilterViews not to apply the
        // default view.
        applyDefaultPageFilterView = false
    }

    override fun onDestroyView() {
        // The sheet animation is cancelled first so its update listener stops touching a view that
        // is going away; then the analyzer and this page's cached web views are released.
        bottomSheetAnimator?.cancel()
        pageAnalyzer?.onDestroy()
        pageAnalyzer = null
        webViewCache.releaseWebViewsForPage(pageId)
        binding?.pageLayoutList?.layoutManager = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // hideLoadingState turns this spinner off again once loading finishes.
        binding?.swipeRefresh?.isRefreshing = true
        // The page's cached web views are released so the reloaded cards do not reuse them.
        webViewCache.releaseWebViewsForPage(pageId)
        loadPage(false)
        pageService.loadPageFiltersV3(false, pageId, true, dataAppId)
        // A refresh always passes false for applying the default filter view, and it uses its own
        // callback instead of the start callback.
        pageService.loadPageFilterViews(false, pageId, false, PageLayoutRefreshCallback(this))
        // The hosting data app, if there is one, refreshes its own parts as well.
        dataAppListener?.onRefresh()
    }

    /**
     * Back is consumed in order: first the analyzer, then an open action sheet, then a highlighted
     * element. Only when none of these takes it does the host handle back.
     */
    override fun handleBackPress(): Boolean {
        if (pageAnalyzer?.handleBack() == true) {
            return true
        }
        if (binding?.bottomActionSheet?.root?.visibility == View.VISIBLE) {
            closeBottomsheet()
            return true
        }
        // setActiveElement returns whether something was active, so clearing when nothing is
        // active returns false and lets back go on.
        return setActiveElement(null, null, null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inside a data app the app owns the menu.
        if (isDataApp()) {
            return
        }
        inflater.inflate(R.menu.fragment_page_menu, menu)
        // The page is on home as the tile PageFragment adds for it: a page tile, or a trend tile for a daily trend page.
        val tileType = if (DailyDomoUtil.isDailyDomo(pageId)) "dailydomo" else "stack"
        // A null cursor and an empty result both count as not on home, so the add item shows.
        val isHomeTile = DomoApplication.get().contentResolver.query(HomeTile.CONTENT_URI, null,
            "tileType=? and tileId=?", arrayOf(tileType, pageId), null)?.use { it.moveToFirst() } == true
        // Exactly one of the add and remove items is visible.
        menu.findItem(R.id.menu_add_to_home)?.isVisible = !isHomeTile
        menu.findItem(R.id.menu_remove_from_home)?.isVisible = isHomeTile
    }
    // endregion

    // region Loading
    private fun loadPage(useCache: Boolean) {
        binding?.layzer?.start()
        // Without an activity no network observer is made, and pageService.loadPage gets null.
        val observer = activity?.let {
            getConnectionNetworkObserver(binding?.root, R.string.failed_to_refresh_page, PageLayoutErrorPredicate(),
                PageLayoutActionHandler(this, 1) as Action1<Void>, PageLayoutActionHandler(this, 2) as Action1<Void>)
        }
        // The three PageLayoutActionHandler instances differ only in their number; the casts give
        // them the Action1 types that the observer and loadPage expect.
        pageService.loadPage(pageId, useCache, observer, PageLayoutActionHandler(this, 0) as Action1<String>)
    }

    private fun loadBackgroundImage(src: String?) {
        // Empty sources are ignored, and the same source is not fetched twice in a row.
        if (src.isNullOrEmpty() || src == loadedBackgroundSrc) {
            return
        }
        loadedBackgroundSrc = src
        // Relative sources are joined onto the API endpoint URL: with an endpoint url E, "/bg.png"
        // becomes E + "/bg.png", while a source that starts with http is used as it is.
        val url = if (src.startsWith("http")) src else apiEndpoint.url + src
        // Picasso delivers the bitmap into a BackgroundImageTarget built with this fragment.
        Picasso.get().load(url).into(BackgroundImageTarget(this))
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Both loaders share this callback: the filter view id gets this page's applied views
        // ordered by displayOrder, and any other id gets the layout rows.
        return if (id == LOADER_FILTER_VIEW) {
            CursorLoader(DomoApplication.get(), FilterView.CONTENT_URI, null,
                "pageUrn=? AND isApplied=1", arrayOf(pageId), "displayOrder ASC")
        } else {
            // Layout rows are stored per orientation, so the query asks only for rows whose
            // landscape flag matches the current one, and a row inside a tab only when that tab is
            // selected.
            val landscape = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "1" else "0"
            CursorLoader(DomoApplication.get(), LayoutContent.CONTENT_URI, null,
                "contentPageUrn=? AND isLandscapeElement=? AND (tabId IS NULL OR isSelected=1)",
                arrayOf(pageId, landscape), "y, x")
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Results can arrive after the view is gone; they are dropped then.
        if (isFragmentGone()) {
            return
        }
        if (loader.id == LOADER_FILTER_VIEW) {
            // Only the first applied view is kept, and an empty cursor clears it. Every row is
            // rebound because the title row and all cards read it.
            filterView = if (data != null && data.moveToFirst()) FilterViewRecord.buildFromCursor(data) else null
            adapter.notifyDataSetChanged()
            return
        }
        val rows = ArrayList<LayoutContent>()
        if (data != null && data.moveToFirst()) {
            do {
                rows.add(LayoutContentRecord.buildFromCursor(data))
            } while (data.moveToNext())
        }
        // The background comes first among elements starting on the same row, so the elements
        // inside it are drawn over it.
        rows.sortWith(compareBy<LayoutContent>({ it.y() ?: 0 }, { it.contentType() != PageLayoutService.BACKGROUND }, { it.x() ?: 0 }))
        adapter.setContent(rows)
        // The background image is read from the first sorted row only, and only when its
        // background type is "IMAGE".
        val pageRow = rows.firstOrNull()
        if (pageRow?.backgroundType() == "IMAGE") {
            loadBackgroundImage(pageRow.src())
        }
        // Only a non-empty layout posts this runnable; posting makes it run after the current work
        // on the UI thread.
        if (rows.isNotEmpty()) {
            binding?.root?.post(PageLayoutRunnable(this, 6))
        }
    }

    /**
     * Only a reset of the layout loader clears the rows; a reset of the filter view loader keeps
     * the last filterView.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == LOADER_PAGE_LAYOUT) {
            adapter.setContent(emptyList())
        }
    }

    /**
     * Filter changes and state changes are handled the same way; the changed column filter itself
     * is not used.
     */
    private val analyzerListener = object : Analyzer.AnalyzerListener {
        override fun onStateChanged(analyzerViewState: AnalyzerViewState) {
            onAnalyzerState(analyzerViewState)
        }

        override fun onFilterChanged(analyzerViewState: AnalyzerViewState, columnFilter: ColumnFilter) {
            onAnalyzerState(analyzerViewState)
        }
    }

    private fun onAnalyzerState(state: AnalyzerViewState) {
        // All three values are replaced from the latest state, with null variables dropped, and
        // then every row is rebound so cards pick them up.
        pageFilters = pageAnalyzer?.groupFiltersByDataSource()
        segmentDefinitions = state.segments
        pageVariables = state.variables?.filterNotNull()?.toTypedArray()
        if (!isFragmentGone()) {
            adapter.notifyDataSetChanged()
        }
    }
    // endregion

    // region Page state shown by the fragment
    fun isDataApp(): Boolean = dataAppId != null

    private fun hideLoadingState() {
        binding?.apply {
            shimmerLayoutContainer.stopShimmer()
            shimmerLayoutContainer.hide()
            swipeRefresh.isRefreshing = false
            layzer.finish(null)
        }
    }

    private fun showEmptyPageMessage() {
        binding?.apply {
            // Outside a data app the title item is always present, and any rows also bring a
            // footer, so a count of 0 or 1 means there are no layout rows and the empty view
            // shows.
            if (adapter.itemCount <= 1) {
                emptyViewContainer.show()
                emptyView.root.show()
            } else {
                emptyViewContainer.hide()
                emptyView.root.hide()
            }
        }
    }

    private fun showGuide() {
        // The guide shows at most once per page. A page without a description is not marked as
        // viewed, so it can still show once a description appears.
        if (isFragmentGone() || guideService.hasViewedPageGuide(pageId)) {
            return
        }
        val description = ModelUtils.getPage(pageId)?.description()
        if (description.isNullOrBlank()) {
            return
        }
        guideService.setPageGuideViewed(pageId)
        binding?.root?.let {
            com.google.android.material.snackbar.Snackbar.make(it, description, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The page owner or an admin locks and unlocks the page; the title's lock icon follows.
     */
    fun togglePageLockState() {
        // The new state is the opposite of the cached page's; with no cached page the page counts
        // as unlocked, so the request asks to lock it.
        val locked = ModelUtils.getPage(pageId)?.locked() == true
        // On completion the item at position 0, which is the title row outside a data app, is
        // rebound to redraw the lock icon. The analyzer is told the new state at once, without
        // waiting for the request.
        pageService.setLockedState(pageId, !locked, getConnectionNetworkObserver(binding?.root,
            R.string.failed_to_refresh_page, null, null, { adapter.notifyItemChanged(0) }))
        pageAnalyzer?.setPageLocked(!locked)
    }

    /**
     * The date range screen reads a DateRange and a DateGrain; the filter view holds the page's
     * AnalyzerV3DateTimeRange and the name of its grain.
     */
    fun editDateRange(filterView: FilterView) {
        val context = activity ?: return
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val pageRange = filterView.dateTimeRangeJson()?.let { gson.fromJson(it, AnalyzerV3DateTimeRange::class.java) }
        // Without a stored range the screen gets a null range, and the grain falls back to
        // "DEFAULT".
        val dateRangeJson = pageRange?.dateTimeRange?.let {
            gson.toJson(DateRange("datetime", null, DateRangeFilter(it, null, null)), DateRange::class.java)
        }
        val dateGrainJson = gson.toJson(DateGrain(filterView.graphBy() ?: "DEFAULT", "datetime", null), DateGrain::class.java)
        // The result comes back through editDateRangeLauncher to invokeEditDateRangeResult.
        editDateRangeLauncher.launch(
            DateRangeActivity.newIntent(context, dateRangeJson, dateGrainJson,
                false, false, true, pageRange?.overrideDateRange == true, null, pageId)
        )
    }

    /**
     * Clears the highlighted card or form, if any.
     */
    fun clearActiveState() {
        setActiveElement(null, null, null)
    }

    override fun openBottomsheet() {
        val binding = binding ?: return
        val card = activeCard ?: return
        // The sheet opens only for a highlighted card that has an id.
        val cardId = CardUtils.getCardId(card) ?: return
        // The home state is boxed in a mutable Ref, and CardHomeToggleAction receives this same
        // instance rather than a copy of the value.
        val isHomeTile = Ref.BooleanRef().apply { element = CardUtils.isHomeTile(cardId) }
        binding.bottomActionSheet.apply {
            addToHomeText.setText(if (isHomeTile.element) R.string.menu_remove_from_home else R.string.menu_add_to_home)
            addToHomeCell.onClick(CardHomeToggleAction(isHomeTile, cardId, this@PageLayoutFragment, card))
            shareCardCell.onClick(ShareCardClickAction(cardId, this@PageLayoutFragment))
            viewDetailsCell.onClick {
                closeBottomsheet()
                // Details open with a copy of the current page filters, so later changes to the
                // map here do not alter what was passed.
                navigate(R.id.cardAction, NewCardDetailsFragment.newBundle(cardId, pageId, pageFilters?.let { HashMap(it) }))
            }
            root.show()
        }
        bottomSheetAnimator?.cancel()
        // The value runs from 1 to 0 and slideBottomsheet multiplies it by the sheet height, so a
        // 400 px sheet starts 400 px below its place and slides up to 0 over 250 ms.
        bottomSheetAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = BOTTOMSHEET_ANIMATION_MS
            addUpdateListener { onBottomsheetAnimationUpdate(this@PageLayoutFragment, it) }
            start()
        }
    }

    private fun closeBottomsheet() {
        bottomSheetAnimator?.cancel()
        // The value runs from 0 to 1, the reverse of opening, and the sheet is hidden only when
        // the animation ends.
        bottomSheetAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = BOTTOMSHEET_ANIMATION_MS
            addUpdateListener { invokeCloseBottomsheet(this@PageLayoutFragment, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding?.bottomActionSheet?.root?.hide()
                }
            })
            start()
        }
    }

    private fun slideBottomsheet(animator: ValueAnimator) {
        binding?.bottomActionSheet?.root?.let {
            // translationY is the height times the value: 0 leaves the sheet in place, and 1 moves
            // it down by its full height.
            it.translationY = it.height * (animator.animatedValue as Float)
        }
    }
    // endregion

    // region PageInteractivityEventListener
    override val pageDataAppId: String?
        get() = dataAppId

    override val updatedPageFilters: Map<String, List<ColumnFilter>>?
        get() {
            // With no interactive filters the analyzer's map is returned unchanged. Otherwise a
            // copy gets every interactive filter appended to its "all" entry: page {ds1: [a], all:
            // [b]} plus card filters [c] gives {ds1: [a], all: [b, c]}.
            if (interactiveFilters.isEmpty()) {
                return pageFilters
            }
            // A new map is built, so pageFilters itself is not modified.
            val all = HashMap(pageFilters ?: emptyMap())
            all["all"] = (all["all"] ?: emptyList()) + interactiveFilters.values.flatten()
            return all
        }

    override val updatedVariables: Array<AnalyzerVariable>?
        get() = pageVariables

    override fun addFilter(cardId: String, filter: CsrDrillFilters?, selectedCards: String?, isInteractiveFilter: Boolean) {
        // Each drill filter becomes a ColumnFilter tagged with this page and the selected cards;
        // null entries are skipped.
        val filters = filter?.filters?.filterNotNull()?.map {
            ColumnFilter(AnalyzerUtils.phoenixFilterToFilter(it, null, pageId, selectedCards, isInteractiveFilter))
        }
        // A card that sends no filters loses its earlier ones, so each card holds at most one list
        // and a new drill replaces the old one.
        if (filters.isNullOrEmpty()) {
            interactiveFilters.remove(cardId)
        } else {
            interactiveFilters[cardId] = filters
        }
        filterChanged()
    }

    override fun onFilterEditRequest(columnName: String, columnDisplayName: String, columnDataType: String, dataSourceId: String) {
        // A new, empty, enabled filter for the column, with a random unique id and a last-modified
        // time in whole seconds, is handed to the analyzer's editFilter.
        val adapter = ColumnDataFilterRecord.Adapter.Builder()
            .uniqueId(UUID.randomUUID().toString())
            .column(columnName)
            .columnDisplayName(columnDisplayName)
            .dataSourceId(dataSourceId)
            .values(arrayOf())
            .isEnabled(true)
            .dataType(TableUtils.normalizeType(columnDataType))
            .lastModified((System.currentTimeMillis() / 1000).toInt())
            .build()
        pageAnalyzer?.editFilter(ColumnFilter(adapter))
    }

    override fun updateChartState(id: String, cardChartState: String?, isZoomed: Boolean) {
        // Stored under the card id so onBindViewHolder can restore it; a false isZoomed removes
        // the card from the zoomed set.
        chartStates[id] = cardChartState
        if (isZoomed) zoomedCards.add(id) else zoomedCards.remove(id)
    }

    override fun filterChanged() {
        // The rebind is posted rather than run now, so it waits until the current work on the UI
        // thread has finished.
        binding?.root?.post(PageLayoutRunnable(this, 7))
    }

    override fun clearFilters() {
        // Interactive filters are cleared in memory and the page's non-persistent stored filters
        // are deleted; then the analyzer refreshes before the rows are rebound.
        interactiveFilters.clear()
        PageService.deleteFiltersForPageExcludePersistent(DomoApplication.get().contentResolver, pageId)
        pageAnalyzer?.refresh(true)
        filterChanged()
    }

    override fun updateDrillStack(id: String, drillState: ArrayList<BaseCardViewHolder.DrillState>?) {
        // A null or empty stack removes the entry, so onBindViewHolder gives that card a fresh
        // empty list.
        if (drillState.isNullOrEmpty()) drillStacks.remove(id) else drillStacks[id] = drillState
    }

    override fun formModelUpdated(formId: String, formViewModel: FormViewModel) {
        formViewModels[formId] = formViewModel
    }

    override fun variableChanged(analyzerVariable: AnalyzerVariable) {
        // The value is saved through the card service, with persistence only when persistSettings
        // asks for persisted variables, and then a rebind is posted.
        DomoApplication.getApplicationComponent().cardService
            .saveVariableValue(analyzerVariable, persistSettings?.persistVariables == true)
        binding?.root?.post(PageLayoutRunnable(this, 5))
    }

    override fun setActiveElement(card: CardAndFullJoinDataView?, form: Form?, view: PageLayoutItemViewHolder?): Boolean {
        // A previously highlighted holder other than the new one loses its highlight, and clearing
        // both card and form also closes a visible action sheet. The return value says whether
        // anything was active before this call.
        val hadActive = hasActiveElement()
        val previous = activeView
        activeCard = card
        activeForm = form
        activeView = view
        // Only BaseCardViewHolder holders are told to clear their highlight; other holders are
        // left as they are.
        if (previous != null && previous !== view) {
            (previous as? BaseCardViewHolder)?.clearActiveState()
        }
        if (card == null && form == null) {
            binding?.bottomActionSheet?.root?.let { if (it.visibility == View.VISIBLE) closeBottomsheet() }
        }
        return hadActive
    }

    override fun hasActiveElement(): Boolean = activeCard != null || activeForm != null || activeView != null

    /**
     * A null id has no saved state.
     */
    override fun getVariableChartState(id: Long?): String? = id?.let { variableChartStates[it] }

    override fun saveVariableChartState(id: Long, chartState: String?) {
        variableChartStates[id] = chartState
    }
    // endregion

    // region PageLayoutsStickyHeaderDecoration.SectionCallback
    override val headerBackgroundDrawable: Bitmap?
        get() = backgroundImage

    /**
     * Returns the last header above the child: for a child at 5 with headers at rows 1 and 4, the
     * header at 4. A header's own row gets the header before it, and a negative position gets
     * none.
     */
    override fun getSectionHeader(childPosition: Int): Header? {
        if (childPosition < 0) return null
        return adapter.headers.lastOrNull { it.adapterPosition < childPosition }
    }
    // endregion

    /**
     * Style of one card on the page: the layout's own colours and switches, and, inside a data
     * app, the app theme's card style.
     */
    data class Style(
        val backgroundColor: String? = null,
        val textColor: String? = null,
        val backgroundId: Int? = null,
        val alpha: Float? = null,
        val hideTitle: Boolean? = null,
        val hideFooter: Boolean? = null,
        val hideSummaryNumber: Boolean? = null,
        val summaryNumberOnly: Boolean? = null,
        val hideOptionsMenu: Boolean? = null,
        val fitToFrame: Boolean? = null,
        val pageBackgroundColor: String? = null,
        val themeStyle: ContentStyles? = null,
        val theme: DataAppStyle? = null,
        val darkMode: Boolean = false
    )

    /**
     * What tapping an element does: open a link, a page, a form, start a workflow ...
     */
    data class Interaction(
        val type: String?,
        val url: String?,
        val entityType: String?,
        val entityId: String?,
        val displayMode: String?,
        val selectedCardUrns: String?,
        val allowCardToCardInteractions: Boolean?,
        val persistFilters: Boolean?,
        val parameters: String?,
        val messageName: String?,
        val modelId: String?,
        val modelVersion: String?,
        val compactInteractionDefault: Boolean?
    )

    /**
     * A section header: index is its number among the page's headers, adapterPosition its row.
     */
    data class Header(val index: Int, val text: String?, val adapterPosition: Int)

    data class PageTitle(val title: String?, val isLocked: Boolean?)

    data class Variable(val id: Long?, val style: Style?, val darkMode: Boolean)

    /**
     * Built by formOf; formType is the WORKFLOW constant for workflow rows and FORM for all
     * others.
     */
    data class Form(
        val id: String?,
        val x: Int,
        val y: Int,
        val dataAppStyle: DataAppStyle?,
        val itemStyle: FormStyles?,
        val pageBackgroundColor: String?,
        val formAcceptsFilters: Boolean,
        val defaultData: HashMap<String, String>?,
        val formType: String?
    )

    /**
     * Built by buttonOf: the theme's button style wins for colours, font and shadow, while the row
     * wins for corner radius and border width.
     */
    data class WidgetStyle(
        val cornerRadius: Int?,
        val backgroundColor: ThemeValue?,
        val borderColor: ThemeValue?,
        val color: ThemeValue?,
        val borderWidth: Int?,
        val font: ThemeValue?,
        val dropShadow: String?,
        val dropShadowColor: ThemeValue?,
        val contentAlignment: String?,
        val themeColors: List<ColorStyles>?,
        val themeFontStyles: List<Font>?
    )

    /**
     * color is never null, because buttonOf passes an empty string when the row has no icon
     * colour.
     */
    data class ButtonIcon(val name: String?, val color: String, val opacity: String?, val position: String?, val size: String?)

    data class Button(
        val text: String?,
        val interaction: Interaction?,
        val widgetStyle: WidgetStyle,
        val pageBackgroundColor: String?,
        val itemStyle: FormStyles?,
        val dataAppStyle: DataAppStyle?,
        val buttonIcon: ButtonIcon
    )

    /**
     * Base of every holder the adapter creates, so onBindViewHolder can dispatch on the concrete
     * type.
     */
    abstract class PageLayoutItemViewHolder(itemView: View) : LoaderViewHolder(itemView) {
        /**
         * The workflow model the element starts, if any.
         */
        override fun getModelId(): String? = null
    }

    class HeaderViewHolder(val binding: PageLayoutSectionHeaderBinding, val fragment: PageLayoutFragment) :
        PageLayoutItemViewHolder(binding.root) {
        /**
         * Holds the current click listener: null inside a data app, otherwise the one that opens
         * the section list.
         */
        var onClickListener: View.OnClickListener? = null

        fun bind(header: Header, isDataApp: Boolean, hasBackground: Boolean) {
            binding.root.tag = PageLayoutService.HEADER
            binding.headerText.text = header.text
            // Numbers are shown one-based: the first of three headers reads 1 and 3.
            binding.sectionNumber.text = (header.index + 1).toString()
            binding.sectionCount.text = fragment.adapter.headers.size.toString()
            // Without a background image the header gets the solid content colour; with one, its
            // background is not set here.
            if (!hasBackground) {
                binding.headerContainer.setBackgroundColor(binding.root.context.getColor(R.color.content))
            }
            // Inside a data app a header is only a label; elsewhere it opens the section list.
            if (isDataApp) {
                binding.sectionArrow.hide()
                onClickListener = null
            } else {
                binding.sectionArrow.show()
                onClickListener = View.OnClickListener { handleHeaderClick(this, it) }
            }
            binding.root.setOnClickListener(onClickListener)
        }

        companion object {
            @JvmStatic
            fun handleHeaderClick(holder: HeaderViewHolder, view: View) {
                val fragment = holder.fragment
                // The section list needs the fragment's root view to be a BottomSheetParentLayout,
                // or the tap does nothing. Picking a header scrolls to its row.
                val sheetParent = fragment.view as? BottomSheetParentLayout ?: return
                PageLayoutBottomSheet(sheetParent, fragment.adapter.headers) { position ->
                    fragment.layoutManager.scrollToPosition(position)
                }.show()
            }
        }
    }

    class TabBarViewHolder(val binding: PageLayoutTabsBinding, val fragment: PageLayoutFragment) :
        PageLayoutItemViewHolder(binding.root) {
        fun bind(content: LayoutContent) {
            binding.root.tag = PageLayoutService.TAB_BAR
            // Tabs come from the row's JSON, and missing JSON gives no tabs. The name shown is
            // that of the first selected tab, else the first tab, else nothing.
            val tabs: Array<PageLayoutService.TabInfo> = content.tabs()?.let {
                DomoApplication.getDefaultGson().fromJson(it, Array<PageLayoutService.TabInfo>::class.java)
            } ?: arrayOf()
            val selected = tabs.firstOrNull { it.tabId in selectedTabs(fragment.pageId) } ?: tabs.firstOrNull()
            binding.currentTabText.text = selected?.tabName
            binding.root.onClick(TabBarClickListener(this@TabBarViewHolder, tabs, fragment))
        }

        private fun selectedTabs(pageId: String): Set<String> =
            com.selsavan.taka.util.PageLayoutUtils.getSelectedTabs(pageId)
    }

    private class SimpleViewHolder(view: View) : PageLayoutItemViewHolder(view)

    /**
     * One row of the grid: a layout content row, the page title above them all or the footer
     * below.
     */
    private class LayoutItem(val viewType: Int, val content: LayoutContent?, val card: CardAndFullJoinDataView? = null)

    inner class LayoutContentAdapter : RecyclerView.Adapter<PageLayoutItemViewHolder>() {
        private var items: List<LayoutItem> = emptyList()
        var headers: List<Header> = emptyList()
            private set

        /**
         * Builds the items: a title item outside a data app, one item per row whose type is known,
         * and a footer when there are rows. Rows with an unknown content type get no item.
         */
        fun setContent(rows: List<LayoutContent>) {
            val newItems = ArrayList<LayoutItem>()
            if (!isDataApp()) {
                newItems.add(LayoutItem(VIEW_TYPE_TITLE, null))
            }
            val newHeaders = ArrayList<Header>()
            for (row in rows) {
                val type = viewTypeOf(row) ?: continue
                if (type == VIEW_TYPE_HEADER) {
                    // A header records its number among headers and its item position, which is
                    // newItems.size before it is added; with a title item first, a header on the
                    // first row lands at position 1.
                    newHeaders.add(Header(newHeaders.size, row.headerTitle(), newItems.size))
                }
                // Only card rows look up their card; the card's own kind then picks the concrete
                // card view type.
                val card = if (type in CARD_VIEW_TYPES) ModelUtils.getCardAndFullJoinDataView(row.contentCardUrn()) else null
                newItems.add(LayoutItem(if (type == VIEW_TYPE_CARD_CHART) cardViewType(card) else type, row, card))
            }
            if (rows.isNotEmpty()) {
                newItems.add(LayoutItem(VIEW_TYPE_FOOTER, null))
            }
            // On the first rows the list returns to where it was scrolled before the view was
            // rebuilt.
            if (items.isEmpty() && newItems.isNotEmpty()) {
                registerAdapterDataObserver(LayoutContentObserver(this, this@PageLayoutFragment))
            }
            items = newItems
            headers = newHeaders
            // Each item gets a container spec at the same position, so the layout manager's specs
            // line up with adapter positions; they are set before notifyDataSetChanged lays the
            // list out.
            layoutManager.containers = newItems.mapIndexed { position, item -> containerSpec(position, item) }
            notifyDataSetChanged()
            binding?.root?.post(PageLayoutRunnable(this@PageLayoutFragment, 3))
        }

        private fun viewTypeOf(row: LayoutContent): Int? = when (row.contentType()) {
            // A card row whose badge type is empty and whose card urn is the EMPTY_SPACE marker is
            // drawn as empty space.
            PageLayoutService.CARD -> if (CardTypeUtil.isEmptyBadgeType(row.contentBadgeType()) && row.contentCardUrn() == PageLayoutService.EMPTY_SPACE) VIEW_TYPE_EMPTY else VIEW_TYPE_CARD_CHART
            PageLayoutService.HEADER -> VIEW_TYPE_HEADER
            PageLayoutService.SEPARATOR -> VIEW_TYPE_SEPARATOR
            PageLayoutService.VARIABLE -> VIEW_TYPE_VARIABLE
            PageLayoutService.BUTTON -> VIEW_TYPE_BUTTON
            PageLayoutService.FORM, PageLayoutService.WORKFLOW -> VIEW_TYPE_FORM
            PageLayoutService.SPACER -> VIEW_TYPE_EMPTY
            PageLayoutService.BACKGROUND -> VIEW_TYPE_BACKGROUND
            PageLayoutService.TAB_BAR -> VIEW_TYPE_TAB_BAR
            else -> null
        }

        /**
         * Checks run in order and the first match wins, so a card with DML data is a DML card even
         * if it would also count as a table; a missing card is drawn as empty space.
         */
        private fun cardViewType(card: CardAndFullJoinDataView?): Int = when {
            card == null -> VIEW_TYPE_EMPTY
            card.dml() != null -> VIEW_TYPE_CARD_DML
            CardTypeUtil.isPoll(card) -> VIEW_TYPE_CARD_POLL
            CardTypeUtil.isTable(card) -> VIEW_TYPE_CARD_TABLE
            CardTypeUtil.isDocument(card) -> VIEW_TYPE_CARD_DOC
            CardTypeUtil.isDomoApp(card) -> VIEW_TYPE_CARD_DOMO_APP
            CardTypeUtil.isDavinciOrOldNotebook(card.type(), card.metadataChartType()) -> VIEW_TYPE_CARD_DAVINCI_NOTEBOOK
            else -> VIEW_TYPE_CARD_CHART
        }

        private fun containerSpec(position: Int, item: LayoutItem): PageLayoutsLayoutManager.ContainerSpec {
            val row = item.content
            // A row without its own page width borrows the first one found on any item, else
            // DEFAULT_PAGE_WIDTH of 4; the title and footer have no row and span the whole page
            // width.
            val pageWidth = row?.pageWidth() ?: items.firstNotNullOfOrNull { it.content?.pageWidth() } ?: DEFAULT_PAGE_WIDTH
            // && binds tighter than ||, so this reads (the row has a tabId) or (the row is a tab
            // bar).
            val inBackground = row != null && row.tabId() != null || row?.contentType() == PageLayoutService.TAB_BAR
            // Headers, separators, tab bars and the row-less title and footer get height 0. Other
            // rows default to height 1 and aspect ratio 1, x defaults to 0, and row-less items get
            // y -1.
            return PageLayoutsLayoutManager.ContainerSpec(
                row?.layoutContentId(), position,
                row?.contentWidth() ?: pageWidth,
                if (row == null || item.viewType == VIEW_TYPE_HEADER || item.viewType == VIEW_TYPE_SEPARATOR || item.viewType == VIEW_TYPE_TAB_BAR) 0 else row.contentHeight() ?: 1,
                row?.aspectRatio() ?: 1f,
                row?.x() ?: 0,
                row?.y() ?: -1,
                row?.contentType(),
                pageWidth,
                inBackground
            )
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageLayoutItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_TITLE -> SimpleViewHolder(PageLayoutPageTitleBinding.inflate(inflater, parent, false).root)
                VIEW_TYPE_HEADER -> HeaderViewHolder(PageLayoutSectionHeaderBinding.inflate(inflater, parent, false), this@PageLayoutFragment)
                VIEW_TYPE_SEPARATOR -> SimpleViewHolder(PageLayoutSeparatorBinding.inflate(inflater, parent, false).root)
                VIEW_TYPE_EMPTY -> SimpleViewHolder(PageLayoutEmptySpaceBinding.inflate(inflater, parent, false).root)
                VIEW_TYPE_BACKGROUND -> SimpleViewHolder(PageLayoutBackgroundBinding.inflate(inflater, parent, false).root)
                VIEW_TYPE_FOOTER -> SimpleViewHolder(PageLayoutFooterBinding.inflate(inflater, parent, false).root)
                VIEW_TYPE_TAB_BAR -> TabBarViewHolder(PageLayoutTabsBinding.inflate(inflater, parent, false), this@PageLayoutFragment)
                VIEW_TYPE_VARIABLE -> VariableCardViewHolder(PageVariableBinding.inflate(inflater, parent, false), pageId, dataAppId)
                VIEW_TYPE_BUTTON -> PageLayoutButtonViewHolder(PageLayoutButtonBinding.inflate(inflater, parent, false), pageId)
                VIEW_TYPE_FORM -> FormPageLayoutViewHolder(PageFormItemBinding.inflate(inflater, parent, false), this@PageLayoutFragment)
                VIEW_TYPE_CARD_DML -> DMLPageLayoutViewHolder(PageDmlItemBinding.inflate(inflater, parent, false), this@PageLayoutFragment)
                else -> {
                    // All card kinds share the stack card layout; only the holder class differs.
                    val binding = PageStackCardBinding.inflate(inflater, parent, false)
                    when (viewType) {
                        VIEW_TYPE_CARD_TABLE -> TableCardViewHolder(binding)
                        VIEW_TYPE_CARD_POLL -> PollCardViewHolder(binding)
                        VIEW_TYPE_CARD_DOC -> DocumentCardViewHolder(binding)
                        VIEW_TYPE_CARD_DOMO_APP -> AppCardViewHolder(binding)
                        // The notebook holder also gets the activity, which is null if the
                        // fragment is not attached.
                        VIEW_TYPE_CARD_DAVINCI_NOTEBOOK -> DavinciCardViewHolder(binding, activity)
                        else -> ChartCardViewHolder(binding)
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: PageLayoutItemViewHolder, position: Int) {
            val item = items[position]
            val row = item.content
            // Holders get the fragment as a weak reference, so a holder kept alive does not keep
            // the fragment alive.
            val listener = WeakReference<PageInteractivityEventListener>(this@PageLayoutFragment)
            when (holder) {
                is HeaderViewHolder -> headers.firstOrNull { it.adapterPosition == position }?.let {
                    holder.bind(it, isDataApp(), backgroundImage != null)
                }
                is TabBarViewHolder -> row?.let { holder.bind(it) }
                is VariableCardViewHolder -> {
                    holder.pageInteractionListener = listener
                    holder.style = row?.let { styleOf(it) }
                    // A row without content binds a null Variable.
                    holder.bind(row?.let { Variable(it.variableControlId(), holder.style, it.darkMode() == true) }, position, this@PageLayoutFragment)
                }
                is PageLayoutButtonViewHolder -> {
                    holder.pageInteractionListener = listener
                    row?.let { holder.bind(buttonOf(it), this@PageLayoutFragment) }
                }
                is FormPageLayoutViewHolder -> {
                    holder.pageInteractionListener = listener
                    row?.let {
                        val form = formOf(it)
                        // The stored model for this form id, if any, is restored, and the form
                        // gets the merged page filters.
                        holder.bind(form, form.id?.let { id -> formViewModels[id] }, updatedPageFilters)
                    }
                }
                is DMLPageLayoutViewHolder -> {
                    holder.pageInteractionListener = listener
                    val card = ModelUtils.getCardAndFullJoinDataView(row?.contentCardUrn()) as? PageCardAndStatsViewRecord.Adapter
                    // Each DML holder gets its own view id, its position plus DML_VIEW_ID_BASE; a
                    // card that is not a PageCardAndStatsViewRecord.Adapter is left unbound.
                    card?.let { holder.bind(it, position + DML_VIEW_ID_BASE, dataAppJson ?: "") }
                }
                is BaseCardViewHolder -> {
                    // Returns without binding when the item has no card.
                    val card = item.card ?: return
                    val cardId = CardUtils.getCardId(card)
                    holder.pageId = pageId
                    holder.pageInteractionListener = listener
                    holder.pageFilters = updatedPageFilters
                    holder.pageFiltersEnabled = true
                    holder.pageVariables = pageVariables
                    holder.segmentDefinitions = segmentDefinitions
                    holder.showFilterIcons = true
                    // Interactions are allowed unless the row's interaction type is exactly
                    // "DISABLED"; a row with no type allows them.
                    holder.allowInteractions = row?.interactionType() != "DISABLED"
                    holder.isPublicationGroupItem = isPublicationGroup
                    holder.style = row?.let { styleOf(it) }
                    holder.interaction = row?.let { interactionOf(it) }
                    // Compared by identity, so only the holder instance that was highlighted shows
                    // as active.
                    holder.isActive = activeView === holder
                    // Saved chart state, zoom and drill stack are restored only for a card with an
                    // id.
                    cardId?.let {
                        holder.chartState = chartStates[it]
                        holder.isZoomed = it in zoomedCards
                        holder.drillStack = drillStacks[it] ?: ArrayList()
                    }
                    holder.bind(card, filterView)
                }
                is SimpleViewHolder -> bindSimple(holder, item)
            }
        }

        private fun bindSimple(holder: SimpleViewHolder, item: LayoutItem) {
            when (item.viewType) {
                VIEW_TYPE_TITLE -> {
                    val binding = PageLayoutPageTitleBinding.bind(holder.itemView)
                    val page = ModelUtils.getPage(pageId)
                    // The cached page's title wins over the title argument, and the lock icon
                    // shows only when the page is locked.
                    val pageTitle = PageTitle(page?.title() ?: title, page?.locked())
                    binding.titleText.text = pageTitle.title
                    binding.lockIcon.visibility = if (pageTitle.isLocked == true) View.VISIBLE else View.GONE
                    // The lock icon's listener is told whether the user owns the page or holds the
                    // page admin authority.
                    val isOwnerAdmin = page?.isOwner() == true || AuthoritiesService.hasAuthority("content.page.admin")
                    binding.titleText.onClick(TitleClearListener(this@PageLayoutFragment))
                    binding.lockIcon.onClick(TitleClickListener(isOwnerAdmin, this@PageLayoutFragment, pageTitle))
                    val view = filterView
                    // The date range line shows only when the applied filter view has a date
                    // range; tapping it opens the editor for that view.
                    if (view?.dateTimeRangeJson() != null) {
                        binding.pageDateRange.show()
                        binding.pageDateRange.text = DateFormatUtils.getDateTimeRangeString(view.dateTimeRangeJson(), view.graphBy())
                        binding.pageDateRange.onClick(DateRangeClickListener(this@PageLayoutFragment, view))
                    } else {
                        binding.pageDateRange.hide()
                    }
                    if (isPublicationGroup && !page?.description().isNullOrBlank()) {
                        binding.bottomSeparator.show()
                    }
                }
                VIEW_TYPE_EMPTY -> holder.itemView.onClick(EmptyCardClearListener(this@PageLayoutFragment))
                VIEW_TYPE_BACKGROUND -> item.content?.let {
                    // The row's own background colour wins over the page background colour, and
                    // opacity defaults to 1. No theme colour is passed, so the result is the page
                    // colour path of getBackgroundResolved.
                    holder.itemView.setBackgroundColor(getBackgroundResolved(holder.itemView.context, null,
                        it.backgroundColor() ?: it.pageBackgroundColor(), null))
                    holder.itemView.alpha = it.backgroundAlpha() ?: 1f
                }
                VIEW_TYPE_SEPARATOR -> holder.itemView.tag = PageLayoutService.SEPARATOR
            }
        }

        override fun onViewRecycled(holder: PageLayoutItemViewHolder) {
            super.onViewRecycled(holder)
            (holder as? Recyclable)?.recycle()
        }
    }

    // region Rows to elements
    private fun styleOf(row: LayoutContent): Style {
        // Text colour falls back to the page text colour and backgroundId to -1. The theme card
        // style is the one whose id equals the row's source, else the theme's first card style.
        val theme = dataAppStyle
        return Style(
            backgroundColor = row.backgroundColor(),
            textColor = row.textColor() ?: row.pageTextColor(),
            backgroundId = row.backgroundId() ?: -1,
            alpha = row.backgroundAlpha(),
            hideTitle = row.hideTitle(),
            hideFooter = row.hideFooter(),
            hideSummaryNumber = row.hideSummaryNumber(),
            summaryNumberOnly = row.summaryNumberOnly(),
            hideOptionsMenu = row.hideOptionsMenu(),
            fitToFrame = row.fitToFrame(),
            pageBackgroundColor = backgroundImageAverageColor ?: row.pageBackgroundColor(),
            themeStyle = theme?.cards?.firstOrNull { it.id == row.source() } ?: theme?.cards?.firstOrNull(),
            theme = theme,
            darkMode = row.darkMode() == true
        )
    }

    private fun interactionOf(row: LayoutContent): Interaction? {
        // Rows without an interaction type get no Interaction at all.
        val type = row.interactionType() ?: return null
        return Interaction(type, row.interactionURL(), row.interactionEntityType(), row.interactionEntityId(),
            row.displayMode(), row.selectedCardUrns(), row.allowCardToCardInteractions(), row.persistFilters(),
            row.parametersJson(), row.messageName(), row.modelId(), row.modelVersion(), row.compactInteractionDefault())
    }

    private fun buttonOf(row: LayoutContent): Button {
        val theme = dataAppStyle
        // Same lookup as for card styles: the button style that matches the row's source, else the
        // first one.
        val buttonStyle = theme?.buttonStyles?.firstOrNull { it.id == row.source() } ?: theme?.buttonStyles?.firstOrNull()
        val widgetStyle = WidgetStyle(
            cornerRadius = row.cornerRadius() ?: buttonStyle?.borderRadius,
            backgroundColor = buttonStyle?.backgroundColor ?: row.backgroundColor()?.let { ThemeValue(it) },
            borderColor = buttonStyle?.borderColor ?: row.borderColor()?.let { ThemeValue(it) },
            color = buttonStyle?.color ?: row.color()?.let { ThemeValue(it) },
            borderWidth = row.borderWidth() ?: buttonStyle?.borderWidth,
            font = buttonStyle?.font,
            dropShadow = buttonStyle?.dropShadow,
            dropShadowColor = buttonStyle?.dropShadowColor,
            contentAlignment = buttonStyle?.contentAlignment,
            themeColors = theme?.colors,
            themeFontStyles = theme?.fonts
        )
        return Button(row.headerTitle(), interactionOf(row), widgetStyle, row.pageBackgroundColor(),
            theme?.forms?.firstOrNull(), theme,
            ButtonIcon(row.iconName(), row.iconColor() ?: "", row.iconOpacity(), row.iconPosition(), row.iconSize()))
    }

    private fun formOf(row: LayoutContent): Form {
        val theme = dataAppStyle
        // The field mapping JSON is read as a flat string-to-string map; without a mapping the
        // default data is null.
        val defaultData: HashMap<String, String>? = row.formFieldMapping()?.let {
            DomoApplication.getDefaultGson().fromJson(it, object : TypeToken<HashMap<String, String>>() {}.type)
        }
        return Form(row.formId(), row.x() ?: 0, row.y() ?: 0, theme,
            theme?.forms?.firstOrNull { it.id == row.source() } ?: theme?.forms?.firstOrNull(),
            row.pageBackgroundColor(), row.acceptFiltersForm() == true, defaultData,
            if (row.contentType() == PageLayoutService.WORKFLOW) PageLayoutService.WORKFLOW else PageLayoutService.FORM)
    }
    // endregion

    companion object {
        private const val ARG_IS_PUBLICATION_GROUP = "isPublicationGroup"
        private const val ARG_TITLE = "title"
        private const val ARG_P_FILTER_ID = "pFilterId"
        private const val ARG_IS_BIB_DASHBOARD = "isBibDashboard"
        private const val ARG_DATA_APP_ID = "dataAppId"

        /**
         * Loader ids only need to be distinct within this fragment's LoaderManager.
         */
        private const val LOADER_PAGE_LAYOUT = 57
        private const val LOADER_FILTER_VIEW = 74
        private const val DEFAULT_PAGE_WIDTH = 4
        private const val DML_VIEW_ID_BASE = 0x7f0f0000
        private const val BOTTOMSHEET_ANIMATION_MS = 250L

        /**
         * Each card kind has its own view type, so RecyclerView never hands a holder of one card
         * class to a row of another.
         */
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SEPARATOR = 2
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_BACKGROUND = 4
        private const val VIEW_TYPE_FOOTER = 5
        private const val VIEW_TYPE_TAB_BAR = 6
        private const val VIEW_TYPE_VARIABLE = 7
        private const val VIEW_TYPE_BUTTON = 8
        private const val VIEW_TYPE_FORM = 9
        private const val VIEW_TYPE_CARD_CHART = 10
        private const val VIEW_TYPE_CARD_TABLE = 11
        private const val VIEW_TYPE_CARD_POLL = 12
        private const val VIEW_TYPE_CARD_DOC = 13
        private const val VIEW_TYPE_CARD_DOMO_APP = 14
        private const val VIEW_TYPE_CARD_DAVINCI_NOTEBOOK = 15
        private const val VIEW_TYPE_CARD_DML = 16
        /**
         * Row types that are cards and so need their card looked up in setContent.
         */
        private val CARD_VIEW_TYPES = setOf(VIEW_TYPE_CARD_CHART)

        /**
         * The page id goes in under "pageId", the key PageFragmentBase reads; drill filters and
         * variables are stored as serializable arrays.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            pageId: String,
            isPublicationGroup: Boolean,
            title: String?,
            pFilterId: String?,
            isBibDashboard: Boolean,
            dataAppId: String? = null,
            drillPageFilters: Array<ColumnFilter>? = null,
            drillPageVariables: Array<AnalyzerVariable>? = null
        ): PageLayoutFragment {
            return PageLayoutFragment().apply {
                arguments = Bundle().apply {
                    putString("pageId", pageId)
                    putBoolean(ARG_IS_PUBLICATION_GROUP, isPublicationGroup)
                    putString(ARG_TITLE, title)
                    putString(ARG_P_FILTER_ID, pFilterId)
                    putBoolean(ARG_IS_BIB_DASHBOARD, isBibDashboard)
                    putString(ARG_DATA_APP_ID, dataAppId)
                    putSerializable("drillFilters", drillPageFilters)
                    putSerializable("drillVariables", drillPageVariables)
                }
            }
        }

        /**
         * The colour an element's background shows: its theme colour (with its opacity) over the
         * page background, or the page background when the theme names none. The page colour may
         * come with or without its '#'.
         */
        @JvmStatic
        fun getBackgroundResolved(context: Context?, backgroundColor: ThemeValue?, pageBackgroundColor: String?, colors: List<ColorStyles>?): Int {
            // A bare hex value gets a '#', so "ff0000" becomes "#ff0000", while "#ff0000" or an
            // rgb text is kept. parseColorWithDefault is given the content colour as its default.
            val pageColorText = pageBackgroundColor?.let { if (it.startsWith("#") || it.contains("rgb")) it else "#$it" }
            val pageColor = pageColorText.parseColorWithDefault(context, R.color.content)
            val color = ColorThemeValue.getColorFromReference(colors, backgroundColor?.value) ?: return pageColor
            return color.parseColorWithDefault(pageColor).overlay(pageColor, backgroundColor?.opacity)
        }

        // region Handlers the split listener classes call
        @JvmStatic
        fun handleAppDenied(fragment: PageLayoutFragment, ownerId: String?) {
            // Replaces the page list with the owner's name and title and the request access view.
            if (fragment.isFragmentGone()) return
            fragment.hideLoadingState()
            fragment.binding?.apply {
                val owner = ownerId?.let { ModelUtils.getUser(it) }
                appOwnerName.text = owner?.displayName()
                appOwnerTitle.text = owner?.title()
                appRequestAccessContainer.show()
                pageLayoutList.hide()
            }
        }

        @JvmStatic
        fun invokeRetryAction(fragment: PageLayoutFragment, ignored: Void?) {
            // Retry reloads the page without the cache.
            fragment.loadPage(false)
        }

        @JvmStatic
        fun onNetworkComplete(fragment: PageLayoutFragment, ignored: Void?) {
            // Both steps are posted, so they run in this order after the current work on the UI
            // thread.
            fragment.binding?.root?.post(PageLayoutRunnable(fragment, 6))
            fragment.binding?.root?.post(PageLayoutRunnable(fragment, 4))
        }

        @JvmStatic
        fun invokeCloseBottomsheet(fragment: PageLayoutFragment, animator: ValueAnimator) = fragment.slideBottomsheet(animator)

        /**
         * Opening and closing share slideBottomsheet; only the direction of the animated value
         * differs.
         */
        @JvmStatic
        fun onBottomsheetAnimationUpdate(fragment: PageLayoutFragment, animator: ValueAnimator) = fragment.slideBottomsheet(animator)

        @JvmStatic
        fun onRequestAccessClick(fragment: PageLayoutFragment, view: View) {
            fragment.pageService.requestAccess(fragment.pageId, AccessRequestSuccessAction(fragment), AccessRequestErrorAction(fragment))
        }

        @JvmStatic
        fun invokeEditDateRangeResult(fragment: PageLayoutFragment, result: ActivityResult) {
            // A page's date range is saved by the date range screen itself, which finishes with
            // no result; either way the page's filter view and cards are reloaded.
            if (fragment.isFragmentGone()) return
            // Restarting the filter view loader reads the applied view again from the database.
            fragment.initOrRestartLoader(LOADER_FILTER_VIEW, null, fragment)
            fragment.pageAnalyzer?.refresh(true)
            fragment.filterChanged()
        }

        @JvmStatic
        fun invokeShowEmptyPageMessage(fragment: PageLayoutFragment) = fragment.showEmptyPageMessage()

        @JvmStatic
        fun invokeShowGuide(fragment: PageLayoutFragment) = fragment.showGuide()

        @JvmStatic
        fun onVariableChanged(fragment: PageLayoutFragment) {
            // The isFragmentGone check keeps a late call from rebinding rows after the view is
            // gone.
            if (!fragment.isFragmentGone()) fragment.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun invokeHideLoadingState(fragment: PageLayoutFragment) {
            if (!fragment.isFragmentGone()) fragment.hideLoadingState()
        }

        @JvmStatic
        fun onFilterChanged(fragment: PageLayoutFragment) {
            if (!fragment.isFragmentGone()) fragment.adapter.notifyDataSetChanged()
        }
        // endregion
    }
}
