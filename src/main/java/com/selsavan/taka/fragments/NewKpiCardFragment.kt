/*
 * Shows one KPI card as a rendered chart, with an optional data table, a chart type picker, and
 * date or snapshot annotations. onCardUpdated is the entry point: it stores the card and asks the
 * card service for a render, and map cards first wait for the chart view's size. Results come back
 * through NewKpiCardChartInfoCallback, which calls setupChartView to build a ChartController and
 * load the response. Chart state survives recreation through the saved instance state; the
 * fragment listens on the event bus only between onResume and onPause.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.input.input
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentNewKpiCardBinding
import com.selsavan.taka.events.LoadDrillEvent
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.getHighestParentFragment
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.model.sumotable.SumoTableBuilder
import com.selsavan.taka.services.AnnotationService
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.views.AnnotationColorPicker
import com.selsavan.taka.views.analyzer.Analyzer
import com.selsavan.taka.views.csr.Renderer
import com.inqbarna.tablefixheaders.DomoTableLayout
import com.squareup.otto.Subscribe
import app.map.ChartController
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

class NewKpiCardFragment : NewCardFragment<FragmentNewKpiCardBinding>(FragmentNewKpiCardBinding::class.java) {

    @Inject
    lateinit var cardService: CardService

    @Inject
    lateinit var annotationService: AnnotationService

    /**
     * Comes from the view stub the first time the table is shown and stays null until then.
     */
    private var tableView: DomoTableLayout? = null
    /**
     * Replaced on each buildTable call; the old one is destroyed first, and the current one is
     * destroyed in onDestroy.
     */
    private var sumoTable: SumoTable? = null
    /**
     * Kept so exitAnnotationMode can hide the text entry dialog.
     */
    private var annotationDialog: MaterialDialog? = null

    /**
     * Passed to setupChartView by the render callbacks; set in onCreate from saved state or from
     * the card view state.
     */
    internal var chartState: String? = null

    /**
     * Last successful render response, reused by invalidateChartView to redraw without a new
     * request.
     */
    internal var chartRenderData: ChartRenderResponse? = null
    /**
     * Flipped only by toggleTableView; while true, each onCardUpdated for a non-map card rebuilds
     * the table.
     */
    var showingTable: Boolean = false
    /**
     * Latest card passed to onCardUpdated; while it is null, hasCardChanged returns true.
     */
    internal var card: CardAndFullJoinDataView? = null

    /**
     * Creates a new callback on every access, so each render request gets its own instance.
     */
    private val chartInfoCallback: CardService.ChartInfoCallback
        get() = NewKpiCardChartInfoCallback(this)


    /**
     * Read lazily from the arguments written by newInstance; requireArguments throws if the
     * fragment has no arguments.
     */
    val chartPacket: ChartPacket? by lazy { requireArguments().getParcelable<ChartPacket>(ARG_CHART_PACKET) }

    /**
     * Null when there is no binding or no chart controller yet.
     */
    val currentChartState: String?
        get() = binding?.chartView?.chart?.buildStateJson()

    /**
     * Destroys any previous table and builds a new one limited to 1000 rows with formatting. It
     * then starts an uncached table data load and binds the table to tableView. Nothing is loaded
     * or bound when card or uniqueId is null.
     */
    private fun buildTable() {
        sumoTable?.destroy()
        sumoTable = SumoTableBuilder()
                .context(activity)
                .rowLimit(1000)
                .applyFormatting(true)
                .filterActionCallback(getFilterActionCallback(card))
                .build()
        card?.let { c ->
            uniqueId?.let { id ->
                CardUtils.loadTableData(
                        useCache = false,
                        uniqueCardId = id,
                        cardUrn = cardId,
                        isEndOfDrill = false,
                        card = c,
                        cardViewState = cardViewState,
                        onRequestCompleteCallback = null,
                        cardLoadContext = CardLoadContext("android_detail", null, "initial_load"),
                        exclusions = null,
                        locale = resources.defaultLocale,
                        callback = object : CardUtils.TableLoadedCallback {
                            // Ignores completions that arrive after the fragment is gone.
                            override fun tableLoaded() {
                                if (isFragmentGone()) return
                                onRenderComplete()
                            }
                        }
                )
                sumoTable?.bind(id, getDataSourceId(cardId), tableView, cardIsDrillable(c))
            }
        }
    }

    /**
     * Requests a map render sized to the chart view in dp. When the view has no size and layout is
     * pending, a LoadMapAfterSizedListener sends the request after layout, and the random tag
     * makes any older listener skip.
     */
    private fun loadMap(cardLoadContext: CardLoadContext? = null) {
        // Pixels per dp, e.g. 3.0 on a 480 dpi screen; used to convert the view size to dp.
        val scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
        binding?.chartView?.let { c ->
            // The render request needs the chart's size, so wait for layout when it isn't known yet
            if (c.width <= 0 || c.height <= 0) {
                val uniqueTag = UUID.randomUUID().toString()
                val tagId = R.id.unique_instance_tag
                c.setTag(tagId, uniqueTag)
                if (!ViewCompat.isLaidOut(c) || c.isLayoutRequested) {
                    c.addOnLayoutChangeListener(LoadMapAfterSizedListener(tagId, uniqueTag, this, scale, cardLoadContext))
                    return
                }
                // Already laid out yet still zero-sized: it goes on with the zero size only if the
                // tag is still this call's.
                if (c.getTag(tagId) != uniqueTag) return
            }
            if (isFragmentGone()) return
            // Binding is null once the view has been destroyed.
            val b = binding ?: return
            val width = b.chartView.width
            val height = b.chartView.height

            val filters = Analyzer.filtersFor(cardViewState, false)?.toTypedArray()
            FilterUtils.forceLegacyOperatorNameOnColumnFilter(filters)

            // E.g. a 1080 × 600 px view at scale 3.0 is requested as 360 × 200; the handle is kept
            // in pendingRequest.
            pendingRequest = cardService.loadChartRender(
                    cardId,
                    true,
                    filters,
                    cardViewState,
                    (width / scale).toInt(),
                    (height / scale).toInt(),
                    chartInfoCallback,
                    true,
                    locale = resources.defaultLocale,
                    cardLoadContext = cardLoadContext,
                    chartPacket = chartPacket
            )
        }
    }

    /**
     * Redraws from the cached response with the chart's current state JSON; does nothing before
     * the first successful render.
     */
    fun invalidateChartView() {
        chartRenderData?.let { cr ->
            setupChartView(cr, binding?.chartView?.chart?.buildStateJson())
        }
    }

    /**
     * Hover follows advanced mode, and leaving advanced mode also closes any date annotation in
     * progress.
     */
    override fun onAdvancedModeToggled(isAdvancedMode: Boolean) {
        super.onAdvancedModeToggled(isAdvancedMode)
        binding?.chartView?.hoverEnabled = isAdvancedMode
        if (!isAdvancedMode) exitAnnotationMode()
    }

    /**
     * Clears the graph's series filter, reapplies the card bus filters for its label and redraws.
     * The filter steps are skipped when there is no chart or graph.
     */
    override fun onCancelZoom() {
        binding?.chartView?.chart?.let { l ->
            l.findGraph()?.let {
                it.resetSeriesFilter()
                l.applyCardBusFilters(it.label)
            }
        }
        binding?.chartView?.renderer?.invalidate()
    }

    /**
     * Map cards go through loadMap because their request needs the view's size. Other cards
     * request with 0 × 0 and false for the fourth-from-last argument, and rebuild the table if it
     * is showing. The trigger is recorded in the load context.
     */
    override fun onCardUpdated(card: CardAndFullJoinDataView, trigger: String?) {
        this.card = card
        val cardLoadContext = CardLoadContext("android_detail", null, trigger)
        if (CardTypeUtil.isMap(card)) {
            loadMap(cardLoadContext)
        } else {
            // Filters come from the card view state and are switched to legacy operator names
            // before sending.
            val filters = Analyzer.filtersFor(cardViewState, false)?.toTypedArray()
            FilterUtils.forceLegacyOperatorNameOnColumnFilter(filters)

            pendingRequest = cardService.loadChartRender(
                    cardId,
                    true,
                    filters,
                    cardViewState,
                    0,
                    0,
                    chartInfoCallback,
                    false,
                    locale = resources.defaultLocale,
                    cardLoadContext = cardLoadContext,
                    chartPacket = chartPacket
            )

            if (showingTable) {
                buildTable()
            }
        }

        // Runs for map and non-map cards alike, right after the request is issued.
        initDatasourceIds()
        setupPdp()
    }

    /**
     * Reports a change when there is no current card, when the summary number or its label
     * differs, or while the current card is refreshing.
     */
    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        this.card?.apply {
            if (summaryNumber() != card.summaryNumber() ||
                    summaryNumberLabel() != card.summaryNumberLabel() ||
                    isRefreshing()) {
                return true
            }
        } ?: return true
        return false
    }

    /**
     * Tears down the date annotation UI in several steps. It hides and forgets the dialog, cancels
     * the chart's date selection and hides the thumb. It then slides the footer down by its height
     * and hides it when the animation ends. Each step tolerates missing views, so calling it with
     * no annotation in progress does nothing harmful.
     */
    fun exitAnnotationMode() {
        annotationDialog?.hide()
        annotationDialog = null
        binding?.chartView?.cancelDateAnnotate()
        binding?.dateAnnotationThumb?.hide()
        getHighestParentFragment()?.view?.let { v ->
            val view = v.findViewById<View>(R.id.dateAnnotationFooter)
            view?.apply {
                animate().translationY(height.toFloat()).withEndAction {
                    // The end action runs later, so it checks the fragment again before touching
                    // views. It also resets the hint offset set by startDateAnnotationHint.
                    if (!isFragmentGone()) {
                        hide()
                        getHighestParentFragment()?.view?.findViewById<View>(R.id.dateAnnotationHint)?.translationY = 0f
                    }
                }
            }
        }
    }

    fun hideTable() {
        if (showingTable) {
            toggleTableView()
        }
    }

    /**
     * On first creation the state comes from the card view state. On recreation it comes from the
     * key written in onSaveInstanceState, which is absent if no chart existed at save time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chartState = if (savedInstanceState == null) {
            cardViewState.chartStateJson
        } else {
            savedInstanceState.getString("chartState")
        }
        // Fills cardService and annotationService; these lateinit fields must not be read before
        // this line.
        applicationComponent.inject(this)
    }

    /**
     * Releases the table and recycles the chart view.
     */
    override fun onDestroy() {
        super.onDestroy()
        sumoTable?.destroy()
        sumoTable = null
        binding?.chartView?.recycle()
    }

    /**
     * Event bus handler, active only between onResume and onPause; forwards the event with the
     * current card.
     */
    @Subscribe
    fun onLoadDrillEvent(loadDrillEvent: LoadDrillEvent) {
        onLoadDrillEvent(loadDrillEvent, card)
    }

    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(this)
    }

    /**
     * Reloads the card from the server, bypassing the cache, with no success or failure callback.
     */
    override fun onRefresh() {
        DomoApplication.getApplicationComponent().pageService.loadCards(cardId, uniqueId, useCache = false, callback = null, failCallback = null)
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    /**
     * Stores the chart's state JSON under "chartState" before the superclass saves. A failure
     * while building it is logged, and the save goes on without it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            val chartState = binding?.chartView?.chart?.buildStateJson()
            if (chartState != null) {
                outState.putString("chartState", chartState)
            }
        } catch (e: Exception) {
            Timber.wtf(e, "Exception getting chart state")
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Hover starts as the parent's advanced mode, or false when the parent is not a
     * NewCardContainerFragment. Unzoom visibility changes are forwarded to that parent too.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerScrollingView(binding?.chartView)
        binding?.chartView?.hoverEnabled = (parentFragment as? NewCardContainerFragment)?.isAdvancedMode() ?: false
        binding?.chartView?.annotationListener = AnnotationListenerImpl(this)
        binding?.chartView?.renderer?.unzoomEventListener = object : Renderer.UnzoomEventListener {
            override fun shouldShowUnzoom(shouldShow: Boolean) {
                (parentFragment as? NewCardContainerFragment)?.shouldShowUnzoom(shouldShow)
            }

        }
    }

    /**
     * Builds a new ChartController from the chart view's pixel size and the dp scale, replacing
     * any previous one. Range selector and table cards drop the long-press requirement for
     * dragging. The response is then serialized back to JSON with the app's Gson and handed to the
     * view along with the state.
     */
    fun setupChartView(chartRenderResponse: ChartRenderResponse, chartState: String? = null) {
        val metrics = resources.displayMetrics
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.0f, metrics)
        val l: ChartController? = binding?.chartView?.run { ChartController(width, height, dp) }
        l?.visibleIfNoPicker = false
        if (CardTypeUtil.isRangeSelector(card) || CardTypeUtil.isPivotTable(card) || CardTypeUtil.isBasicTable(card)) {
            binding?.chartView?.requireLongPressForDrag = false
        }
        binding?.chartView?.chart = l

        val s = DomoApplication.getGsonWithTypeAdapters().toJson(chartRenderResponse)
        binding?.chartView?.setData(s, chartState)
        // postInvalidate queues the redraw instead of drawing right away.
        binding?.chartView?.postInvalidate()
        cardLoadComplete()
    }

    /**
     * Opens a text dialog, up to 400 characters, with a color picker attached. Empty text only
     * exits annotation mode; otherwise the text, the chosen color and the chart's date are saved.
     * Cancelling also exits, and touching outside does not dismiss the dialog.
     */
    private fun createAnnotation() {
        context?.let { context ->
            val annotationColorPicker = AnnotationColorPicker(context)
            val dialog = MaterialDialog(context).show {
                input(
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                        maxLength = 400
                ) { _, charSequence ->
                    if (charSequence.isEmpty()) {
                        exitAnnotationMode()
                        return@input
                    }
                    TrackingService.trackAction("card_dateannotation_posted")
                    val content = charSequence.toString()
                    val annotationColor = annotationColorPicker.getColorString()
                    // May be null, in which case saveAnnotation does nothing, although annotation
                    // mode still exits.
                    val annotationDate = binding?.chartView?.createAnnotation()
                    saveAnnotation(content, annotationColor, annotationDate)
                    exitAnnotationMode()
                }
                cancelOnTouchOutside(false)
                onCancel { exitAnnotationMode() }
                positiveButton(R.string.save)
                negativeButton(android.R.string.cancel)
            }
            annotationDialog = dialog
            annotationColorPicker.attachToDialog(dialog)
        }
    }

    /**
     * Needs a date. It starts the parent's shimmer and creates the annotation, sending success to
     * finishSaveAnnotation and failure to showSaveAnnotationError. Both of those return early if
     * the fragment is gone by then.
     */
    private fun saveAnnotation(content: String, color: String, date: String?) {
        if (date == null) return
        (parentFragment as? NewCardContainerFragment)?.startShimmer()
        annotationService.createAnnotation(
                content,
                color,
                date,
                cardId,
                Runnable {
                    finishSaveAnnotation(this)
                },
                Runnable {
                    showSaveAnnotationError(this)
                })
    }

    /**
     * Toggles the chart type picker, and opening it also animates the chart to its minimum zoom.
     * Does nothing without a chart controller.
     */
    fun showChartTypes() {
        binding?.chartView?.chart?.let { cc ->
            if (cc.pickerVisible) {
                cc.hidePicker()
            } else {
                cc.openPicker()
                binding?.chartView?.animateToMinZoom()
            }
            binding?.chartView?.invalidate()
        }
    }

    /**
     * Showing inflates the stub, finds the table and rebuilds it, so every show reloads the data;
     * hiding only hides the view. The flag flips after either branch.
     */
    fun toggleTableView() {
        if (showingTable) {
            tableView.hide()
        } else {
            binding?.tableViewStub?.show()
            tableView = view?.findViewById(R.id.table_view)
            tableView.show()
            buildTable()
        }
        showingTable = !showingTable
    }

    /**
     * Builds a bottom sheet of annotation actions, and the snapshot entry is always offered. Date
     * entries appear only when the graph has a data model and supports annotations. When
     * transitions are disabled the sheet offers show; otherwise it offers create and hide.
     */
    fun handleAnnotations() {
        val build = BottomSheet.BottomSheetBuilder().apply {
            sheet(BottomSheet.Sheet(R.id.bottom_sheet_annotate_snapshot, R.drawable.ic_phosphor_camera, R.string.create_snapshot_annotation))
            binding?.chartView?.chart?.let { chart ->
                chart.findGraph()?.let { graph ->
                    if (graph.dataModel != null && graph.supportsAnnotations()) {
                        if (chart.transitionsDisabled) {
                            sheet(BottomSheet.Sheet(R.id.bottom_sheet_show_annotations, R.drawable.ic_phosphor_eye, R.string.show_date_annotations))
                        } else {
                            sheet(BottomSheet.Sheet(R.id.bottom_sheet_annotate_date, R.drawable.ic_phosphor_chartbar, R.string.create_date_annotation))
                            sheet(BottomSheet.Sheet(R.id.bottom_sheet_hide_annotations, R.drawable.ic_phosphor_eyeslash, R.string.hide_date_annotations))
                        }
                    }
                }
            }
            listener { item ->
                when (item.itemId) {
                    // Starts date selection on the chart; the hint animation runs when the chart
                    // calls back, and the footer slides in after 200 ms.
                    R.id.bottom_sheet_annotate_date -> {
                        binding?.chartView?.startDateAnnotate(Runnable {
                            startDateAnnotationHint(this@NewKpiCardFragment)
                        })
                        getHighestParentFragment()?.view?.let { v ->
                            val view = v.findViewById<View>(R.id.dateAnnotationFooter)
                            view?.apply {
                                show()
                                animate().translationY(0f).setStartDelay(200L)
                            }
                        }
                        true
                    }
                    R.id.bottom_sheet_annotate_snapshot -> {
                        (parentFragment as? NewCardContainerFragment)?.openAnnotationView()
                        true
                    }
                    R.id.bottom_sheet_hide_annotations -> {
                        binding?.chartView?.hideAnnotations()
                        true
                    }
                    R.id.bottom_sheet_show_annotations -> {
                        binding?.chartView?.showAnnotations()
                        true
                    }
                    else -> false
                }
            }
        }.build()
        // After the sheet is shown, the thumb view is attached to the chart and the footer's
        // cancel and create buttons are wired, on every call.
        build.show(childFragmentManager)
        binding?.chartView?.annotationThumb = binding?.dateAnnotationThumb
        getHighestParentFragment()?.view?.findViewById<View>(R.id.dateAnnotationCancel).onClick {
            exitAnnotationMode()
        }
        getHighestParentFragment()?.view?.findViewById<View>(R.id.dateAnnotationCreate).onClick {
            createAnnotation()
        }
    }

    companion object {

        private const val ARG_CHART_PACKET = "chart_packet"

        /**
         * Packs the card id, the view state and an optional chart packet into the arguments; the
         * chartPacket property reads the packet back lazily.
         */
        fun newInstance(cardId: String, cardViewState: CardViewState, chartPacket: ChartPacket? = null): NewKpiCardFragment {
            return NewKpiCardFragment().apply {
                arguments = Bundle().apply {
                    putString("cardId", cardId)
                    putParcelable("cardViewState", cardViewState)
                    putParcelable(ARG_CHART_PACKET, chartPacket)
                }
            }
        }

        /**
         * Runs after a successful annotation save: it stops the shimmer, refetches the card and
         * requests the render again with the current card.
         */
        internal fun finishSaveAnnotation(f: NewKpiCardFragment) {
            if (f.isFragmentGone()) return
            f.stopShimmer()
            f.onRefresh()
            f.card?.let { c ->
                f.onCardUpdated(c, "initial_load")
            }
        }

        /**
         * Stops the shimmer and shows an error dialog, unless the fragment is gone or has no
         * activity.
         */
        internal fun showSaveAnnotationError(f: NewKpiCardFragment) {
            if (f.isFragmentGone()) return
            f.stopShimmer()
            f.activity?.let { activity ->
                MaterialDialog(activity).show {
                    message(R.string.error_create_annotation)
                    positiveButton(android.R.string.ok)
                }
            }
        }

        /**
         * Records the tracking state and slides the hint down by its own height;
         * exitAnnotationMode later resets it to 0.
         */
        internal fun startDateAnnotationHint(f: NewKpiCardFragment) {
            TrackingService.trackState("card_dateannotation_create")
            f.getHighestParentFragment()?.view?.let { v ->
                val view = v.findViewById<View>(R.id.dateAnnotationHint)
                view?.apply {
                    animate().translationY(height.toFloat())
                }
            }
        }
    }

}
