/*
 * Shows insights fetched from the alerts API. Each row has highlighted headline text, an optional
 * chart, bullet points and like/dislike feedback buttons, and the user can narrow the list by
 * insight type and by source dataset through a paged bottom sheet. loadInsights replaces the
 * insights list, prunes dataset filters that no longer match, and calls applyFilter. applyFilter
 * rebuilds filteredInsights, the only list InsightAdapter reads, and refreshes the menu so its
 * badge shows how many filters are selected. Until the first load finishes, the list shows a
 * two-row skeleton adapter that blocks scrolling and swipe refresh, and dataset metadata for the
 * sheet is fetched only when its datasets page is opened.
 */
package com.selsavan.taka.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.ChartController
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.DataSourceRow2Binding
import com.selsavan.taka.databinding.FilterCountActionMenuBinding
import com.selsavan.taka.databinding.FragmentInsightsBinding
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding
import com.selsavan.taka.databinding.InsightRowBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.networkrequest.InsightRequest
import com.selsavan.taka.model.networkresponse.Insight
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.AnnotationUtils
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ImageUtils
import com.squareup.phrase.Phrase
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class InsightsFragment : BaseFragment<FragmentInsightsBinding>(FragmentInsightsBinding::class.java) {
    /**
     * Mutable value holder for dataset metadata; every field but isCertified is nullable, and
     * isCertified is false unless given.
     */
    data class DataSet(
        var id: String?,
        var name: String?,
        var provider: String?,
        var lastUpdated: Long?,
        var rowCount: Long?,
        var isCertified: Boolean = false
    )

    /**
     * Set by the application component's inject call in onViewCreated; as a lateinit property,
     * reading it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alertsApi: Api.Alerts

    @Inject
    lateinit var dataApi: Api.DataSource

    /**
     * Metadata rows for the sheet's datasets page; null until loadDataSets succeeds and reset to
     * null on every insight load, and DataSetAdapter shows zero rows while it is null.
     */
    private var dataSets: List<DataSource>? = null

    /**
     * The unfiltered result of the last successful load; cleared and refilled in place by
     * loadInsights and read by applyFilter, loadDataSets and the menu.
     */
    private val insights = mutableListOf<Insight>()
    /**
     * Only applyFilter reassigns this, so any change to insights or to either filter set must be
     * followed by applyFilter for the visible list to match.
     */
    private var filteredInsights = listOf<Insight>()
    /**
     * Selected insight type codes; empty means no type filter, and the toggle handlers add a code
     * only when it is absent, so each appears at most once.
     */
    private val filterTypes = mutableListOf<String>()
    /**
     * A var because loadInsights replaces it with a pruned copy rather than editing it in place.
     */
    private var filterDatasets = mutableListOf<String>()

    /**
     * Created on the first showFilterBottomSheet call and cleared in onDestroyView, so a recreated
     * view inflates a fresh sheet instead of reusing one tied to the old view.
     */
    private var sheetBinding: InsightFilterBottomsheetBinding? = null

    private val bulletTypeface by lazy { Typeface.DEFAULT }
    /**
     * Resolved once on first use; if the fragment has no activity at that moment it stays null and
     * bullet rows fall back to color 0.
     */
    private val bulletTextColor by lazy { activity?.getColor(R.color.text) }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // Other destinations sharing the activity would otherwise get this fragment's filter item
        // too.
        if (!isCurrentDestination) return

        menuInflater.inflate(R.menu.activity_insights, menu)
        val menuItem = menu.findItem(R.id.menu_filter)
        if (menuItem == null) return

        // The filter entry stays hidden until at least one insight is loaded, because there is
        // nothing to filter.
        if (insights.isEmpty()) {
            menuItem.isVisible = false
            return
        }

        // The badge counts selections across both groups, e.g. two types and one dataset show "3";
        // zero hides the badge.
        val filterCount = filterTypes.size + filterDatasets.size

        // With an action view the item's own click is not delivered, so the view's root opens the
        // sheet; onOptionsItemSelected covers the case without one.
        menuItem.actionView?.let { menuActionView ->
            val menuMenuBinding = FilterCountActionMenuBinding.bind(menuActionView)
            if (filterCount == 0) {
                menuMenuBinding.filterCount.hide()
            } else {
                menuMenuBinding.filterCount.show()
                menuMenuBinding.filterCount.text = filterCount.toString()
            }

            menuMenuBinding.root.onClick { showFilterBottomSheet() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            showFilterBottomSheet()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showFilterBottomSheet() {
        // The sheet is inflated once per view and reused. Its listeners capture this local binding,
        // so they stay valid for the view's lifetime.
        if (sheetBinding == null) {
            // Inflated against the bottom sheet parent for layout params but not attached; the
            // root is handed to the parent by setBottomSheetContentView just below.
            val sheetBinding = InsightFilterBottomsheetBinding.inflate(layoutInflater, binding?.bottomSheetParent, false)
            // Stored in the field so later calls skip this setup and the count helpers can reach
            // the sheet; the listeners use the local val.
            this.sheetBinding = sheetBinding

            binding?.bottomSheetParent?.setBottomSheetContentView(sheetBinding.root)
            sheetBinding.datasetsPage.datasetsList.layoutManager = LinearLayoutManager(requireContext())
            sheetBinding.datasetsPage.datasetsList.adapter = DataSetAdapter()
            // Resetting to page 0 when the sheet hides means the next open starts at the filter
            // summary rather than a sub-page.
            binding?.bottomSheetParent?.setVisibilityChangeListener { visible ->
                // back to first page
                if (!visible) sheetBinding.root.displayedChild = 0
            }

            sheetBinding.filtersPage.closeFilters.onClick {
                binding?.bottomSheetParent?.hideBottomSheet(null)
            }

            // Page indexes used by the root: 0 is the filter summary, 1 the type list, 2 the
            // dataset list.
            sheetBinding.filtersPage.typesContainer.onClick {
                sheetBinding.root.displayedChild = 1
            }

            sheetBinding.filtersPage.datasetsContainer.onClick {
                sheetBinding.root.displayedChild = 2
                // Metadata is fetched again on every visit to the datasets page, since
                // loadInsights discards it.
                loadDataSets()
            }

            sheetBinding.typesPage.back.onClick {
                sheetBinding.root.displayedChild = 0
            }

            sheetBinding.datasetsPage.back.onClick {
                sheetBinding.root.displayedChild = 0
            }

            // Resets both filter sets and every badge and type check mark; dataset rows get their
            // check marks back from filterDatasets when notify rebinds them.
            sheetBinding.filtersPage.clearFilters.onClick {
                filterTypes.clear()
                filterDatasets.clear()

                sheetBinding.datasetsPage.datasetsList.adapter?.notifyDataSetChanged()
                sheetBinding.typesPage.correlationsCheck.hide()
                sheetBinding.typesPage.outlierCheck.hide()
                sheetBinding.typesPage.trendCheck.hide()
                sheetBinding.typesPage.relationshipCheck.hide()
                sheetBinding.filtersPage.clearFilters.hide()
                sheetBinding.filtersPage.typesCount.hide()
                sheetBinding.filtersPage.datasetsCount.hide()

                applyFilter()
            }

            // Each type row toggles one code, and the code must match Insight.insightType as
            // compared in applyFilter: the trend row stores "SEGMENT" and the relationship row
            // "MARKETBASKET", the same codes showInsightTypeDescription maps.
            sheetBinding.typesPage.correlationsContainer.onClick {
                if (filterTypes.contains("CORRELATIONS")) {
                    filterTypes.remove("CORRELATIONS")
                    sheetBinding.typesPage.correlationsCheck.hide()
                } else {
                    filterTypes.add("CORRELATIONS")
                    sheetBinding.typesPage.correlationsCheck.show()
                }
                updateFilterTypeCount(sheetBinding)
                applyFilter()
            }

            sheetBinding.typesPage.outlierContainer.onClick {
                if (filterTypes.contains("OUTLIER")) {
                    filterTypes.remove("OUTLIER")
                    sheetBinding.typesPage.outlierCheck.hide()
                } else {
                    filterTypes.add("OUTLIER")
                    sheetBinding.typesPage.outlierCheck.show()
                }
                updateFilterTypeCount(sheetBinding)
                applyFilter()
            }

            sheetBinding.typesPage.trendContainer.onClick {
                if (filterTypes.contains("SEGMENT")) {
                    filterTypes.remove("SEGMENT")
                    sheetBinding.typesPage.trendCheck.hide()
                } else {
                    filterTypes.add("SEGMENT")
                    sheetBinding.typesPage.trendCheck.show()
                }
                updateFilterTypeCount(sheetBinding)
                applyFilter()
            }

            sheetBinding.typesPage.relationshipContainer.onClick {
                if (filterTypes.contains("MARKETBASKET")) {
                    filterTypes.remove("MARKETBASKET")
                    sheetBinding.typesPage.relationshipCheck.hide()
                } else {
                    filterTypes.add("MARKETBASKET")
                    sheetBinding.typesPage.relationshipCheck.show()
                }
                updateFilterTypeCount(sheetBinding)
                applyFilter()
            }
        }

        // Runs on every call, whether the sheet was just built or is reused.
        binding?.bottomSheetParent?.showBottomSheet(1, null)
    }

    /**
     * Shows the number of selected types on the summary page, hides the badge at zero, then syncs
     * the clear button.
     */
    private fun updateFilterTypeCount(sheetBinding: InsightFilterBottomsheetBinding) {
        if (filterTypes.size > 0) {
            sheetBinding.filtersPage.typesCount.show()
            sheetBinding.filtersPage.typesCount.text = filterTypes.size.toString()
        } else {
            sheetBinding.filtersPage.typesCount.hide()
        }
        updateFilterClearButton()
    }

    /**
     * The clear button is visible whenever either filter set is non-empty; with no sheet inflated
     * the safe calls make this do nothing.
     */
    private fun updateFilterClearButton() {
        val clearButton = sheetBinding?.filtersPage?.clearFilters
        if (filterTypes.isEmpty() && filterDatasets.isEmpty()) clearButton?.hide()
        else clearButton?.show()
    }

    /**
     * Reads the sheet through the field because it is also called from loadInsights, which can run
     * before the sheet exists.
     */
    private fun updateFilterDataSetCount() {
        if (filterDatasets.size > 0) {
            sheetBinding?.filtersPage?.datasetsCount?.show()
            sheetBinding?.filtersPage?.datasetsCount?.text = filterDatasets.size.toString()
        } else {
            sheetBinding?.filtersPage?.datasetsCount?.hide()
        }
        updateFilterClearButton()
    }

    /**
     * An insight passes when each non-empty filter contains its value, so types combine with OR
     * inside a group and the two groups combine with AND. For example, with types [OUTLIER] and no
     * datasets every OUTLIER insight stays and SEGMENT ones drop; adding dataset "a" keeps only
     * OUTLIER insights on "a".
     */
    private fun applyFilter() {
        filteredInsights = insights.filter { insight ->
            !(filterTypes.isNotEmpty() && insight.insightType !in filterTypes)
                && !(filterDatasets.isNotEmpty() && insight.insightResourceId !in filterDatasets)
        }
        binding?.insightList?.adapter?.notifyDataSetChanged()
        // The empty view message tells apart "nothing matches the filters" from "no insights at
        // all".
        if (areFiltersApplied()) {
            binding?.emptyView?.setMessage(getString(R.string.insight_filter_no_results))
        } else {
            binding?.emptyView?.setMessage(getString(R.string.no_insights_available_now))
        }
        // Reruns onCreateOptionsMenu so the badge count and the item's visibility follow the new
        // state.
        activity?.invalidateOptionsMenu()
    }

    private fun openDataflow(dataflowId: String?) {
        // A null id does nothing here, while openCard passes its ids through unchecked.
        dataflowId?.let { navigate(R.id.dataflowDetailsAction, DataFlowDetailsFragment.getBundle(it)) }
    }

    private fun openCard(cardId: String?, pageId: String?) {
        navigate(R.id.cardAction, NewCardDetailsFragment.newBundle(cardId, pageId))
    }

    private fun areFiltersApplied(): Boolean {
        return filterTypes.isNotEmpty() || filterDatasets.isNotEmpty()
    }

    /**
     * Ids come from insightHash; a row without one gets -1 - position, so positions 0 and 3 get -1
     * and -4, distinct among hashless rows.
     */
    inner class InsightAdapter : RecyclerView.Adapter<InsightViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = filteredInsights.size

        override fun getItemId(position: Int): Long = filteredInsights[position].insightHash ?: (-1L - position)

        override fun onBindViewHolder(holder: InsightViewHolder, position: Int) {
            holder.bind(filteredInsights[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightViewHolder {
            return InsightViewHolder(InsightRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class InsightViewHolder(private val itemBinding: InsightRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Rows are recycled, so removeAllViews drops the previous insight's bullets before
         * rebuilding. Each bullet becomes a horizontal row with an 8dp top margin, holding a
         * dot-and-tab glyph and the highlighted text, both 14sp in the shared typeface and color.
         */
        private fun addBullets(bullets: List<Insight.HighlightedText>?) {
            with(itemBinding.bulletPoints) {
                removeAllViews()

                bullets?.forEach { highlightedText ->
                    val itemLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        val lp =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        lp.topMargin = 8f.dpToPx().toInt()
                        layoutParams = lp
                    }

                    val bullet = TextView(context).apply {
                        textSize = 14f
                        typeface = bulletTypeface
                        setTextColor(bulletTextColor ?: 0)
                        text = "\u25CF\t"
                    }

                    val value = TextView(context).apply {
                        textSize = 14f
                        typeface = bulletTypeface
                        setTextColor(bulletTextColor ?: 0)
                        text = addHighlights(highlightedText)
                    }

                    itemLayout.addView(bullet)
                    itemLayout.addView(value)
                    addView(itemLayout)
                }
            }

        }

        /**
         * Null text becomes an empty string, and a highlight missing start or length is skipped. A
         * range past the end is also skipped: with a 10-character value, start 7 and length 5 end
         * at 12 and get no span. "BLUE" gets bold plus the brand color, "COLUMN" and "BOLD" get
         * bold only, and any other type is ignored.
         */
        private fun addHighlights(highlightedText: Insight.HighlightedText?): CharSequence {
            return SpannableString(highlightedText?.value ?: "").apply {
                highlightedText?.highlights?.forEach { highlight ->
                    val start = highlight.start ?: return@forEach
                    val length = highlight.length ?: return@forEach

                    if (start + length > this.length) return@forEach

                    when (highlight.type) {
                        "BLUE" -> {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                start + length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(itemView.context.getColor(R.color.brand)),
                                start,
                                start + length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }

                        "COLUMN", "BOLD" -> setSpan(
                            StyleSpan(Typeface.BOLD), start, start + length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        /**
         * A dialog appears only when both the title and the description resolve, so unknown type
         * codes show nothing.
         */
        private fun showInsightTypeDescription(insight: Insight) {
            val titleRes = when (insight.insightType) {
                "CORRELATIONS" -> R.string.correlations
                "SEGMENT" -> R.string.trend
                "OUTLIER" -> R.string.outlier
                "MARKETBASKET" -> R.string.relationship
                else -> -1
            }

            val descriptionRes = when (insight.insightType) {
                "CORRELATIONS" -> R.string.correlations_description
                "SEGMENT" -> R.string.trend_description
                "OUTLIER" -> R.string.outlier_description
                "MARKETBASKET" -> R.string.relationship_description
                else -> -1
            }

            if (titleRes != -1 && descriptionRes != -1) {
                MaterialDialog(itemView.context)
                    .title(titleRes)
                    .message(descriptionRes)
                    .positiveButton(android.R.string.ok)
                    .show()
            }
        }

        /**
         * The click handler has already changed and drawn the new state; this sends it, and on
         * failure puts back previousState and rebinds the row at the position captured at click
         * time. bindingAdapter is null once the holder is detached, which skips the rebind.
         */
        private fun updateInsightState(
            insight: Insight,
            previousState: String,
            position: Int
        ) {
            launch {
                val result = alertsApi.updateInsightFeedback(insight, insight.insightFeedbackState).awaitResult()
                if (result !is Result.Ok<*>) {
                    // restore the previous feedback state when the update fails
                    insight.insightFeedbackState = previousState
                    bindingAdapter?.notifyItemChanged(position)
                }
            }
        }

        /**
         * Holders are recycled, so every branch sets both buttons. The chosen button gets a filled
         * icon tinted brandContrast over a selected circle tinted brand, and the other gets the
         * outline icon tinted icon on a plain circle. Any state other than "LIKE" or "DISLIKE",
         * including null, shows both unselected.
         */
        internal fun updateThumbs(insight: Insight) {
            if (insight.insightFeedbackState == "LIKE") {
                itemBinding.thumbsUp.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsup_fill
                    )
                )
                itemBinding.thumbsUp.tintDrawable(
                    itemView.context.getColor(R.color.brandContrast)
                )
                itemBinding.thumbsUp.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle_selected)
                itemBinding.thumbsUp.background.setTintMode(PorterDuff.Mode.SRC_OVER)
                itemBinding.thumbsUp.background.setTint(itemView.context.getColor(R.color.brand))
                itemBinding.thumbsDown.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsdown
                    )
                )
                itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsDown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle)
            } else if (insight.insightFeedbackState == "DISLIKE") {
                itemBinding.thumbsDown.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsdown_fill
                    )
                )
                itemBinding.thumbsDown.tintDrawable(
                    itemView.context.getColor(R.color.brandContrast)
                )
                itemBinding.thumbsDown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle_selected)
                itemBinding.thumbsDown.background.setTintMode(PorterDuff.Mode.SRC_OVER)
                itemBinding.thumbsDown.background.setTint(itemView.context.getColor(R.color.brand))
                itemBinding.thumbsUp.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsup
                    )
                )
                itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsUp.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle)
            } else {
                itemBinding.thumbsUp.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsup
                    )
                )
                itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsUp.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle)
                itemBinding.thumbsDown.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_phosphor_thumbsdown
                    )
                )
                itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsDown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.thumb_circle)
            }
        }

        /**
         * Every listener is set again on each bind so that it captures the insight now shown
         * rather than one from a recycled row.
         */
        fun bind(insight: Insight) {
            itemBinding.preHeadline.text = addHighlights(insight.preheadline)
            itemBinding.preHeadline.setOnClickListener { showInsightTypeDescription(insight) }
            itemBinding.headline.text = addHighlights(insight.headline)
            itemBinding.resourceName.text = insight.insightResourceName
            itemBinding.resourceName.onClick {
                // Only the "dataflow" provider opens dataflow details; every other provider opens
                // card details with the same id.
                if (insight.insightResourceProvider == "dataflow") {
                    openDataflow(insight.insightResourceId)
                } else {
                    openCard(insight.insightResourceId, "")
                }
            }
            // show correct icon
            val drawable =
                if (insight.insightResourceProvider == "dataflow") R.drawable.ic_phosphor_dataflow else R.drawable.ic_phosphor_chartbar_fill
            itemBinding.resourceName.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            // chart
            with(itemBinding.chart) {
                val json = insight.chartPacketJson
                if (json != null) {
                    show()
                    // The chart controller is built from the view's width and height, so it waits
                    // until layout has given them; doOnLayout runs at once if the view is already
                    // laid out.
                    doOnLayout {
                        val chartController = ChartController(
                            width,
                            height,
                            1f.dpToPx()
                        )
                        chartController.visibleIfNoPicker = false
                        chart = chartController
                        setData(json, null)
                    }
                } else {
                    hide()
                }
            }
            // bullet points
            addBullets(insight.bulletPoints)
            // update thumbs state
            updateThumbs(insight)
            // hide annotate button if export is restricted
            val isAnnotateEnable = !FeatureService.isFeatureEnabled("mobile-restrict-export")
            if (isAnnotateEnable) {
                itemBinding.annotate.show()
                itemBinding.annotate.onClick { AnnotationUtils.annotateView(true, itemView, 0, null, null) }
            } else {
                itemBinding.annotate.hide()
            }
            // Tapping the like button when already liked goes back to "NONE", and from any other
            // state it goes to "LIKE"; a null state counts as "NONE" and is what gets restored on
            // failure.
            itemBinding.thumbsUp.onClick {
                val previousState = insight.insightFeedbackState ?: "NONE"
                insight.insightFeedbackState = if (previousState != "LIKE") "LIKE" else "NONE"
                updateThumbs(insight)
                updateInsightState(insight, previousState, bindingAdapterPosition)
            }
            itemBinding.thumbsDown.onClick {
                val previousState = insight.insightFeedbackState ?: "NONE"
                insight.insightFeedbackState = if (previousState != "DISLIKE") "DISLIKE" else "NONE"
                updateThumbs(insight)
                updateInsightState(insight, previousState, bindingAdapterPosition)
            }
        }
    }

    /**
     * Skeleton rows shown during the first load; they have nothing to bind, and the layout manager
     * checks for this type to block scrolling.
     */
    inner class LoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_skeleton, parent, false)
            ) {}

        override fun getItemCount(): Int = 2
    }

    /**
     * Every item gets the standard margin left, right and below, but only the first gets it on
     * top, so each gap between cards is a single margin.
     */
    inner class InsightListDecoration : RecyclerView.ItemDecoration() {
        private val standardMargin = resources.getDimensionPixelSize(R.dimen.margin_standard)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = standardMargin
            outRect.right = standardMargin
            outRect.bottom = standardMargin
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = standardMargin
            } else {
                outRect.top = 0
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before loadInsights below, which uses alertsApi.
        DomoApplication.getApplicationComponent().inject(this)
        setupSwipeRefreshLayout(binding?.swipeRefresh)
        // swipe refresh
        binding?.swipeRefresh?.setOnRefreshListener { loadInsights() }
        // Stays disabled until the first load swaps in InsightAdapter.
        binding?.swipeRefresh?.isEnabled = false
        binding?.swipeRefresh?.registerScrollingChild(binding?.insightList)
        // insight list
        binding?.insightList?.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    // Scrolling is blocked while the skeleton rows are showing.
                    return binding?.insightList?.adapter !is LoadingAdapter && super.canScrollVertically()
                }
            }
        binding?.insightList?.adapter = LoadingAdapter()
        binding?.insightList?.addItemDecoration(InsightListDecoration())
        binding?.insightList?.setEmptyView(binding?.emptyView)
        binding?.shimmerFrame?.startShimmer()
        loadInsights()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view inflate a fresh sheet; its listeners referenced views from the
        // destroyed layout.
        sheetBinding = null
    }

    inner class DataSetAdapter : RecyclerView.Adapter<InsightsFragment.DataSetViewHolder>() {

        override fun onBindViewHolder(
            holder: InsightsFragment.DataSetViewHolder,
            position: Int
        ) {
            // Only reached for positions below getItemCount, which is 0 while dataSets is null.
            holder.bind(dataSets!![position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): InsightsFragment.DataSetViewHolder {
            return DataSetViewHolder(
                DataSourceRow2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return dataSets?.size ?: 0
        }
    }

    inner class DataSetViewHolder(private val itemBinding: DataSourceRow2Binding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Returns an icon only for the CERTIFIED state; the second argument is 1 when the process
         * type is not COMPANY and 0 when it is, and any other state gives null, which clears the
         * image.
         */
        private fun getCertifiedIcon(
            dataSource: DataSource,
            context: Context
        ): Drawable? {
            // certification
            if (!TextUtils.isEmpty(dataSource.certifiedState())
                && dataSource.certifiedState() == CertificationStates.CERTIFIED
            ) {
                return ApprovalUtil.getCertificationIcon(
                    context,
                    if (CertificationStates.COMPANY != dataSource.certificationProcessType()) 1 else 0,
                    0,
                    false
                )
            }
            return null
        }

        fun bind(dataSource: DataSource) {
            // icon
            if (dataSource.dataProviderType() != null) {
                // The type icon is loaded only when a provider type is present.
                DomoApplication.getImageUtils().loadDataSourceSizedImage(
                    itemBinding.dsTypeIcon,
                    dataSource.dataProviderType(),
                    ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM
                )
            }

            itemBinding.datasourceName.text = dataSource.name()

            // last updated
            val lastUpdatedText =
                dataSource.lastUpdated()?.takeIf { it != 0L }?.let { updated ->
                    DateFormatUtils.getMomentFromNow(updated).toString()
                } ?: resources.getString(R.string.never)
                    .lowercase(resources.defaultLocale)

            // putOptional fills the placeholder only if the pattern has one, so a pattern without
            // it still formats.
            val lastRunText = Phrase.from(resources.getString(R.string.last_run_time))
                .putOptional("last_run_time", lastUpdatedText)
                .format()

            // Named MessageFormat arguments come from the map; a missing row count shows as 0.
            itemBinding.dsDetails.text =
                MessageFormat.format(
                    resources.getString(R.string.dataflow_inputs_details), mapOf(
                        "last_run_text" to lastRunText,
                        "row_count" to (dataSource.rowCount() ?: 0L)
                    )
                )

            // certification
            itemBinding.certificationIcon.setImageDrawable(
                getCertifiedIcon(dataSource, itemView.context)
            )
            itemBinding.dsStatusIcon.hide()

            // The check mark follows filterDatasets, so notifyDataSetChanged after clearing or
            // reloading redraws it correctly.
            if (filterDatasets.contains(dataSource.dataId())) {
                itemBinding.selectedCheck.show()
            } else {
                itemBinding.selectedCheck.hide()
            }

            // Toggles this dataset's id, updates the summary badge, then filters the list at once.
            itemBinding.root.onClick {

                if (filterDatasets.contains(dataSource.dataId())) {
                    filterDatasets.remove(dataSource.dataId())
                    itemBinding.selectedCheck.hide()
                } else {
                    filterDatasets.add(dataSource.dataId() ?: "")
                    itemBinding.selectedCheck.show()
                }

                updateFilterDataSetCount()
                applyFilter()
            }
        }
    }

    /**
     * Collects the ids of insights whose resource type is "DATASET", removing duplicate ids, and
     * fetches their metadata in one bulk call. On failure dataSets keeps its old value, but the
     * list is still refreshed and the filter reapplied.
     */
    private fun loadDataSets() {
        launch {
            val datasetIds =
                insights
                    .filter { it.insightResourceType == "DATASET" }
                    .distinctBy { it.insightResourceId }
                    .map { it.insightResourceId }

            val request = dataApi.requestDataSourcesBulk(datasetIds).awaitResult()

            if (request is Result.Ok) {
                dataSets = request.value.dataSources
            }

            sheetBinding?.datasetsPage?.datasetsList?.adapter?.notifyDataSetChanged()
            applyFilter()
        }
    }

    /**
     * On success the old insights are replaced and dataset filters pruned, e.g. filters [a, b]
     * with insights referencing only "a" become [a]. A failed response keeps the previous insights
     * but still stops the shimmer, swaps in the real adapter and ends the refresh spinner.
     */
    private fun loadInsights() {
        launch {
            // load insights
            alertsApi.getUserInsights(InsightRequest(null), "false").awaitResult().let { response ->
                if (response is Result.Ok) {
                    insights.clear()
                    response.value.insights?.let { insights.addAll(it) }
                    // keep only dataset filters that still match a loaded insight
                    filterDatasets =
                        filterDatasets.filter { datasetId -> insights.any { it.insightResourceId == datasetId } }
                            .toMutableList()
                    updateFilterDataSetCount()
                    applyFilter()
                    activity?.invalidateOptionsMenu()
                }

                // stop loading shimmer
                binding?.shimmerFrame?.stopShimmer()

                // The first completion replaces the skeleton with InsightAdapter and enables swipe
                // refresh; later loads only refresh the existing adapter.
                if (binding?.insightList?.adapter is LoadingAdapter) {
                    binding?.swipeRefresh?.isEnabled = true
                    binding?.insightList?.adapter = InsightAdapter()
                } else {
                    binding?.insightList?.adapter?.notifyDataSetChanged()
                }

                // Metadata is dropped after each load so the next visit to the datasets page
                // fetches rows for the new insight set; until then that page shows no rows.
                dataSets = null
                sheetBinding?.datasetsPage?.datasetsList?.adapter?.notifyDataSetChanged()
                
                // hide swipe refresh if visible
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }
}
