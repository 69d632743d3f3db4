/*
 * Base fragment for one card shown inside a NewCardContainerFragment, which in turn sits inside a
 * NewCardDetailsFragment; it reads its card id and view state from its arguments and forwards
 * loading and render status to the container. Changes to the card arrive through the observed
 * liveCard and reach subclasses through onCardUpdated. Table cell taps become column filters: they
 * are applied to the container's analyzer, or they start a drill into NewCardDetailsActivity that
 * carries a deep copy of the view state plus filters, slicers and breadcrumbs. Filter groups for
 * the card's datasource are loaded by setupPdp, merged with the current selection, and pushed to
 * the analyzer. datasourceIds is filled asynchronously by initDatasourceIds, which needs liveCard
 * to hold a value, and is read later when a drill starts.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NewCardDetailsActivity
import com.selsavan.taka.events.LoadDrillEvent
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DrillBreadcrumb
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.CardViewStateUtils
import com.selsavan.taka.util.Debouncer
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.TableUtils
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout
import com.selsavan.taka.views.analyzer.Analyzer
import com.newrelic.agent.android.instrumentation.Instrumented
import org.apache.commons.lang3.ArrayUtils
import retrofit2.Call
import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import com.selsavan.taka.extensions.isFragmentGone

/**
 * The binding class is passed straight to BaseFragment; subclasses supply rendering through the
 * open hooks such as onRefresh, onCardUpdated and hasCardChanged.
 */
@Instrumented
open class NewCardFragment<T : ViewBinding>(viewBindingClass: Class<T>) : BaseFragment<T>(viewBindingClass) {
    /**
     * Tracks whether or not advanced mode has been toggled. This doesn't actually toggle
     * the advanced mode, but tracks whether the state has changed.
     */
    var isAdvancedMode: Boolean = false

    /**
     * Read lazily on first access, so it is only valid once arguments are attached;
     * requireArguments throws without them, and the !! throws if the id entry is absent.
     */
    val cardId: String by lazy {
        requireArguments().getString(ARG_CARD_ID)!!
    }

    /**
     * A missing or differently typed entry makes the cast throw. This instance is changed in place
     * by applyFilterGroups, while drills work on a deep copy of it.
     */
    val cardViewState: CardViewState by lazy {
        requireArguments().getParcelable<Parcelable>(ARG_CARD_VIEW_STATE) as CardViewState
    }

    /**
     * Stays null until the asynchronous load started in initDatasourceIds calls
     * storeDatasourceIds; onDrillEventLoaded compares only its first entry.
     */
    private var datasourceIds: Array<String?>? = null
    /**
     * Set when setupPdp starts a filter group load and cleared when applyFilterGroups runs, so at
     * most one load is started while a response is pending.
     */
    private var inPdpCall = false

    /**
     * After each applyFilterGroups call this holds the last open group in the list, or null when
     * none is open.
     */
    private var openPolicy: FilterGroup? = null

    var pendingRequest: Call<*>? = null

    val drillDebouncer = Debouncer()

    /**
     * Every assignment observes the new LiveData with this fragment as lifecycle owner, so each
     * value is routed to onLiveCardUpdated.
     */
    var liveCard: MutableLiveData<CardAndFullJoinDataView>? = null
        set(value) {
            field = value
            field?.observe(this) { newCard -> onLiveCardUpdated(newCard) }
        }

    /**
     * Sumo table cards get no callback. Any other card gets a callback that captures this card,
     * which filterColumn then uses for drillability and drill launching.
     */
    fun getFilterActionCallback(card: CardAndFullJoinDataView?): SumoTable.FilterActionCallback? {
        return if (CardTypeUtil.isSumoTable(card)) {
            null
        } else object : SumoTable.FilterActionCallback {
            /**
             * There are three paths: a drillable card with a non-empty value starts a drill, a
             * non-drillable card with a value applies the filter to the analyzer, and an empty
             * value opens the filter editor. For example, tapping "West" in a Region column of a
             * drillable card yields values ["West"] with operator IN if that column's type is
             * exactly "string".
             */
            override fun filterColumn(columnName: String,
                                      columnDisplayName: String,
                                      columnDataType: String,
                                      dataSourceId: String,
                                      value: String?) {
                val cardAnalyzer: Analyzer? = (parentFragment as? NewCardContainerFragment)?.cardAnalyzer
                val filterAdapter: ColumnDataFilterRecord.Adapter = createAdapter(columnName, columnDisplayName, dataSourceId, value, columnDataType)
                val columnFilter = ColumnFilter(filterAdapter)

                if (cardIsDrillable(card) && !TextUtils.isEmpty(value)) {
                    // Add value to filter before passing to card details,
                    // if adding value isn't successful, just return
                    if (!addValueToFilter(value, filterAdapter)) {
                        return
                    }

                    // ArrayUtils.add returns a new array with the tapped filter appended; if the
                    // container gives no filters, the result holds the new filter alone.
                    val cardFilters = (parentFragment as? NewCardContainerFragment)?.getFilters(true)
                    onLoadDrillEvent(
                        LoadDrillEvent(ArrayUtils.add(cardFilters, columnFilter)), card)
                } else {
                    if (!TextUtils.isEmpty(value)) {
                        // Add value to filter before passing back to analyzer, if adding
                        // value isn't successful, just return
                        if (!addValueToFilter(value, filterAdapter)) {
                            return
                        }

                        cardAnalyzer?.applyFilters(listOf(columnFilter))
                        cardAnalyzer?.notifyAnalyzerViewStateChanged()
                    } else {
                        // With no value there is nothing to apply, so the filter is handed to the
                        // analyzer's editor; the action is tracked only when an analyzer exists.
                        if (cardAnalyzer != null) {
                            cardAnalyzer.editFilter(columnFilter)
                            TrackingService.trackAction("table_filter")
                        }
                    }
                }
            }

            private fun createAdapter(columnName: String,
                                      columnDisplayName: String,
                                      dataSourceId: String,
                                      value: String?,
                                      dataType: String): ColumnDataFilterRecord.Adapter {
                // Every tap gets a fresh random id. lastModified is epoch seconds truncated to
                // Int, and a null value becomes an empty values array.
                return ColumnDataFilterRecord.Adapter.Builder()
                    .uniqueId(UUID.randomUUID().toString())
                    .column(columnName)
                    .columnDisplayName(columnDisplayName)
                    .dataSourceId(dataSourceId)
                    .values(if (value != null) arrayOf(value) else arrayOf())
                    .isEnabled(true)
                    .dataType(TableUtils.normalizeType(dataType))
                    .lastModified((System.currentTimeMillis() / 1000).toInt())
                    .build()
            }

            private fun addValueToFilter(value: String?, filter: ColumnDataFilterRecord.Adapter): Boolean {
                filter.setValues(if (value != null) arrayOf(value) else arrayOf<String?>())
                // The column is looked up under the container's uniqueId; when the lookup finds
                // nothing, the caller drops the tap without applying anything.
                val tableColumn = ModelUtils.getTableColumn(uniqueId, filter.column()) ?: return false

                // The comparison is case-sensitive, so only a type of exactly "string" gets IN;
                // every other type, including "String", gets EQUALS.
                val isString = "string".equals(tableColumn.type(), ignoreCase = false)
                if (isString) {
                    filter.setOperator("IN")
                } else {
                    filter.setOperator("EQUALS")
                }

                return true
            }
        }
    }

    /**
     * Null whenever the parent fragment is not a NewCardContainerFragment.
     */
    val uniqueId: String?
        get() = (parentFragment as? NewCardContainerFragment)?.uniqueCardId

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val drillCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result -> onDrillCardResult(result)
        }


    // MARK: - Lifecycle
    override fun onPause() {
        // Each pause reports render completion to the container through the same path as
        // onRenderComplete.
        super.onPause()
        onRenderComplete()
    }

    // MARK: - Custom functions
    open fun onRefresh() {}

    open fun onCardUpdated(card: CardAndFullJoinDataView, from: String?) {}

    open fun onCancelZoom() {}

    /**
     * Only records the new mode; subclasses override this to react to it.
     */
    open fun onAdvancedModeToggled(isAdvancedMode: Boolean) {
        this.isAdvancedMode = isAdvancedMode
    }

    /**
     * A drill is only started from the page the details fragment currently shows, and only for
     * drillable cards; events arriving within the debounce window collapse into one launch.
     */
    fun onLoadDrillEvent(loadDrillEvent: LoadDrillEvent?, card: CardAndFullJoinDataView?) {
        val currentFragment = (parentFragment?.parentFragment as? NewCardDetailsFragment)?.currentFragment
        if (currentFragment == parentFragment && cardIsDrillable(card)) {
            drillDebouncer.debounce({
                onDrillEventLoaded(card, loadDrillEvent)
            }, 10)
        }
    }

    private fun onDrillEventLoaded(card: CardAndFullJoinDataView?, loadDrillEvent: LoadDrillEvent?) {
        if (card == null) {
            return
        }
        val parentFragment = parentFragment?.parentFragment as? NewCardDetailsFragment

        // Drill ids held by the details fragment take precedence; otherwise the card's drill path
        // JSON is parsed as a string array.
        val drillIds: Array<String>? = parentFragment?.drillIds ?: card.drillPathURNsArray()?.let {
            DomoApplication.getDefaultGson().fromJson(
                it,
                Array<String>::class.java
            )
        }
        val cardId = cardId
        val drillUniqueId = parentFragment?.drillUniqueId

        val crumb = DrillBreadcrumb(cardId, drillUniqueId, card.title() ?: "", card.summaryNumber() ?: "", card.summaryNumberLabel() ?: "")
        // Prepends to a copy of the details fragment's breadcrumb list, leaving that list as it is;
        // without one, a new list is started.
        val breadcrumbs = parentFragment?.breadcrumbs?.let { ArrayList(it).apply { add(0, crumb) } }
            ?: arrayListOf(crumb)

        // The first drill id is the card to open next, and the rest are passed on. For
        // ["a","b","c"] it opens "a" with ["b","c"] remaining; for a single ["a"] that array is
        // passed on unchanged. With no ids, the current card is reopened and marked as the end of
        // the drill.
        var drillRootId = drillIds?.takeIf {it.isNotEmpty()}?.get(0) ?: cardId
        val isDrillRoot = drillRootId == cardId

        val remainingDrillIds = drillIds?.let {
            if (it.size > 1) it.sliceArray(1..<it.size) else it
        }

        // The copy keeps the filters added below out of this fragment's own view state.
        val cardViewState = CardViewStateUtils.createDeepCopy(cardViewState)

        // Each drill filter is tagged with the drill root's URN, meaning the details fragment's
        // drillRootId or else this card's id.
        val currentFilters = loadDrillEvent?.drillFilters?.toList() ?: emptyList()
        for (filter in currentFilters) {
            filter.setCardURN(getDrillRootId())
        }
        JavaAnalyzerUtils.addOrUpdateToExistingFilters(cardViewState, currentFilters, "filter")

        // Only slicers with at least one value are kept; the result is null when the parent is not
        // a container or has no slicers.
        val slicers = (this.parentFragment as? NewCardContainerFragment)?.allSlicers
        val slicerFilters: Array<ColumnFilter>? = if (this.parentFragment is NewCardContainerFragment && slicers != null) {
            val activeSlicerFilters = slicers.fold(ArrayList<ColumnFilter>()) {
                    acc, filter -> acc.apply { if (!filter.values().isNullOrEmpty()) add(filter) }
            }
            activeSlicerFilters.toTypedArray()
        } else {
            null
        }
        JavaAnalyzerUtils.addOrUpdateToExistingFilters(cardViewState, JavaAnalyzerUtils.convertSlicersToFilters(slicerFilters), "filter")

        // When the first loaded datasource id differs from this card's first subscription
        // datasource, the copied state is sent without filter groups.
        if (datasourceIds != null && datasourceIds!!.isNotEmpty()) {
            val drillRootDsId = getDataSourceId(cardId)
            val containsDs = TextUtils.equals(drillRootDsId, datasourceIds!![0])
            if (!containsDs) {
                // Clear all filter groups
                cardViewState.filterGroups = null
            }
        }


        // Nothing is launched while the fragment is detached from an activity. The new screen
        // fades in over the current one, which plays R.anim.stay.
        activity?.let { activity ->
            val launchIntent = NewCardDetailsActivity.newIntent(
                activity,
                drillRootId,
                cardViewState = cardViewState,
                drillRootId = getDrillRootId(),
                drillIds = remainingDrillIds,
                isEndOfDrill = isDrillRoot,
                drillBreadcrumbs = breadcrumbs
            )
            drillCardLauncher.launch(launchIntent)
            activity.overridePendingTransition(android.R.anim.fade_in, R.anim.stay)
        }
    }

    /**
     * A result whose drillUniqueId differs from this details fragment's is passed to this
     * activity's caller and the activity closes without animation; an activity running this same
     * code one level up repeats the check with the same data.
     */
    fun onDrillCardResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val drillUniqueId = result.data?.getStringExtra("drillUniqueId")
            val currentDrillUniqueId = (parentFragment?.parentFragment as? NewCardDetailsFragment)?.drillUniqueId
            if (drillUniqueId != null && drillUniqueId != currentDrillUniqueId) {
                activity?.setResult(Activity.RESULT_OK, result.data)
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The default treats every update as a change; subclasses override this to skip redundant
     * renders.
     */
    open fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        return true
    }

    private fun onLiveCardUpdated(card: CardAndFullJoinDataView) {
        val hasCardChanged = hasCardChanged(card)
        // Updates that arrive after the fragment is gone are dropped.
        if (hasCardChanged && !this.isFragmentGone()) {
            onCardUpdated(card, "filter_update")
        }
    }

    fun initDatasourceIds() {
        val card = liveCard?.value
        val drillIds = card?.drillPathURNsArray()?.let {
            DomoApplication.getDefaultGson().fromJson(it, Array<String>::class.java)
        }
        // The load is started only once per fragment, while no ids are stored, and only for cards
        // whose drill path holds at least one id.
        if (datasourceIds == null && drillIds != null && drillIds.isNotEmpty()) {
            DomoApplication.getApplicationComponent().cardService.loadDatasourceIds(drillIds) { ids ->
                storeDatasourceIds(ids)
            }
        }
    }

    // MARK: - Drill
    fun cardIsDrillable(card: CardAndFullJoinDataView?): Boolean {
        // Drilling is off once the details fragment marks the end of the drill. Otherwise a
        // non-empty drill path is enough, or table drill must be allowed on a card that is not a
        // sumo table.
        val details: NewCardDetailsFragment? = parentFragment?.parentFragment as? NewCardDetailsFragment
        if (details != null && details.isEndOfDrill) {
            return false
        }

        val drillIds = card?.drillPathURNsArray()?.let {
            DomoApplication.getDefaultGson().fromJson(it, Array<String>::class.java)
        }
        val drillPathExists = drillIds != null && drillIds.isNotEmpty()
        return drillPathExists || card != null && card.allowTableDrill() == true && !CardTypeUtil.isSumoTable(
            card
        )
    }

    private fun getDrillRootId(): String {
        val parent = parentFragment?.parentFragment as? NewCardDetailsFragment
        // Falls back to this card's id outside a drill chain.
        return parent?.drillRootId ?: cardId
    }

    fun getDataSourceId(cardId: String?): String? {
        // Null when cardId is null or the card has no subscription.
        val cardAndSubscription = cardId?.let { CardUtils.getFirstSubscription(it) }
        return cardAndSubscription?.dataSourceId()
    }

    fun cardLoadComplete() {
        val fragment = parentFragment as? NewCardContainerFragment
        fragment?.setRefreshing(false)
    }

    fun onRenderComplete() {
        val fragment = parentFragment as? NewCardContainerFragment
        fragment?.onRenderComplete()
    }

    fun onRenderFailed() {
        val fragment = parentFragment as? NewCardContainerFragment
        fragment?.onRenderFailed()
    }

    fun isRefreshing(): Boolean {
        // Reports false when not hosted in a container.
        val fragment: NewCardContainerFragment = parentFragment as? NewCardContainerFragment ?: return false
        return fragment.isRefreshing
    }

    fun cancelPendingRequests() {
        // Only the most recently stored request is cancelled, and the reference is kept
        // afterwards.
        if (pendingRequest != null) {
            pendingRequest!!.cancel()
        }
    }

    fun applyFilterGroups(filterGroups: Array<FilterGroup>?) {
        // Clearing the flag lets a later setupPdp call start a new load.
        inPdpCall = false
        openPolicy = null
        filterGroups?.forEach { if (it.isOpen()) { openPolicy = it } }

        val oldFilterGroups = cardViewState.filterGroups
        // deepEquals compares element by element, so an identical list, or null against null,
        // leaves view state and analyzer untouched; openPolicy and inPdpCall are already reset by
        // this point.
        if (Objects.deepEquals(filterGroups, oldFilterGroups)) {
            // same filter groups
            return
        }
        // Groups whose id matches an old group inherit its selection; new groups keep whatever
        // selection they arrived with.
        if (oldFilterGroups != null && oldFilterGroups.isNotEmpty() && filterGroups !== null) {
            // preserve old selection state
            for (oldGroup in oldFilterGroups) {
                for (filterGroup in filterGroups) {
                    if (filterGroup.getFilterGroupId() == oldGroup.getFilterGroupId()) {
                        filterGroup.setSelected(oldGroup.isSelected())
                    }
                }
            }
        } else if (filterGroups != null){
            // When there is no earlier selection, open groups are selected, and if none is open
            // every group is selected. For example, A open and B closed selects only A, while B
            // and C both closed selects both.
            for (group in filterGroups) {
                if (group.isOpen()) {
                    group.setSelected(true)
                } else if (openPolicy == null){
                    // select PDP if there are no open policies
                    group.setSelected(true)
                }
            }
        }
        // The merged groups are stored on this fragment's own view state and then pushed to the
        // container's analyzer.
        cardViewState.filterGroups = filterGroups

        val parent = parentFragment
        (parent as? NewCardContainerFragment)?.let {
            fragment -> fragment.cardAnalyzer?.setViewState(cardViewState)
            fragment.cardAnalyzer?.notifyAnalyzerViewStateChanged()
        }
    }

    fun storeDatasourceIds(datasourceIds: Array<String?>?) {
        this.datasourceIds = datasourceIds
    }

    fun registerScrollingView(recyclerView: View?) {
        // Does nothing if the container's view has no swipeRefreshLayout.
        val refreshLayout: ToolbarWatchingSwipeRefreshLayout? =
            parentFragment?.view?.findViewById<ToolbarWatchingSwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout?.registerScrollingChild(recyclerView)
    }

    // PDP
    fun setupPdp() {
        val dataSourceId = getDataSourceId(cardId)
        // Nothing is requested for a card without a datasource id or while a request is pending;
        // the !! throws if the service is unavailable.
        if (!TextUtils.isEmpty(dataSourceId) && !inPdpCall) {
            inPdpCall = true
            DomoApplication.getApplicationComponent().getDataSourceService()!!
                .loadFilterGroups(dataSourceId) { filterGroups -> applyFilterGroups(filterGroups) }
        }
    }

    fun stopShimmer() {
        val fragment = parentFragment as? NewCardContainerFragment
        fragment?.stopShimmer()
    }

    /**
     * Argument keys read by the lazy cardId and cardViewState properties.
     */
    companion object {
        const val ARG_CARD_ID: String = "cardId"
        const val ARG_CARD_VIEW_STATE: String = "cardViewState"
    }
}
