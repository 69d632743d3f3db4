/*
 * Shows one card with its header, filters and tabbed sheet, and moves it between collapsed,
 * advanced, full-screen and drill layouts. The card row comes from a CursorLoader into a LiveData.
 * The first row delivered builds the view state, the analyzer and a child card fragment picked by
 * card type. The network refresh in loadCard is separate, and the rows come back through the
 * loader. Layout changes run ValueAnimators and pass each change on to the parent details fragment
 * when there is one. Activity results, animation ticks and menu clicks come back through small
 * listener classes that call the static handlers in the companion object.
 */
package com.selsavan.taka.fragments

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.AnnotationActivity
import com.selsavan.taka.activities.ShareCardActivity
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.databinding.FragmentNewCardContainerBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.networkresponse.CardDetailsResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.views.analyzer.Analyzer
import com.selsavan.taka.views.analyzer.cardanalyzer.CardAnalyzer
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One card of the card details pager: its header, the card itself (a chart, table, poll, document,
 * notebook or app fragment chosen by the card's type), its filters and the tabbed sheet below it
 * (about, alerts, related content ...). It switches between the collapsed, advanced, full-screen
 * and drill layouts.
 */
class NewCardContainerFragment : BaseFragment<FragmentNewCardContainerBinding>(FragmentNewCardContainerBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by applicationComponent.inject in onCreate, so none of the injected fields may be
     * read before then.
     */
    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * Fetches the card from the network in loadCard.
     */
    @Inject
    lateinit var pageService: PageService

    /**
     * Queried by page id in onViewCreated to find an app deployment for the page.
     */
    @Inject
    lateinit var appStoreRepository: AppStoreRepository

    /**
     * Throws on first read if the fragment has no arguments or no card id, so it must be built
     * through newInstance.
     */
    val cardId: String by lazy { requireNotNull(requireArguments().getString(ARG_CARD_ID)) }
    private val pageId: String? by lazy { requireArguments().getString(ARG_PAGE_ID) }
    @Suppress("UNCHECKED_CAST")
    private val pageFilters: HashMap<String, List<ColumnFilter>>? by lazy {
        requireArguments().getSerializable(ARG_PAGE_FILTERS) as? HashMap<String, List<ColumnFilter>>
    }
    /**
     * This and the next few arguments are read only to build a view state when none was passed in.
     */
    private val segmentDefinitions: SegmentDefinitions? by lazy { requireArguments().getParcelable(ARG_SEGMENT_DEFINITIONS) }
    private val filterViewDateTimeRangeJson: String? by lazy { requireArguments().getString(ARG_DATE_TIME_RANGE_JSON) }
    private val filterViewGraphBy: String? by lazy { requireArguments().getString(ARG_GRAPH_BY) }
    @Suppress("UNCHECKED_CAST")
    private val variables: Array<AnalyzerVariable>? by lazy { requireArguments().getSerializable(ARG_VARIABLES) as? Array<AnalyzerVariable> }
    /**
     * Handed only to the KPI card fragment, the fallback in showCardFragment.
     */
    private val chartPacket: ChartPacket? by lazy { requireArguments().getParcelable(ARG_CHART_PACKET) }
    /**
     * Passed on to the tabs fragment.
     */
    private val limitedView: Boolean by lazy { requireArguments().getBoolean(ARG_LIMITED_VIEW) }
    val hideAdvanceModeButton: Boolean by lazy { requireArguments().getBoolean(ARG_HIDE_ADVANCED_MODE_BUTTON) }

    /**
     * Reads the resource on each call, so it needs the fragment attached.
     */
    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    val isEndOfDrill: Boolean
        get() = detailsFragment?.isEndOfDrill == true

    /**
     * Null when the fragment is hosted by anything else, and every call made through it then does
     * nothing.
     */
    private val detailsFragment: NewCardDetailsFragment?
        get() = parentFragment as? NewCardDetailsFragment

    /**
     * Made in onCardLoaded once a view exists and destroyed in onDestroyView. If it is null on a
     * later card load, a new one is built.
     */
    var cardAnalyzer: Analyzer? = null
        private set
    /**
     * Stays null until the first card row arrives. onCardLoaded uses it as the sign that
     * first-load setup has run.
     */
    var uniqueCardId: String? = null
        private set
    var cardFragment: NewCardFragment<*>? = null
        private set

    /**
     * Taken from the arguments in onCreate and changed only through setAdvancedMode, which also
     * tells the child card.
     */
    private var advancedMode = false
    /**
     * Set before each sheet animation starts, so Back pressed during the opening animation closes
     * the sheet.
     */
    private var tabbedSheetOpen = false
    /**
     * These three are stored by onLoadFinishedDeployment and read only when the sample-data banner
     * is clicked.
     */
    private var deploymentId: Long? = null
    private var appId: String? = null
    private var registryId: String? = null
    private lateinit var cardViewState: CardViewState
    /**
     * Shared with the child card fragment, which observes the same instance, so every loader
     * delivery reaches both.
     */
    private val liveCard = MutableLiveData<CardAndFullJoinDataView>()
    /**
     * Both animators are kept so a new one can cancel the one still running, and so onDestroyView
     * can stop them.
     */
    private var containerAnimator: ValueAnimator? = null
    private var tabsAnimator: ValueAnimator? = null

    /**
     * The launchers are registered as field initializers because the Activity Result API only
     * accepts registration before the fragment is created. Each gets its own callback instance
     * with a distinct index.
     */
    private val createLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewCardContainerResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)
    private val editDateRangeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewCardContainerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)
    private val shareCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewCardContainerResultCallback(this, 2) as ActivityResultCallback<ActivityResult>)
    private val selectAssigneeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewCardContainerResultCallback(this, 3) as ActivityResultCallback<ActivityResult>)

    /**
     * The card's slicers, as its view state holds them.
     */
    val allSlicers: Array<ColumnFilter>?
        get() = if (this::cardViewState.isInitialized) cardViewState.slicers else null

    /**
     * False when there is no view.
     */
    val isRefreshing: Boolean
        get() = binding?.swipeRefreshLayout?.isRefreshing == true

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything below can use the services.
        applicationComponent.inject(this)
        advancedMode = requireArguments().getBoolean(ARG_ADVANCED_MODE)
        // A view state passed in wins. Without one an empty state stands in until onCardLoaded
        // builds a real one.
        cardViewState = requireArguments().getParcelable(ARG_CARD_VIEW_STATE) ?: CardViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is null once the view is gone, and then nothing is wired.
        val binding = binding ?: return
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The shimmer runs until the child card reports onRenderComplete or onRenderFailed.
        binding.shimmerFrame.show()
        binding.shimmerFrame.startShimmer()
        binding.unZoom.onClick { cardFragment?.onCancelZoom() }
        binding.fullScreenButtonContainer.onClick {
            lifecycleScope.launch {
                if (isAdvancedMode()) animateCollapsed() else animateAdvancedMode()
            }
        }
        binding.settingsButtonContainer.onClick {
            val popup = androidx.appcompat.widget.PopupMenu(context, this)
            // Both menu items share one listener, and onShareMenuItem tells them apart by item id.
            val shareListener = MenuItem.OnMenuItemClickListener { onShareMenuItem(this@NewCardContainerFragment, it) }
            popup.menu.add(0, R.id.menu_share_snapshot, 0, R.string.share_snapshot).setOnMenuItemClickListener(shareListener)
            popup.menu.add(0, R.id.share, 1, R.string.share).setOnMenuItemClickListener(shareListener)
            popup.show()
        }
        // When the view is recreated, the fragment manager may already hold the restored tabs
        // fragment, so this keeps a second one from being added. commitNow attaches it at once.
        if (childFragmentManager.findFragmentById(R.id.tabs) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.tabs, CardTabsFragment.newInstance(cardId, limitedView, pageId, cardViewState))
                .commitNow()
        }
        // Runs only when a page id was given, and the deployment handler ignores a null result.
        pageId?.let { appStoreRepository.getAppDeploymentByPageId(it).observe(viewLifecycleOwner) { onLoadFinishedDeployment(this, it) } }
        // Observing before the loader starts means the first cursor delivered already reaches
        // onCardLoaded.
        liveCard.observe(viewLifecycleOwner) { onCardLoaded(it) }
        // initLoader reuses an existing loader with this id, so a recreated view gets the last row
        // again without a new query.
        LoaderManager.getInstance(this).initLoader(LOADER_CARD, null, this)
        // The first load may use cached data. A pull to refresh later passes false.
        loadCard(true)
        lifecycleScope.launch { handleOrientationChangeLayout(resources.configuration.orientation) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // No layout work is done once the fragment is going away.
        if (isFragmentGone()) return
        lifecycleScope.launch { handleOrientationChangeUI(newConfig.orientation) }
    }

    override fun onDestroyView() {
        // Stops animation ticks from moving views that are being torn down. The analyzer is
        // dropped because it holds the old view, and onCardLoaded makes a new one for the next
        // view.
        containerAnimator?.cancel()
        tabsAnimator?.cancel()
        cardAnalyzer?.onDestroy()
        cardAnalyzer = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // The analyzer gets Back first, then an open tabbed sheet. Returning false leaves Back to
        // the caller.
        if (cardAnalyzer?.handleBack() == true) return true
        if (tabbedSheetOpen) {
            closeTabbedSheet()
            return true
        }
        return false
    }

    override fun onRefresh() {
        // The spinner is turned off again by onRenderComplete or onRenderFailed.
        setRefreshing(true)
        loadCard(false)
    }
    // endregion

    // region Card
    private fun loadCard(useCache: Boolean) {
        binding?.apply {
            // Shows the syncing pill and loops a fixed frame range of its animation until the load
            // is handled.
            syncingPill.show()
            cardSyncingAnimation.repeatCount = ValueAnimator.INFINITE
            cardSyncingAnimation.setMinAndMaxFrame(0, 45)
            cardSyncingAnimation.playAnimation()
        }
        // call is declared before it is assigned so the callback can read it. call == null in the
        // callback means the callback ran inside loadCards itself. Results that arrive after the
        // fragment is gone are dropped.
        var call: Any? = null
        call = pageService.loadCards(cardId, uniqueCardId, useCache, { success ->
            if (!isFragmentGone()) {
                // A cached answer comes back before the request object does.
                if (success) handleLoadCardSuccess(useCache, call == null) else handleLoadCardFailure(useCache)
            }
        }, null)
    }

    /**
     * Selects the one row of the card view whose id matches. The sort clause ends in limit 1, so
     * at most one row comes back, and a content change at the URI reloads it.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        CursorLoader(DomoApplication.get(), CardAndFullJoinDataView.CONTENT_URI, null, "id=?", arrayOf(cardId), "id limit 1")

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // An empty or null cursor leaves the last delivered card in place.
        if (data != null && data.moveToFirst()) {
            liveCard.value = CardAndFullJoinDataViewRecord.buildFromCursor(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Runs on each delivered row. Only the first builds state, analyzer and child card. Later rows
     * only rebuild a dropped analyzer, and every row refreshes the header, badges and pills.
     */
    private fun onCardLoaded(card: CardAndFullJoinDataView) {
        if (isFragmentGone()) return
        if (uniqueCardId == null) {
            // A view state from the arguments was already set in onCreate. Only without one is a
            // state built from the page filters, date range, graph-by, segments and variables.
            if (requireArguments().getParcelable<CardViewState>(ARG_CARD_VIEW_STATE) == null) {
                cardViewState = JavaAnalyzerUtils.getCardViewState(pageId, cardId, pageFilters, card,
                    filterViewDateTimeRangeJson, filterViewGraphBy, segmentDefinitions, variables) ?: CardViewState()
            }
            // Computed after cardViewState is final, so the id reflects the card's filters.
            uniqueCardId = DynamicTable.getUniqueCardId(cardId, card, cardViewState)
            // With no view yet, no analyzer is made. The first analyzer's state changes redraw the
            // card through analyzerListener.
            view?.let { cardAnalyzer = CardAnalyzer(it, cardId, uniqueCardId!!, cardId, cardViewState, true, pageId).apply { loadData(analyzerListener, true, true) } }
            showCardFragment(card)
            // The details call refreshes the header again once details come back.
            DomoApplication.getApplicationComponent().cardService.loadCardDetails(cardId, true, null,
                Action1<CardDetailsResponse> { updateHeaderForCard(this, card, it) })
        } else if (cardAnalyzer == null) {
            view?.let { cardAnalyzer = CardAnalyzer(it, cardId, uniqueCardId!!, cardId, cardViewState, true, pageId).apply { loadData(analyzerListener, true, true) } }
        }
        updateHeaderForCard(this, card, null)
        // usingSampleData() can be null, and only true shows the sample badge.
        binding?.sampleCard?.visibility = if (card.usingSampleData() == true) View.VISIBLE else View.GONE
        binding?.federatedDataInfo?.visibility = if (CardTypeUtil.isFederated(card)) View.VISIBLE else View.GONE
        updatePills()
    }

    private val analyzerListener = object : Analyzer.AnalyzerListener {
        // Both callbacks ignore their arguments and redraw from the current card row.
        override fun onStateChanged(analyzerViewState: AnalyzerViewState) = onAnalyzerState()

        override fun onFilterChanged(analyzerViewState: AnalyzerViewState, columnFilter: ColumnFilter) = onAnalyzerState()
    }

    /** The card is drawn again with the filters and slicers its analyzer now holds. */
    private fun onAnalyzerState() {
        // Nothing is redrawn before a row has arrived or after the fragment is gone.
        if (!isFragmentGone()) liveCard.value?.let { cardFragment?.onCardUpdated(it, "filter_update") }
    }

    private fun showCardFragment(card: CardAndFullJoinDataView) {
        // The first matching branch wins. A card that would pass two checks gets the earlier
        // fragment, and any card matching none gets the KPI fragment.
        val fragment: NewCardFragment<*> = when {
            CardTypeUtil.isPoll(card) -> NewPollCardFragment.newInstance(cardId)
            CardTypeUtil.isDocument(card) -> NewDocCardFragment.newInstance(cardId)
            CardTypeUtil.isDomoApp(card) -> NewAppCardFragment.newInstance(cardId, cardViewState)
            CardTypeUtil.isDavinciOrOldNotebook(card.type(), card.metadataChartType()) -> NewNotebookCardFragment.newInstance(cardId, cardViewState)
            CardTypeUtil.isTable(card) -> NewTableCardFragment.newInstance(cardId, cardViewState)
            else -> NewKpiCardFragment.newInstance(cardId, cardViewState, chartPacket)
        }
        fragment.liveCard = liveCard
        fragment.isAdvancedMode = advancedMode
        cardFragment = fragment
        // replace drops any earlier card fragment. commitNow makes cardFragment attached before
        // this method returns.
        childFragmentManager.beginTransaction().replace(R.id.cardFragmentContainer, fragment).commitNow()
    }

    /**
     * False until a card row has arrived.
     */
    fun isDomoApp(): Boolean = liveCard.value?.let { CardTypeUtil.isDomoApp(it) } ?: false

    /**
     * The card's filters (and its slicers, when asked for) that are switched on.
     */
    fun getFilters(includeSlicers: Boolean): Array<ColumnFilter>? {
        // Null before onCreate has set the view state.
        if (!this::cardViewState.isInitialized) return null
        val filters = (cardViewState.filters ?: emptyArray()).toList() +
            (if (includeSlicers) cardViewState.slicers?.toList() ?: emptyList() else emptyList())
        // A null isEnabled() counts as on. For example, filters A (on) and B (off) with slicer S
        // (on) give [A, S] with slicers and [A] without. With none it returns an empty array, not
        // null.
        return filters.filter { it.isEnabled() != false }.toTypedArray()
    }

    fun addFilters(filters: List<ColumnFilter>) {
        // Filters are applied before the change is announced, so the redraw in onAnalyzerState
        // sees them. Without an analyzer this does nothing.
        cardAnalyzer?.applyFilters(filters)
        cardAnalyzer?.notifyAnalyzerViewStateChanged()
    }

    fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * Called by the child card when it has drawn, and it ends both the pull spinner and the
     * shimmer.
     */
    fun onRenderComplete() {
        setRefreshing(false)
        stopShimmer()
    }

    fun onRenderFailed() {
        setRefreshing(false)
        stopShimmer()
        // The pill stays visible with failure text instead of being hidden.
        binding?.syncingText?.setText(R.string.failed_to_sync)
    }

    fun startShimmer() {
        binding?.shimmerFrame?.apply {
            show()
            startShimmer()
        }
    }

    fun stopShimmer() {
        binding?.shimmerFrame?.apply {
            stopShimmer()
            hide()
        }
    }

    fun shouldShowUnzoom(shouldShow: Boolean) {
        // The unzoom button and its divider always show and hide together.
        binding?.unZoom?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding?.unZoomDivider?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun showFilterPills() {
        binding?.filterPills?.show()
    }

    fun hideFilterPills() {
        binding?.filterPills?.hide()
    }

    /**
     * The footer under the card shows while the card has filters to show or is drilled into.
     */
    fun shouldShowFooter(): Boolean = !getFilters(true).isNullOrEmpty() || isDrillMode()

    fun updatePills() {
        // App cards hide the pills unless the page carries filters, and all other cards show them.
        // This rule differs from setupFooter, so the last caller decides.
        if (isDomoApp() && pageFilters.isNullOrEmpty()) hideFilterPills() else showFilterPills()
    }

    fun setupFooter() {
        if (shouldShowFooter()) showFilterPills() else hideFilterPills()
    }

    fun openAnnotationView() {
        val context = context ?: return
        // Stops quietly when no snapshot could be made.
        val uri = snapshotOfCard() ?: return
        createLauncher.launch(AnnotationActivity.newIntent(context, uri, cardId, null,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    fun shareImageOfView() {
        val context = context ?: return
        val uri = snapshotOfCard() ?: return
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the chosen app open the content URI of the image.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(share, context.getString(R.string.share)))
    }

    private fun snapshotOfCard(): android.net.Uri? {
        val context = context ?: return null
        val view = binding?.cardView ?: return null
        // Bitmap.createBitmap throws for a zero width or height, which a card view has before
        // layout.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 takes four bytes a pixel, so a 1080 by 800 view needs about 3.5 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return ShareUtil.getBitmapUri(context, bitmap)
    }
    // endregion

    // region Modes
    fun isAdvancedMode(): Boolean = advancedMode

    /**
     * False when there is no parent details fragment.
     */
    fun isDrillMode(): Boolean = detailsFragment?.isDrillMode == true

    private fun setAdvancedMode(advanced: Boolean) {
        advancedMode = advanced
        cardFragment?.onAdvancedModeToggled(advanced)
    }

    private fun animateContainer(from: Float, to: Float, listenerType: Int, duration: Long) {
        // Cancelling first keeps two animators from driving the same views in opposite directions.
        containerAnimator?.cancel()
        containerAnimator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener(NewCardContainerAnimatorListener(this@NewCardContainerFragment, listenerType))
            start()
        }
    }

    private val animationDuration: Long
        get() = detailsFragment?.animationDuration ?: 0L

    fun animateAdvancedMode() {
        // The flag is set before the animation, so the child card switches mode at the start.
        setAdvancedMode(true)
        detailsFragment?.animateAdvancedMode()
        binding?.cardHeader?.root?.show()
        binding?.tabs?.hide()
        animateContainer(0f, 1f, 2, animationDuration)
    }

    /**
     * A duration of -1 means use the parent's duration, and any value from 0 up is used as given,
     * so 0 collapses at once. When setAdvancedFlag is false, the advanced flag and the child
     * card's mode stay as they are.
     */
    fun animateCollapsed(overrideDuration: Long = -1, setAdvancedFlag: Boolean = true) {
        if (setAdvancedFlag) setAdvancedMode(false)
        detailsFragment?.animateCollapsed(overrideDuration, setAdvancedFlag)
        binding?.cardHeader?.root?.show()
        binding?.tabs?.show()
        animateContainer(1f, 0f, 0, if (overrideDuration > -1) overrideDuration else animationDuration)
    }

    fun animateFullScreen() {
        detailsFragment?.animateFullScreen()
        layoutFullScreen()
    }

    /**
     * The layout methods set the same end states as the animations, at once and with no animator.
     */
    fun layoutCollapsed(setAdvancedFlag: Boolean = true) {
        if (setAdvancedFlag) setAdvancedMode(false)
        detailsFragment?.layoutCollapsed(setAdvancedFlag)
        binding?.apply {
            cardHeader.root.show()
            tabs.show()
            // Clears any translation the card view kept from an earlier movement.
            cardView.translationY = 0f
        }
    }

    fun layoutAdvancedMode() {
        setAdvancedMode(true)
        binding?.apply {
            cardHeader.root.show()
            tabs.hide()
        }
    }

    fun layoutFullScreen() {
        binding?.apply {
            tabs.hide()
            // Phones drop the header in full screen. Tablets keep it.
            cardHeader.root.visibility = if (isTablet) View.VISIBLE else View.GONE
        }
    }

    fun layoutDrillPortraitMode() {
        detailsFragment?.layoutDrillPortraitMode()
        binding?.apply {
            tabs.hide()
            cardHeader.root.show()
        }
    }

    fun openTabbedSheet() {
        // The open sheet is then closed by onBackPressed.
        tabbedSheetOpen = true
        tabsAnimator?.cancel()
        tabsAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = TABBED_SHEET_ANIMATION_MS
            addUpdateListener(NewCardContainerAnimatorListener(this@NewCardContainerFragment, 3))
            start()
        }
    }

    fun closeTabbedSheet() {
        tabbedSheetOpen = false
        tabsAnimator?.cancel()
        tabsAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = TABBED_SHEET_ANIMATION_MS
            addUpdateListener(NewCardContainerAnimatorListener(this@NewCardContainerFragment, 1))
            start()
        }
    }

    /**
     * Slides the tabbed sheet over the card: 0 leaves it below the card, 1 covers the card.
     */
    private fun moveTabbedSheet(fraction: Float) {
        val binding = binding ?: return
        // The sheet's height is read on every tick, so a resize mid-animation is followed. With a
        // height of 600 and a fraction of 0.5, the sheet sits at -300.
        binding.tabs.translationY = -binding.cardContainer.height * fraction
    }

    /**
     * Advanced mode gives the card the header's and filters' room: 0 is collapsed, 1 advanced.
     */
    private fun moveCard(fraction: Float) {
        val binding = binding ?: return
        // With a fraction of 0.25, the animation progress is 0.25 and the tabs are 75% opaque, so
        // the tabs fade out as the card grows.
        binding.advancedModeAnimation.progress = fraction
        binding.tabs.alpha = 1f - fraction
    }
    // endregion

    companion object {
        /**
         * newInstance writes under these keys and the lazy fields read them, so a renamed key must
         * change in both places.
         */
        private const val ARG_CARD_ID = "cardId"
        private const val ARG_PAGE_ID = "pageId"
        private const val ARG_PAGE_FILTERS = "pageFilters"
        private const val ARG_CARD_VIEW_STATE = "cardViewState"
        private const val ARG_ADVANCED_MODE = "advancedMode"
        private const val ARG_SEGMENT_DEFINITIONS = "segmentDefinitions"
        private const val ARG_DATE_TIME_RANGE_JSON = "filterViewDateTimeRangeJson"
        private const val ARG_GRAPH_BY = "filterViewGraphBy"
        private const val ARG_HIDE_ADVANCED_MODE_BUTTON = "hideAdvanceModeButton"
        private const val ARG_OPEN_ALERTS_TAB = "openAlertsTab"
        private const val ARG_OPEN_ABOUT_TAB = "openAboutTab"
        private const val ARG_LIMITED_VIEW = "limitedView"
        private const val ARG_VARIABLES = "variables"
        private const val ARG_CHART_PACKET = "chartPacket"
        /**
         * Identifies the card loader within this fragment's LoaderManager.
         */
        private const val LOADER_CARD = 5
        private const val TABBED_SHEET_ANIMATION_MS = 300L

        /**
         * Everything goes into the arguments bundle so it survives recreation. Nullable values are
         * stored as null and read back as null.
         */
        @JvmStatic
        fun newInstance(
            id: String,
            pageId: String?,
            pageFilters: HashMap<String, List<ColumnFilter>>?,
            cardViewState: CardViewState?,
            advancedMode: Boolean,
            segmentDefinitions: SegmentDefinitions?,
            filterViewDateTimeRangeJson: String?,
            filterViewGraphBy: String?,
            hideAdvanceModeButton: Boolean = false,
            openAlertsTab: Boolean = false,
            openAboutTab: Boolean = false,
            limitedView: Boolean = false,
            variables: Array<AnalyzerVariable>? = null,
            chartPacket: ChartPacket? = null
        ): NewCardContainerFragment = NewCardContainerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD_ID, id)
                putString(ARG_PAGE_ID, pageId)
                putSerializable(ARG_PAGE_FILTERS, pageFilters)
                putParcelable(ARG_CARD_VIEW_STATE, cardViewState)
                putBoolean(ARG_ADVANCED_MODE, advancedMode)
                putParcelable(ARG_SEGMENT_DEFINITIONS, segmentDefinitions)
                putString(ARG_DATE_TIME_RANGE_JSON, filterViewDateTimeRangeJson)
                putString(ARG_GRAPH_BY, filterViewGraphBy)
                putBoolean(ARG_HIDE_ADVANCED_MODE_BUTTON, hideAdvanceModeButton)
                putBoolean(ARG_OPEN_ALERTS_TAB, openAlertsTab)
                putBoolean(ARG_OPEN_ABOUT_TAB, openAboutTab)
                putBoolean(ARG_LIMITED_VIEW, limitedView)
                putSerializable(ARG_VARIABLES, variables)
                putParcelable(ARG_CHART_PACKET, chartPacket)
            }
        }

        // region Handlers the split listener classes call
        @JvmStatic
        fun onCreateResult(fragment: NewCardContainerFragment, result: ActivityResult) {
            // Only a successful result reloads, and that reload skips the cache.
            if (result.resultCode == Activity.RESULT_OK && !fragment.isFragmentGone()) {
                fragment.onRefresh()
            }
        }

        @JvmStatic
        fun handleEditDateRangeResult(fragment: NewCardContainerFragment, result: ActivityResult) {
            val data = result.data
            // Cancelled results, missing data and a dismissed fragment leave the state unchanged.
            if (result.resultCode != Activity.RESULT_OK || data == null || fragment.isFragmentGone()) return
            val state = fragment.cardViewState
            // A missing extra sets the date range filter to null, which clears it. The same goes
            // for the grain on the next line.
            state.dateRangeFilter = data.getStringExtra("dateRangeFilter")?.let {
                DomoApplication.getGsonWithTypeAdapters().fromJson(it, com.selsavan.taka.model.daterange.DateRangeFilter::class.java)
            }
            state.dateGrainInterval = data.getStringExtra("dateTimeElement")
            // The view state is changed in place and then pushed to the analyzer, so the analyzer
            // and this fragment keep the same values.
            fragment.cardAnalyzer?.setViewState(state)
            fragment.cardAnalyzer?.notifyAnalyzerViewStateChanged()
            fragment.cardFragment?.onRefresh()
        }

        @JvmStatic
        fun onSelectAssigneeResult(fragment: NewCardContainerFragment, result: ActivityResult) {
            // Nothing is sent without a chosen user id or a page id.
            val userId = result.data?.getStringExtra("userId") ?: return
            val pageId = fragment.pageId ?: return
            fragment.binding?.root?.let { CardUtils.sendPowerUpRequest(pageId, userId, it) }
        }

        @JvmStatic
        fun onShareCardResult(fragment: NewCardContainerFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && !fragment.isFragmentGone()) {
                // Reports a successful share only while the fragment still has its view.
                fragment.binding?.root?.let { Snackbar.make(it, R.string.card_share_success, Snackbar.LENGTH_SHORT).show() }
            }
        }

        @JvmStatic
        fun onCollapseAnimationUpdate(fragment: NewCardContainerFragment, animator: ValueAnimator) =
            fragment.moveCard(animator.animatedValue as Float)

        @JvmStatic
        fun onAdvancedModeAnimationUpdate(fragment: NewCardContainerFragment, animator: ValueAnimator) =
            fragment.moveCard(animator.animatedValue as Float)

        @JvmStatic
        fun closeTabbedSheetTick(fragment: NewCardContainerFragment, animator: ValueAnimator) =
            fragment.moveTabbedSheet(animator.animatedValue as Float)

        @JvmStatic
        fun onTabbedSheetAnimationUpdate(fragment: NewCardContainerFragment, animator: ValueAnimator) =
            fragment.moveTabbedSheet(animator.animatedValue as Float)

        @JvmStatic
        fun onShareMenuItem(fragment: NewCardContainerFragment, item: MenuItem): Boolean {
            if (item.itemId == R.id.menu_share_snapshot) {
                fragment.shareImageOfView()
            } else {
                val context = fragment.context ?: return false
                // newIntent may return null, and then nothing is launched.
                ShareCardActivity.newIntent(context, fragment.cardId)?.let { fragment.shareCardLauncher.launch(it) }
            }
            return true
        }

        /**
         * A card on a page of an app that still shows sample data offers to power the app up.
         */
        @JvmStatic
        fun onLoadFinishedDeployment(fragment: NewCardContainerFragment, deployment: AppStoreDeployment?) {
            // A null deployment means the page has no app deployment, and the sample badge is left
            // as onCardLoaded set it.
            if (deployment == null || fragment.isFragmentGone()) return
            fragment.deploymentId = deployment.deploymentId
            fragment.appId = deployment.appId
            fragment.registryId = deployment.registryId
            fragment.binding?.sampleCard?.apply {
                show()
                onClick {
                    // The ids are read from the fragment at click time, so a later deployment
                    // update is the one used.
                    CardUtils.powerUpApp(fragment, fragment.deploymentId, fragment.appId, fragment.pageId,
                        fragment.registryId, fragment.selectAssigneeLauncher)
                }
            }
        }

        /**
         * Shows the card's title, summary number and the page's date range in the header, once
         * the card is loaded and again when its details have come.
         */
        @JvmStatic
        fun updateHeaderForCard(fragment: NewCardContainerFragment, card: CardAndFullJoinDataView, details: Any?) {
            // Nothing is shown without a view.
            val header = fragment.binding?.cardHeader ?: return
            header.title.text = card.title()
            // Summary values stored for the unique card id are used first. Each field falls back
            // to the card row on its own.
            val summary = fragment.uniqueCardId?.let { ModelUtils.getSummaryNumber(it) }
            header.summaryNumber.text = summary?.summaryNumber() ?: card.summaryNumber()
            header.summaryLabel.text = summary?.summaryNumberLabel() ?: card.summaryNumberLabel()
            val dateRangeJson = fragment.filterViewDateTimeRangeJson
            // The date range line shows only when one was passed in the arguments.
            if (dateRangeJson != null) {
                header.dateRange.show()
                header.dateRange.text = DateFormatUtils.getDateTimeRangeString(dateRangeJson, fragment.filterViewGraphBy)
            } else {
                header.dateRange.hide()
            }
            // Outside drill mode, users without the interactive authority lose the full-screen
            // button. Nothing here shows it again.
            if (!AuthoritiesService.hasAuthority("content.interactive") && !fragment.isDrillMode()) {
                fragment.binding?.fullScreenButtonContainer?.hide()
            }
        }
        // endregion
    }
}
