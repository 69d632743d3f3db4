/*
 * Binds one chart card in a page stack: it draws the chart through the shared chart view, asks the
 * card service for a render sized in dp, and reacts to filter, date-filter and unzoom events
 * coming back from the renderer. A drill stack holds the drill levels, and its head (index 0) is
 * the level on screen; drill events push onto it and the undo button pops it or resets zoom. Chart
 * and drill state are saved and pushed to the page interaction listener whenever they change.
 * `bind` must restore state from the stack head before `loadCSR`, which defers the render until
 * the view has a size.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.events.LoadDrillEvent
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.CsrApplyDateFilter
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.Palette
import com.selsavan.taka.model.ThemeValue
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardViewStateUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.analyzer.Analyzer
import com.selsavan.taka.views.csr.Renderer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.util.UUID
import json.GsonProvider
import okhttp3.internal.toHexString
import theme.BackgroundColor
import theme.ColorReference
import theme.FontReference
import theme.Info
import theme.TableColors
import theme.TableOverrideColors
import theme.TableStyle
import timber.log.Timber
import unnamed.ThemeUtils
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark

/**
 * The chart is drawn inside `binding.pageCard.sharedCardChartView`, and most methods read or write
 * the drill and zoom fields of the base holder.
 */
class ChartCardViewHolder(binding: PageStackCardBinding) : BaseCardViewHolder(binding) {

    /**
     * Pixels per dp for the current display. For example, at a density of 2.75 it is 2.75, so a
     * chart view 1100 px wide is sent to the service as 400.
     */
    val scale: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, itemView.resources.displayMetrics)
    }

    /**
     * The unzoom listener is always installed, but the chart is made interactive and given a
     * card-bus listener only when the interaction type is not "DRILL".
     */
    internal fun enableChartView() {
        val chartView = binding.pageCard.sharedCardChartView
        //do not remove this cardbus listener. Make interactive in canvas
        if (interaction?.type != "DRILL") {
            chartView.isInteractiveMode = true
            chartView.cardBusEventListener = Renderer.CardBusEventListener { event: String? ->
                if (event?.contains("applyfilters") == true) {
                    try {
                        // The soft keyboard is hidden first, so it does not stay open over the
                        // page while the filters are applied.
                        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                        val filter = GsonProvider.gson.fromJson(event, CsrDrillFilters::class.java)
                        // For drill-link interactions the parsed filters go to the drill link,
                        // keyed by the card id, instead of being added as page filters.
                        if (isDrillDomoLinkInteraction) {
                            openDrillLinkInteraction(mutableMapOf(card?.id().orEmpty() to getFiltersFromDrill(filter)))
                        } else {
                            card?.let {
                                // The chart state is captured before the filter is added, so the
                                // listener holds the view's current state when it refilters.
                                updateChartState()
                                // Filter cards never become the active element, and the last
                                // argument to `addFilter` is true only for non-filter cards.
                                if (!CardTypeUtil.isFilterCard(it)) pageInteractionListener?.get()?.setActiveElement(it, null, this)
                                pageInteractionListener?.get()?.addFilter(it.cardId(), filter, interaction?.selectedCardUrns, !CardTypeUtil.isFilterCard(card))
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        Timber.w("got an event from phoenix that could not be parsed: $event")
                    }
                } else if (event?.contains("applydatefilter") == true) {
                    KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                    // The date range is applied page-wide with this card's date grain.
                    // `overrideDateRange` is then set, but only when a page id is present.
                    val filter = DomoApplication.getDefaultGson().fromJson(event, CsrApplyDateFilter::class.java)
                    pageId?.let {
                        PageFragment.applyDateFilters(it, filter.dateRangeFilter, true, cardViewState?.dateGrainInterval)
                        cardViewState?.overrideDateRange = true
                    }
                }
            }
        }
        val csrRenderer = chartView.renderer
        // The callback receives the new zoom flag and acts only when it differs from the current
        // `isZoomed`, so repeated reports do nothing.
        csrRenderer.unzoomEventListener = Renderer.UnzoomEventListener {
            if (isZoomed!= it) {
                isZoomed = it
                // The undo button hides only at drill depth 0, and only when the chart is unzoomed
                // with an empty stack or the card is inactive. Every other change shows it.
                if ((
                        !it && drillStack.size <= 0)
                    || !isActive
                ) {
                    if (drillPathIndex == 0) {
                        binding.undoContainer.hide()
                    }
                } else {

                    binding.undoContainer.show()
                }
                // Each zoom change is saved through `updateChartState`, into the stack head when
                // drilling or into `chartState` otherwise.
                updateChartState()
            }
        }
    }

    /**
     * This is a getter, so every access builds a new handler around this holder; `loadChart` takes
     * one per render request.
     */
    private val chartInfoCallback: CardService.ChartInfoCallback
        get() = ChartInfoCallbackHandler(this)


    /**
     * Builds the table colour overrides from the theme. The card background is resolved first, and
     * its hex form is the fallback for the header, row, total and subtotal backgrounds. Whether
     * each resolved background is dark decides the contrast flag used for that section's font
     * colour.
     */
    private fun getTableOverrideColors(): TableOverrideColors {
        val cardBackgroundColor = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.backgroundColor, style?.pageBackgroundColor, style?.theme?.colors)
        // Drops the alpha byte. For example, 0xFF1A2B3C becomes "ff1a2b3c" and then "1a2b3c"; a
        // value with zero alpha such as 0x00123456 is padded to "00123456" before the cut, giving
        // "123456".
        val hexBackground = cardBackgroundColor.toHexString().padStart(8, '0').substring(2)

        val headerBgColor = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.headerBackgroundColor, hexBackground, style?.theme?.colors)
        PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.alternatingRowColor, hexBackground, style?.theme?.colors)
        val rowColor1 = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.rowColor, hexBackground, style?.theme?.colors)
        val totalRowBgColor = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.totalRowBackgroundColor, hexBackground, style?.theme?.colors)
        val subtotalBgColor = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.subtotalRowBackgroundColor, hexBackground, style?.theme?.colors)

        // The alternating row colour is used only when the theme enables it. Otherwise it is null
        // here and ends up as `BackgroundColor("")`.
        val colorBackgroundAlt = if (style?.themeStyle?.alternatingRowColorEnabled == true) {
            val alternatingRowColor = style?.themeStyle?.alternatingRowColor
            style?.theme?.colors?.let {
                BackgroundColor(ColorThemeValue.getColorFromReference(it, alternatingRowColor?.value, alternatingRowColor?.opacity).orEmpty())
            }
        } else null

        val rowColor = style?.themeStyle?.rowColor
        val colorBackground = style?.theme?.colors?.let {
            BackgroundColor(ColorThemeValue.getColorFromReference(it, rowColor?.value, rowColor?.opacity).orEmpty())
        }

        //if background color is dark, we want text to be light and vice versa

        val borderColor = style?.themeStyle?.tableBorderColor
        val fontColor = style?.themeStyle?.fontColor

        val colors = style?.theme?.colors
        // The fourth argument is true when the resolved row background is not dark. Both colours
        // become empty strings when the theme has no colours or the style has no value.
        val colorSet = TableColors(
            color = colors?.let { c ->
                fontColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity, !rowColor1.isDark()) }
            }.orEmpty(),
            borderColor = colors?.let { c ->
                borderColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity) }
            }.orEmpty()
        )

        val totalRowFontColor = style?.themeStyle?.totalRowFontColor
        val totalRowBackgroundColor = style?.themeStyle?.totalRowBackgroundColor

        val totalRowFontRef = style?.themeStyle?.totalRowFont?.value

        //get total row info, based on above details
        val totalRowColors = style?.theme?.colors
        // A font is looked up by id among the theme fonts only when theme colours and a font
        // reference both exist. Otherwise size falls back to 12 dp in pixels, weight to 400 and
        // style to empty.
        val totalRowFontedStyle = if (totalRowColors != null && totalRowFontRef != null) {
            style?.theme?.fonts?.firstOrNull { it.id == totalRowFontRef }
        } else null
        val totalRowInfo = Info (
            color = totalRowColors?.let { c ->
                totalRowFontColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity, !totalRowBgColor.isDark()) }
            }.orEmpty(),
            backgroundColor = totalRowColors?.let { c ->
                totalRowBackgroundColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity) }
            }.orEmpty(),
            fontSize = totalRowFontedStyle?.size ?: 12f.dpToPx().toInt(),
            fontWeight = totalRowFontedStyle?.weight ?: 400,
            fontStyle = totalRowFontedStyle?.style.orEmpty()
        )

        //get subtotal row info, based on above details
        val subtotalRowFontColor = style?.themeStyle?.subtotalRowFontColor
        val subtotalRowBackgroundColor = style?.themeStyle?.subtotalRowBackgroundColor

        val subtotalRowFontRef = style?.themeStyle?.subtotalRowFont?.value
        val subtotalColors = style?.theme?.colors
        val subtotalFontedStyle = if (subtotalColors != null && subtotalRowFontRef != null) {
            style?.theme?.fonts?.firstOrNull { it.id == subtotalRowFontRef }
        } else null
        val subtotalInfo = Info (
            color = subtotalColors?.let { c ->
                subtotalRowFontColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity, !subtotalBgColor.isDark()) }
            }.orEmpty(),
            backgroundColor = subtotalColors?.let { c ->
                subtotalRowBackgroundColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity) }
            }.orEmpty(),
            fontSize = subtotalFontedStyle?.size ?: 12f.dpToPx().toInt(),
            fontWeight = subtotalFontedStyle?.weight ?: 400,
            fontStyle = subtotalFontedStyle?.style.orEmpty()
        )

        //get header info, based on those details
        val headerFontColor = style?.themeStyle?.headerFontColor
        val headerBackgroundColor = style?.themeStyle?.headerBackgroundColor

        val headerFontRef = style?.themeStyle?.headerFont?.value
        val headerColors = style?.theme?.colors
        val headerFontedStyle = if (headerColors != null && headerFontRef != null) {
            style?.theme?.fonts?.firstOrNull { it.id == headerFontRef }
        } else null
        val headerInfo = Info (
            color = headerColors?.let { c ->
                headerFontColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity, !headerBgColor.isDark()) }
            }.orEmpty(),
            backgroundColor = headerColors?.let { c ->
                headerBackgroundColor?.let { ColorThemeValue.getColorFromReference(c, it.value, it.opacity) }
            }.orEmpty(),
            fontSize = headerFontedStyle?.size ?: 12f.dpToPx().toInt(),
            fontWeight = headerFontedStyle?.weight ?: 400,
            fontStyle = headerFontedStyle?.style.orEmpty()
        )

        // Rows with no theme colours get empty `BackgroundColor` values, not null.
        return TableOverrideColors(
            table = colorSet,
            tableRow = colorBackground ?: BackgroundColor(""),
            alternatingRowColor = colorBackgroundAlt ?: BackgroundColor(""),
            tableHeader = headerInfo,
            tableTotalRow = totalRowInfo,
            tableSubtotalRow = subtotalInfo
        )
    }

    /**
     * Resets the shared chart view and then renders either the card or its current drill level.
     * The view is recycled and made INVISIBLE, which keeps its place in the layout so its size can
     * still be measured, and it is tagged with the card id.
     */
    private fun loadCSR(chartCard: CardAndFullJoinDataView,
                        cardViewState: CardViewState) {
        binding.pageCard.sharedCardPreviewImageContainer.show()
        val chartView = binding.pageCard.sharedCardChartView
        chartView.recycle()
        chartView.visibility = View.INVISIBLE
        chartView.tag = chartCard.id()
        // If the view already has a size, it renders now. At drill depth 0 it renders the card
        // itself; deeper than that it renders the stack head, which is the newest drill level.
        if (chartView.width > 0 && chartView.height > 0) {
            if(drillPathIndex == 0){
                loadChart(chartCard.id(), cardViewState)
            } else {
                val drillState = drillStack[0]
                loadChart(drillState.drillId, drillState.drillState)
                drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                binding.pageCard.sharedCardTitleDrawable.tag = drillState.drillId
                // The title tag set just before this call is checked when the cards arrive. If a
                // newer drill or `setupDrillBack` changed the tag, or the activity is gone, the
                // result is ignored.
                DomoApplication.getApplicationComponent().pageService.loadCards(drillState.drillId, false) {
                    if (!itemView.activityOrNull().isGone && binding.pageCard.sharedCardTitleDrawable.tag == drillState.drillId) {
                        drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                    }
                }
            }

        } else {
            // Each call stores a fresh token on the view, so a deferred render can tell whether a
            // later `loadCSR` has replaced it.
            val uniqueInstanceToken = UUID.randomUUID().toString()
            chartView.setTag(R.id.unique_instance_tag, uniqueInstanceToken)
            // If layout has not happened yet, it waits for the next layout pass. The listener
            // removes itself first, so it fires only once.
            if (!ViewCompat.isLaidOut(chartView) || chartView.isLayoutRequested) {
                chartView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Another load replaced the tag; let that one do the work
                        if (view.getTag(R.id.unique_instance_tag) != uniqueInstanceToken) return
                        if(drillPathIndex == 0){
                            loadChart(chartCard.id(), cardViewState)
                        } else {
                            val drillState = drillStack[0]
                            loadChart(drillState.drillId, drillState.drillState)
                            drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                            binding.pageCard.sharedCardTitleDrawable.tag = drillState.drillId
                            DomoApplication.getApplicationComponent().pageService.loadCards(drillState.drillId, false) {
                                if (!itemView.activityOrNull().isGone && binding.pageCard.sharedCardTitleDrawable.tag == drillState.drillId) {
                                    drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                                }
                            }
                        }
                    }
                })
            } else if (chartView.getTag(R.id.unique_instance_tag) != uniqueInstanceToken) {
                // The tag is already something else. Let that other
                // instance do the work.
            } else {

                // The view is laid out but has a zero width or height, and the render is requested
                // anyway with those sizes.
                if(drillPathIndex == 0){
                    loadChart(chartCard.id(), cardViewState)
                } else {
                    val drillState = drillStack[0]
                    loadChart(drillState.drillId, drillState.drillState)
                    drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                    binding.pageCard.sharedCardTitleDrawable.tag = drillState.drillId
                    DomoApplication.getApplicationComponent().pageService.loadCards(drillState.drillId, false) {
                        if (!itemView.activityOrNull().isGone && binding.pageCard.sharedCardTitleDrawable.tag == drillState.drillId) {
                            drillCard = ModelUtils.getCardAndFullJoinDataView(drillState.drillId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a render of card or drill `id` with `cardViewState`. Filters become slicers with
     * legacy operator names, the loading indicator is shown, and the theme's text colour, font and
     * palette travel in the packet. Callers re-rendering after a drill or undo pass
     * "filter_update" as the trigger.
     */
    internal fun loadChart(id: String, cardViewState: CardViewState, trigger: String = "initial_load") {
        val chartView = binding.pageCard.sharedCardChartView
        val filtersAsSlicers = Analyzer.filtersFor(cardViewState, false)?.toTypedArray()
        FilterUtils.forceLegacyOperatorNameOnColumnFilter(filtersAsSlicers)
        binding.cardLoading.show()
        val cardLoadContext = CardLoadContext("android_page", null, trigger)
        val font = chartFont
        val colorPalette = style?.theme?.chartColorPalette
        val charPacket  =  ChartPacket(textColor = chartTextColor, scaleLineColor = chartTextColor,
            transparent = true,
            fontFamily = font?.family, fontStyle = font?.style, fontWeight = font?.weight,
            palette = Palette(id = colorPalette?.id, type = colorPalette?.type))
        DomoApplication.getApplicationComponent().cardService
            .loadChartRender(
                id, true, filtersAsSlicers, cardViewState,
                (chartView.width / scale).toInt(),
                (chartView.height / scale).toInt(),
                chartInfoCallback, true, showSummaryNumberOnly(), uniqueCardId, cardLoadContext, charPacket, itemView.resources.defaultLocale
            )
    }

    /**
     * Sets the undo button's visibility and its click action. It shows while the card is active
     * with drill levels, and hides only when the card is not zoomed. Clearing the title tag makes
     * any pending drill `loadCards` callback ignore its result.
     */
    internal fun setupDrillBack() {
        if (drillStack.isNotEmpty() && isActive){
            binding.undoContainer.show()
        } else if (isZoomed != true) {
            binding.undoContainer.hide()
        }
        binding.pageCard.sharedCardTitleDrawable.tag = null
        binding.undoContainer.onClick {
            // Zoom is undone first. The graph's series filter is reset, the card-bus filters are
            // applied again and the renderer is redrawn, while the drill stack is left unchanged.
            if (this@ChartCardViewHolder.isZoomed == true){
                val renderer = binding.pageCard.sharedCardChartView.chart
                if (renderer != null) {
                    val graph = renderer.findGraph()
                    if (graph != null) {
                        graph.resetSeriesFilter()
                        renderer.applyCardBusFilters(graph.label)
                    }
                }
                binding.pageCard.sharedCardChartView.renderer.invalidate()
            } else if (!drillStack.isNullOrEmpty()) {
                // Popping a drill level lowers the depth and removes the head. The new head is
                // re-rendered, or, when the stack is empty, the base card is rendered with its own
                // view state and `drillCard` is cleared.
                drillPathIndex--
                drillStack.removeAt(0)
                updateDrillState()
                if (drillStack.isEmpty()) {
                    binding.undoContainer.hide()
                    drillCard = null
                    card?.let {
                        loadChart(it.id(), cardViewState ?: CardViewState(), "filter_update")
                    }
                } else {
                    val dState = drillStack[0]
                    drillCard = ModelUtils.getCardAndFullJoinDataView(dState.drillId)
                    loadChart(dState.drillId, dState.drillState, "filter_update")
                }
            }
        }
    }

    /**
     * Wraps the theme style together with this holder for the table override call in
     * `updateChartStateWithThemeStyles`.
     */
    private fun toSynergyStyles(themeStyle: ContentStyles?): TableStyle = SynergyTableStyle(this, themeStyle)



    /**
     * Returns null, after logging, if building the state throws, and also when no chart is
     * attached.
     */
    private fun getCurrentChartState(): String? {
        return try {
            binding.pageCard.sharedCardChartView.chart?.buildStateJson()
        } catch (e: Exception) {
            Timber.wtf(e, "Exception getting chart state")
            return null
        }
    }

    /**
     * With no drill levels the state goes to `chartState` and is pushed with the zoom flag. When
     * drilling it goes into the stack head instead, where a null state keeps the head's earlier
     * state and the zoom flag is always updated.
     */
    private fun updateChartState(){
        if (drillStack.size == 0){
            chartState = getCurrentChartState()
            card?.let {
                pageInteractionListener?.get()?.updateChartState(it.cardId(), chartState, isZoomed == true)
            }
        } else {
            //update drill state with new info and call drill
            drillStack[0].isZoomed = isZoomed == true
            val newState = getCurrentChartState()
            if (newState != null){
                drillStack[0].chartState = newState
            }
            updateDrillState()
        }
    }

    /**
     * Sends the whole stack to the listener, keyed by the base card's id rather than the drill
     * card's.
     */
    private fun updateDrillState(){
        card?.let {
            pageInteractionListener?.get()?.updateDrillStack(it.cardId(), drillStack)
        }
    }

    /**
     * The base bind decides `shouldRebind`. Details are shown when the compact default is
     * explicitly false or the interaction type is DETAILS.
     */
    override fun bind(chartCard: CardAndFullJoinDataView, filterView: FilterView?) {
        super.bind(chartCard, filterView)
        if (!shouldRebind) return

        val showDetails = interaction?.compactInteractionDefault == false || interaction?.type == PageLayoutService.DETAILS

        // An inactive card gets the overlay, except a filter card when details are not shown.
        if(!isActive && (!CardTypeUtil.isFilterCard(chartCard) || showDetails)){
            binding.cardOverlay.show()
        }
        binding.undoContainer.hide()
        // The depth is restored from the stack size; for example, a stack of two saved levels
        // gives a depth of 2.
        drillPathIndex = drillStack.size
        val stackedState = drillStack.getOrNull(0)
        // The head's zoom, chart state and view state replace the card's own, so `loadCSR` renders
        // the drill level last shown.
        if (stackedState != null){
            isZoomed = stackedState.isZoomed
            chartState = stackedState.chartState
            cardViewState = stackedState.drillState
        }
            loadCSR(chartCard, cardViewState ?: CardViewState())

        binding.pageCard.sharedCardChartView.hoverEnabled = false
        binding.cardOverlay.onClick(CardOverlayClickListener(showDetails, this, chartCard))

        // An active non-filter card gets the active indicator, and shows undo when it is zoomed or
        // drilled.
        if (isActive && !CardTypeUtil.isFilterCard(chartCard)) {
            setActiveIndicator()
            if(isZoomed == true || drillStack.size > 0){
                binding.undoContainer.show()
            }
        } else {
            removeActiveIndicator()
        }

    }

    /**
     * While the card is still active, chart state and page filters are saved before the active
     * flag is cleared and the controls are hidden.
     */
    override fun clearActiveState() {
        if (isActive == true && card != null){
            updateChartState()
            updatePageFilters()
        }
        isActive = false
        removeActiveIndicator()
        binding.optionsIcon.hide()
        binding.undoContainer.hide()
    }

    /**
     * A null value or null fields become empty strings, while opacity stays nullable.
     */
    fun getColorReference(color: ThemeValue?): ColorReference {
        return ColorReference(
            value = color?.value.orEmpty(),
            type = color?.type.orEmpty(),
            opacity = color?.opacity
        )
    }

    fun getFontReference(font: ThemeValue?): FontReference {
        return FontReference(
            value = font?.value.orEmpty(),
            type = font?.type.orEmpty()
        )
    }


    /**
     * A stroke width of 0 removes the active border. The overlay comes back unless the card is a
     * filter card or its interaction type is "DISABLED".
     */
    fun removeActiveIndicator() {
        val cardBackground = binding.cardColorContainer.background as? GradientDrawable
        cardBackground?.setStroke(0, itemView.context.getColor(R.color.brand))
        if (!CardTypeUtil.isFilterCard(card) && interaction?.type != "DISABLED"){
            binding.cardOverlay.show()
        }
    }

    override fun recycle() {
        super.recycle()
        binding.pageCard.sharedCardChartView.recycle()
    }

    /**
     * Handles a drill only for "DRILL" interactions. The next card URN is taken from the card's
     * JSON drill-path array at the current depth: with [a, b] and depth 0 it is a, while at depth
     * 2 it falls back to the card's own id and the method returns.
     */
    fun onLoadDrillEvent(loadDrillEvent: LoadDrillEvent) {
        if (interaction?.type == "DRILL") {
            val drillArray =
                card?.drillPathURNsArray()?.let { it ->
                    DomoApplication.getDefaultGson()
                        .fromJson(it, Array<String>::class.java)
                }
            val drillCardURN = if (drillArray != null && drillArray.isNotEmpty() && drillArray.size > drillPathIndex) drillArray[drillPathIndex] else card?.cardId()
            if (drillCardURN == card?.cardId()) return
            // Starts from the head's state when already drilling, or else from the card's state. A
            // deep copy keeps the previous level's state unchanged.
            val drillState = if (drillStack.size > 0) drillStack[0].drillState else this.cardViewState ?: CardViewState()
            val newDrillState = CardViewStateUtils.createDeepCopy(drillState)
            // Every drill filter is tagged with the base card's URN before it is merged in as a
            // "filter".
            val columnFilter = (loadDrillEvent.drillFilters?.toList() ?: emptyList()).also { columnFilters ->
                columnFilters.forEach { it.setCardURN(card?.cardId()) }
            }
            JavaAnalyzerUtils.addOrUpdateToExistingFilters(newDrillState, columnFilter, "filter")
            // The existing slicers are turned into column filters and merged as well.
            val cardSlicers = Analyzer.getAllSlicers(newDrillState)
            val slicersAsColumnFilter = JavaAnalyzerUtils.convertSlicersToFilters(cardSlicers.toTypedArray())
            JavaAnalyzerUtils.addOrUpdateToExistingFilters(newDrillState, slicersAsColumnFilter, "filter")
            if (drillCardURN != null) {
                // The new level goes on the front of the stack, unzoomed and with an empty chart
                // state, and the depth is raised by one.
                drillStack.add(0, DrillState(drillCardURN, newDrillState, false, "")) // Put in new drill state
                drillPathIndex++
                updateDrillState()
                loadChart(drillCardURN, newDrillState, "filter_update")
                // The title tag marks which drill the `loadCards` callback belongs to; the
                // callback drops stale results.
                binding.pageCard.sharedCardTitleDrawable.tag = drillCardURN

                DomoApplication.getApplicationComponent().pageService.loadCards(drillCardURN, false) {
                    val activity = itemView.activityOrNull()
                    if (activity.isGone)
                        return@loadCards

                    if (binding.pageCard.sharedCardTitleDrawable.tag != drillCardURN) return@loadCards
                    val drillCard = ModelUtils.getCardAndFullJoinDataView(drillCardURN)
                    this.drillCard = drillCard
                }
                binding.undoContainer.show()
            }
        }
    }

    /**
     * Passes `drillCard` to `setupHeader`; it is null when no drill level is loaded.
     */
    fun updateHeader() {
        setupHeader(drillCard)
    }

    /**
     * @return the current chart state with the theme style overrides merged in
     */
    fun updateChartStateWithThemeStyles(): String {
        // A null or blank state is treated as an empty JSON object.
        val currentChartState = chartState.let {
            if (it.isNullOrBlank()) "{}" else it
        }
        val chartJson = JsonParser.parseString(currentChartState).asJsonObject
        var csrStyles : JsonElement? = null

        // Overrides come only from a theme style. A card that is both a Phoenix table and a filter
        // card gets the selector overrides, because that assignment comes second.
        style?.themeStyle?.let { style ->
            if(CardTypeUtil.isPhoenixTable(card)){
                val synergyStyles = toSynergyStyles(style)
                csrStyles = DomoApplication.getDefaultGson().toJsonTree(ThemeUtils().getTablePhoenixOverrides(synergyStyles, getTableOverrideColors()))
            }
            if(CardTypeUtil.isFilterCard(card)){
                csrStyles = DomoApplication.getDefaultGson().toJsonTree(ThemeUtils().getSelectorOverrides(getControlColor()))
            }
            // Override keys are merged into an existing "overrides" object, and a key already
            // there is replaced. For example, {"a":1} merged with {"a":2,"b":3} gives
            // {"a":2,"b":3}.
            csrStyles?.let{ SynergyStyles ->
                if(chartJson.has(CHART_OVERRIDES)){
                    chartJson.get(CHART_OVERRIDES).asJsonObject.also { overRides ->
                        SynergyStyles.asJsonObject.entrySet()
                            .forEach { overRides.add(it.key, it.value) }
                    }
                } else {
                    chartJson.add(CHART_OVERRIDES, SynergyStyles)
                }
            }
        }
        return chartJson.toString()
    }

    /**
     * Resolves the theme accent colour, or returns an empty string when the theme has no colours.
     */
    private fun getControlColor(): String {
        val accentColor = style?.themeStyle?.accentColor
        return style?.theme?.colors?.let { colors ->
            ColorThemeValue.getColorFromReference(colors, accentColor?.value, accentColor?.opacity)
        }.orEmpty()
    }

    companion object {
        /**
         * The key in the chart state JSON under which theme overrides are stored.
         */
        const val CHART_OVERRIDES = "overrides"
    }
}
