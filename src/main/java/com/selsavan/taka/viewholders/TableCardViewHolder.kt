/*
 * Shows a table card on a page through a SumoTable widget and turns taps on its cells into drills,
 * filter edits or page filters. bind reuses or recycles the widget, then calls setupTableImage
 * either with the top drill level or with the card's stored view state. setupTableImage loads the
 * data through CardUtils.loadTableData and binds the table under the same key, using a
 * NetworkObserver that shows and hides the updating text. Cell taps go through
 * getFilterActionCallback; a drill pushes a DrillState onto the front of drillStack, advances
 * drillPathIndex, reports the stack to the page listener and redraws, while the undo button pops
 * it again. The stack, drillPathIndex and priorityCount are shared by all of these paths, and bind
 * resets drillPathIndex to the stack size.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.CsrDrillFilter
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord
import com.selsavan.taka.model.networkresponse.SchemaTableHeaderResponse
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.model.sumotable.SumoTableBuilder
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.CardViewStateUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.PageLayoutUtils
import com.selsavan.taka.util.TableUtils
import com.selsavan.taka.views.analyzer.Analyzer
import java.util.UUID

/**
 * View Holder class for Table cards.
 */
class TableCardViewHolder(binding: PageStackCardBinding) :
    BaseCardViewHolder(binding) {

    // The sumo table widget.  This can be reused or recycled
    private var sumoTable: SumoTable? = null

    // Helper to create a filter record adapter for a single column value
    private fun createAdapter(column: String, columnDisplayName: String, dataSourceId: String, value: String?, dataType: String): ColumnDataFilterRecord.Adapter =
        TableUtils.normalizeType(dataType).let { normalized ->
            ColumnDataFilterRecord.Adapter
                .Builder()
                .uniqueId(UUID.randomUUID().toString())
                .column(column)
                .columnDisplayName(columnDisplayName)
                .dataSourceId(dataSourceId)
                .values(value?.let { arrayOf(it) } ?: emptyArray())
                .isEnabled(true)
                .dataType(normalized)
                .operator(if ("string".equals(normalized, ignoreCase = true)) "IN" else "EQUALS")
                .lastModified((System.currentTimeMillis() / 1000).toInt())
                .build()
        }

    /**
     * Priority handed to each CsrDrillFilter built from a tapped value and then incremented, so
     * the first tap after a bind gets 0 and the next gets 1; bind resets it to 0.
     */
    private var priorityCount = 0

    // Callback for interacting with table cells: drills down to the next card in the drill path,
    // or adds or edits a filter for the tapped value otherwise
    private fun getFilterActionCallback() =
        SumoTable.FilterActionCallback { column, columnDisplayName, dataType, dataSourceId, value ->

            if (interaction?.type == "DRILL") {
                // The drill target is the drill path entry at drillPathIndex; a missing or empty
                // path, or an index past its end, falls back to the card's own id, which then ends
                // the callback below.
                var drillCardId: String? = null
                // The drill path URNs are parsed as a JSON string array with the application's
                // Gson.
                val drillPath = card?.drillPathURNsArray()?.let {
                    DomoApplication.getDefaultGson().fromJson(it, Array<String>::class.java)
                }
                // For example, with a two-entry path and drillPathIndex 2, takeIf yields null, so
                // drillCardId becomes the card's own id and no drill happens.
                drillCardId = drillPath?.takeIf {
                    it.isNotEmpty() && drillPathIndex < it.size
                }?.get(drillPathIndex) ?: card?.cardId()

                // In case there aren't any drill paths
                if (drillCardId == card?.cardId()) return@FilterActionCallback

                // Generate a new filter set
                val drillState = if (drillStack.size > 0) drillStack[0].drillState else cardViewState ?: CardViewState()
                // The drill filters below are added to this copy rather than to drillState, which
                // is either the most recent drill level (index 0) or the card's own state.
                val copyState = CardViewStateUtils.createDeepCopy(drillState)

                // Create a new filter with only this column and value
                val adapter = createAdapter(column!!, columnDisplayName!!, dataSourceId!!, value, dataType!!)
                val filter = ColumnFilter(adapter)
                // The filter is tagged with the current card's id, not the id of the drill card.
                filter.setCardURN(card?.cardId())

                // Add the new filter to the Card View State
                val filters = listOf(filter)
                // Merges the single-value filter into the copied state's existing filters.
                JavaAnalyzerUtils.addOrUpdateToExistingFilters(copyState, filters, "filter")

                // Now re-activate any slicers
                val slicers = Analyzer.getAllSlicers(copyState)
                // Slicers in the copied state are turned into filters and merged too, so they
                // still apply on the drill card.
                JavaAnalyzerUtils.addOrUpdateToExistingFilters(copyState, JavaAnalyzerUtils.convertSlicersToFilters(slicers.toTypedArray()), "filter")

                // Store this drill path
                if (drillCardId != null) {
                    // Order matters here: the push and the index increment must happen before
                    // setupTableImage, which shows undo from the stack size and chooses its save
                    // key from drillPathIndex > 0.
                    binding.pageCard.sharedCardChartView.let { chartView ->

                        // Add the new DrillState to the stack
                        drillStack.add(0, DrillState(drillCardId, copyState, false, ""))

                        // increment the drill path index for later
                        drillPathIndex++

                        // Save the new stack between drill paths
                        updateDrillState()

                        // Draw the table for the drill card
                        card?.let { it1 ->
                            setupTableImage(it1, copyState, drillCardId)
                        }

                        // Set after setupTableImage because setupDrillBack clears this tag; the
                        // tag marks which drill card the pending load belongs to.
                        binding.pageCard.sharedCardTitleDrawable.tag = drillCardId
                        // Kick off the card download
                        DomoApplication.getApplicationComponent().pageService.loadCards(drillCardId, false) {
                            // The loaded card is applied only if the tag still names this drill
                            // card, so a load finishing after another drill or an undo is ignored.
                            if (!itemView.activityOrNull().isGone && binding.pageCard.sharedCardTitleDrawable.tag == drillCardId) {
                                // Display the new card
                                val fullCard = ModelUtils.getCardAndFullJoinDataView(drillCardId)
                                // Keeps the full record of the drill card for the view holder.
                                drillCard = fullCard
                            }
                        }

                        // Drilling always leaves a level to back out of, so the undo button is
                        // shown.
                        binding.undoContainer.show()
                    }
                }
            } else if (value == null) {
                // No value tapped: ask the page to edit the filter for this column
                val pageFragment = pageInteractionListener?.get() as PageInteractivityEventListener?
                pageFragment?.onFilterEditRequest(column!!, columnDisplayName!!, dataType!!, dataSourceId!!)
            } else {
                // Not a drill interaction: add a filter for the tapped value
                val amount = value
                // Builds an EQUALS filter on the tapped column holding only the tapped value.
                val drillFilter = CsrDrillFilter().apply {
                    this.column = column
                    this.dataSourceId = dataSourceId
                    this.dateGrainFilter = false
                    this.operand = "EQUALS"
                    this.values = arrayOf(amount)
                    this.fiscal = false
                    this.priority = priorityCount++
                    this.columnType =  SchemaTableHeaderResponse.tableColumnTypeFromSchemaType(dataType!!)
                }
                // Drill link interactions open the link with these filters keyed by the card id,
                // or an empty key when there is no card; otherwise the filter goes to the page
                // listener together with the interaction's selected card URNs.
                val edmaDrill = CsrDrillFilters(arrayOf(drillFilter))
                if (isDrillDomoLinkInteraction) {
                    val filters = getFiltersFromDrill(edmaDrill)
                    openDrillLinkInteraction(mutableMapOf((card?.id() ?: "") to filters))
                } else {
                    card?.let {
                        val pageFragment = pageInteractionListener?.get() as PageInteractivityEventListener?
                        pageFragment?.addFilter(it.cardId(), edmaDrill, interaction?.selectedCardUrns, true)
                    }
                }
            }
        }

    /**
     * Helper function to get a unique id for the SumoTable instance
     */
    private fun getUniqueIdToSaveUnder(cardId: String?, dvs: CardViewState?): String {
        // Page filters count unless the card is a PageCardAndStatsViewRecord.Adapter whose
        // exclusions explicitly refuse them; null exclusions count as accepting.
        val usesPdpFilters = card !is PageCardAndStatsViewRecord.Adapter ||
                                (card as? PageCardAndStatsViewRecord.Adapter)?.exclusions()?.acceptFilters() != false
        val filters = if (usesPdpFilters) {
            FilterUtils.getAllFiltersFromViewState(dvs, null)
        } else {
            null
        }

        var dateRange: String? = null
        var dateGrain: String? = null
        // The date range and grain follow the same rule, using the date filter exclusion.
        val usesDateFilter = card !is PageCardAndStatsViewRecord.Adapter ||
                                (card as? PageCardAndStatsViewRecord.Adapter)?.exclusions()?.acceptDateFilter() != false
        if (usesDateFilter) {
            dateRange = CardUtils.getDateRangeFilterJson(dvs)
            dateGrain = dvs?.dateGrainInterval
        }

        // The key combines the card id with its filters, filter group ids, date range and grain,
        // so each drill filter set saves its data under its own id.
        return DynamicTable.getUniqueCardId(cardId, filters, Analyzer.filterGroupIds(dvs), dateRange, dateGrain, false)
    }

    /**
     * Destroys the sumo table when forced or when the table view was bound to a different card
     */
    private fun recycleSumoTable(tableCard: CardAndFullJoinDataView?, force: Boolean? = false) {
        // The view's tag records which card URN the current table was built for.
        val tableView = binding.pageCard.sharedCardPreviewTable
        val currentCardId = tableView.getTag(R.id.card_table_view_id)
        val newId = CardUtils.getCardUrn(tableCard)

        // The widget is torn down when forced, on a view that was never tagged, or when the new
        // card's URN differs; a rebind to the same card keeps it.
        if (force == true || currentCardId == null || !TextUtils.equals(currentCardId.toString(), newId)) {
            sumoTable?.let {
                it.destroy()
            }
            sumoTable = null
            tableView.setTag(R.id.card_table_view_id, newId)
            // Clears the stored instance and the adapter so the view keeps nothing from the
            // destroyed table.
            tableView.setTag(R.id.sumo_table_instance, null)
            tableView.adapter = null
        }
    }

    /**
     * Sets up functionality around backing out of drill states
     */
    private fun setupDrillBack() {
        // Undo is shown only while drilled and while this card is the active one.
        if (drillStack.size > 0 && isActive) {
            binding.undoContainer.show()
        } else {
            binding.undoContainer.hide()
        }

        // Clearing the tag makes any pending drill load fail the check in the drill callback, so
        // its result is dropped.
        binding.pageCard.sharedCardTitleDrawable.tag = null

        // Undo pops the top level and steps drillPathIndex back; with two levels, one tap leaves
        // one level and index 1, and the table redraws from the remaining top entry.
        binding.undoContainer.onClick {
            if (drillStack.size > 0) {
                drillPathIndex--
                drillStack.removeAt(0)
                updateDrillState()
                if (drillStack.size == 0) {
                    binding.undoContainer.hide()
                    // Back at the top level, the card is redrawn from its own view state under
                    // uniqueCardId.
                    drillCard = null

                    // No more drill path, reset our card
                    card?.let { currentCard ->
                        uniqueCardId?.let { cardId ->
                            setupTableImage(currentCard, cardViewState ?: CardViewState(), cardId)
                        }
                    }
                } else {
                    // Set up the previous drill level
                    val prevDrillState = drillStack[0]
                    // The previous level's card record becomes the current drill card.
                    drillCard = ModelUtils.getCardAndFullJoinDataView(prevDrillState.drillId)

                    // Re-render the image for the new drill state
                    card?.let { card ->
                        setupTableImage(card, prevDrillState.drillState, prevDrillState.drillId)
                    }
                }
            }
        }
    }

    /**
     * Loads table data and draws up the image
     */
    private fun setupTableImage(tableCard: CardAndFullJoinDataView, cardViewState: CardViewState?, uniqueCardId: String) {

        // Runs on every draw, so undo visibility and its click handler follow the current stack.
        setupDrillBack()

        // Nothing is drawn when the container has no activity.
        val activity = binding.pageCard.sharedCardPreviewTableContainer.activityOrNull() ?: return
        var dataSourceId: String? = null
        val firstSubscription = CardUtils.getFirstSubscription(tableCard)
        if (firstSubscription != null) {
            dataSourceId = firstSubscription.dataSourceId()
        }

        // Without a data source id from the first subscription there is no table to load, so the
        // branch below falls back to the thumbnail icon.
        if (!TextUtils.isEmpty(dataSourceId)) {

            binding.cardLoading.hide()
            binding.pageCard.sharedCardPreviewTable.let { tableView ->
                tableView.isNestedScrollingEnabled = true
                binding.pageCard.sharedCardPreviewTableContainer.show()
                // A widget is built only when none exists; recycleSumoTable clears it when the
                // card changes.
                if (sumoTable == null) {

                    // track whether dark mode is desired to pass to table builder
                    val isInverted = style?.let {
                        // With a style, the table is dark only if the style has no theme and
                        // either asks for dark mode or has no background color on a dark activity;
                        // without a style it follows the activity.
                        it.theme == null && (it.darkMode || (it.backgroundColor.isNullOrEmpty() && activity.isDarkMode))
                    } ?: run {
                        activity.isDarkMode
                    }

                    // Build sumoTable instance
                    sumoTable = SumoTableBuilder().context(activity).rowLimit(1000).applyFormatting(true)
                        .filterActionCallback(getFilterActionCallback()).hideRowNumbers(true).compactDisplay(true)
                        .isPageLayout(true).forceDrillable(true)
                        .isDarkMode(isInverted)
                        .build()
                }

                // Exclusions are passed only for page card records; other cards pass null.
                val exclusions = (card as? PageCardAndStatsViewRecord.Adapter)?.exclusions()

                // At the top level data is saved under uniqueCardId; inside a drill the key is
                // derived from the drill card id and its state, and the plain id is passed as the
                // next argument.
                val uniqueCardIdToSaveUnder = if (drillPathIndex > 0) getUniqueIdToSaveUnder(uniqueCardId, cardViewState) else uniqueCardId

                CardUtils.loadTableData(
                    true,
                    uniqueCardIdToSaveUnder,
                    if (drillPathIndex > 0) uniqueCardId else null,
                    false,
                    tableCard,
                    cardViewState,
                    object : NetworkObserver(activity, binding.pageCard.sharedCardPreviewTableContainer) {
                        // Shows the updating text when the load starts.
                        override fun start() {
                            super.start()
                            this@TableCardViewHolder.showUpdatingText()
                        }

                        override fun finish() {
                            super.finish()
                            // Hiding is posted to the main looper, so the view change runs on the
                            // main thread whichever thread ends the load.
                            Handler(Looper.getMainLooper()).post { this@TableCardViewHolder.hideUpdatingContainer() }
                        }

                        override fun error() {
                            super.error()
                            Handler(Looper.getMainLooper()).post { this@TableCardViewHolder.hideUpdatingContainer() }
                        }

                        override fun cancel() {
                            super.cancel()
                            Handler(Looper.getMainLooper()).post { this@TableCardViewHolder.hideUpdatingContainer() }
                        }
                    },
                    CardLoadContext(
                        "android_detail",
                        null,
                        "initial_load"
                    ), 
                    exclusions,
                    itemView.resources.defaultLocale, null
                )
                // Binds the table under the same key the data was loaded under, so it reads that
                // data.
                sumoTable?.bind(uniqueCardIdToSaveUnder, dataSourceId, tableView, true)
            }
        } else {
            // Reached when no data source id exists, as noted above.
            showIcon(R.drawable.ic_table_thumbnail)
            binding.pageCard.sharedCardPreviewTableContainer.hide()
        }
    }

    /** Helper function used when a drill path state changes; hands the drill stack to the page listener. */
    private fun updateDrillState() {
        // Nothing is sent when there is no card or the page listener is gone.
        card?.let {
            val pageFragment = pageInteractionListener?.get() as PageInteractivityEventListener?
            pageFragment?.updateDrillStack(it.cardId(), drillStack)
        }
    }

    override fun bind(tableCard: CardAndFullJoinDataView, filterView: FilterView?) {
        super.bind(tableCard, filterView)
        // The base bind decides whether a redraw is needed; when it is not, nothing below runs.
        if (!shouldRebind) {
            return
        }
        // will be most recent if still drilling, or 0 if drill has been reset
        priorityCount = 0
        // Equal to the stack size, so the next drill picks the path entry after the current
        // levels; two stored levels give index 2.
        drillPathIndex = drillStack.size
        // Restores the chart and view state of the most recent drill level.
        drillStack.getOrNull(0)?.let {
            chartState = it.chartState
            cardViewState = it.drillState
        }

        if (isActive && allowInteractions) {
            if (drillStack.size > 0) {
                binding.undoContainer.show()
            }
            setActiveIndicator()
        } else {
            binding.cardOverlay.show()
            removeActiveIndicator()
        }

        // The card opens on tap when the interaction opts out of the compact default or is a
        // details interaction; no interaction means false.
        val defaultToOpenCard = interaction?.let {
            it.compactInteractionDefault == false || it.type == PageLayoutService.DETAILS
        } ?: false

        val viewState = cardViewState ?: CardViewState()

        // A tap is handled by the first match: open card, open link, clear the active element for
        // disabled interactions, open card when interactions are off, else make this card active.
        binding.cardOverlay.onClick {
            if (defaultToOpenCard) {
                openCard(this)
            } else if (shouldOpenLinkInteractionOnClick) {
                PageLayoutUtils.openLink(itemView, interaction!!,
                    (pageInteractionListener?.get() as PageInteractivityEventListener?)?.updatedPageFilters,
                    (pageInteractionListener?.get() as PageInteractivityEventListener?)?.pageDataAppId,
                    (pageInteractionListener?.get() as PageInteractivityEventListener?)?.updatedVariables
                )
            } else if ("DISABLED" == interaction?.type) {
                (pageInteractionListener?.get() as PageInteractivityEventListener?)?.setActiveElement(null, null, null)
            } else if (!allowInteractions) {
                openCard(this)
            } else {

                // When another element is active, the tap only clears it and this card does not
                // become active.
                if ((pageInteractionListener?.get() as PageInteractivityEventListener?)?.hasActiveElement() == true) {
                    (pageInteractionListener?.get() as PageInteractivityEventListener?)?.setActiveElement(null, null, null)
                    return@onClick
                }

                setActiveIndicator()
                (pageInteractionListener?.get() as PageInteractivityEventListener?)?.setActiveElement(tableCard, null, this@TableCardViewHolder)

                if (drillStack.size > 0) {
                    binding.undoContainer.show()
                }
                // Marks this card active, which setupDrillBack needs before it will show undo.
                isActive = true
            }
        }

        // In case this card is being bound to a different card than it was previously.
        recycleSumoTable(tableCard)

        // The table is reused or recycled just above; the redraw then uses the top drill level if
        // any, else the stored view state under uniqueCardId.
        if (drillStack.size > 0) {
            // Set up whatever drill path is currently active during bind
            drillStack[0].let { prevDrillState ->
                drillCard = ModelUtils.getCardAndFullJoinDataView(prevDrillState.drillId)
                // Re-render the image for the new drill state
                card?.let { card ->
                    setupTableImage(card, prevDrillState.drillState, prevDrillState.drillId)
                }
            }
        } else {
            // Load up the image based on whatever data state we have stored in the Card View State
            uniqueCardId?.let { uniqueCardId ->
                setupTableImage(tableCard, viewState, uniqueCardId)
            }
        }
    }

    /**
     * Drops the active look and hides the options and undo controls; the drill stack itself is
     * left as it is.
     */
    override fun clearActiveState() {
        isActive = false
        removeActiveIndicator()
        binding.optionsIcon.hide()
        binding.undoContainer.hide()
    }

    override fun recycle() {
        super.recycle()
        // Forces the widget to be destroyed whatever card the view was tagged with.
        recycleSumoTable(null, true)
    }

    fun removeActiveIndicator() {
        (binding.cardColorContainer.background as? GradientDrawable)?.let {
            // A stroke width of 0 removes the active border drawn on the card background.
            it.setStroke(0, itemView.context.getColor(R.color.brand))
        }
        // Disabled interactions keep the overlay hidden.
        if ("DISABLED" != interaction?.type) {
            binding.cardOverlay.show()
        }
    }
}
