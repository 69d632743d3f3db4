/*
 * Shows insights read from the preference store, with a filter bottom sheet that narrows them by
 * insight type and by data source. Insights load in coroutines tied to the activity's Job on the
 * main dispatcher. Until the first load finishes, a two-row skeleton list and a shimmer fill the
 * screen, and then the real adapter replaces them. The full list lives in insights, and
 * applyFilters derives filteredInsights from it and from the two selection lists. The sheet's
 * listeners and the data source rows change those lists and then call applyFilters again, which
 * also rebuilds the options menu so the filter badge count stays current.
 */
package com.selsavan.taka.activities

import android.graphics.Rect
import android.graphics.Typeface
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.taka.activities.BaseActivity
import lib.core.app.certification.ApprovalFormatter
import lib.core.app.config.FeatureFlags
import com.selsavan.taka.databinding.ActivityInsightsBinding
import com.selsavan.taka.databinding.DataSourceRow2Binding
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding
import com.selsavan.taka.databinding.InsightRowBinding
import lib.core.app.store.PreferenceStore
import lib.core.app.store.SessionStore
import com.selsavan.taka.theme.RankColorHelper
import lib.core.app.util.ActivityUtils
import lib.core.chart.model.Chart
import com.selsavan.taka.util.ViewUtils

import com.selsavan.android.R
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.networkresponse.Insight
import com.selsavan.taka.util.ImageUtils
import com.squareup.phrase.Phrase

import java.util.Locale
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

/**
 * Acts as the coroutine scope for the insight load, feedback calls and the data source fetch, so
 * cancelling job in onDestroy stops any of them still running.
 */
class InsightsActivity : BaseActivity(), CoroutineScope {

    private lateinit var binding: ActivityInsightsBinding
    /**
     * Built on the first call to showFilterSheet and kept afterward; the badge and clear-button
     * helpers change nothing while it is null.
     */
    private var filterBinding: InsightFilterBottomsheetBinding? = null
    private lateinit var job: Job

    @Inject
    lateinit var preferences: PreferenceStore

    @Inject
    lateinit var sessionStore: SessionStore

    /**
     * Every insight from the last load; cleared and refilled on each load, including a pull to
     * refresh.
     */
    private val insights = mutableListOf<Insight>()
    /**
     * The subset of insights that InsightAdapter shows; applyFilters replaces it with a new list
     * rather than changing it in place.
     */
    private var filteredInsights = emptyList<Insight>()
    /**
     * Type keys chosen on the types page, matched against insight.insightType; a toggle removes a
     * key that is already present, so it holds no duplicates.
     */
    private val selectedTypes = mutableListOf<String>()
    /**
     * Data ids of chosen data sources, matched against insight.insightResourceId and against
     * dataSource.dataId() when rows are bound.
     */
    private var selectedDatasetIds = mutableListOf<String>()
    /**
     * Null until the datasets page is first opened and its fetch completes; DataSourceAdapter
     * reports zero rows until then.
     */
    private var dataSources: List<DataSource>? = null

    /**
     * The main dispatcher lets every launched block write to views directly after its suspending
     * calls return.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getComponent().inject(this)
        job = Job()

        binding = ActivityInsightsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSwipeRefreshLayout(binding.swipeRefresh)

        // A pull to refresh reloads the same way as the first load, but the refresh layout starts
        // disabled.
        binding.swipeRefresh.setOnRefreshListener { launch { loadInsights() } }
        binding.swipeRefresh.isEnabled = false

        binding.swipeRefresh.watchScrollView(binding.insightList)

        setUpActionBar()
        applyDisplayMode(displayMode)

        // Scrolling is blocked while the skeleton adapter is attached, so the placeholder rows
        // stay fixed until real data replaces them.
        binding.insightList.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return binding.insightList.adapter !is SkeletonAdapter && super.canScrollVertically()
            }
        }
        // Two placeholder rows show until loadInsights swaps in InsightAdapter.
        binding.insightList.adapter = SkeletonAdapter()
        binding.insightList.addItemDecoration(SpacingItemDecoration())
        // applyFilters picks which message this empty view shows.
        binding.insightList.setEmptyView(binding.emptyView)

        binding.shimmerFrame.startShimmer()

        // First load; it runs on the main thread and suspends while the store is read.
        launch { loadInsights() }
    }

    /**
     * Loads the insights and shows them in the list.
     */
    private suspend fun loadInsights() {
        val list = preferences.getInsights()
        insights.clear()
        insights.addAll(list)

        // Filtering must run before the adapter swap so that InsightAdapter reads a filled
        // filteredInsights. It also invalidates the menu, which lets the filter item appear now
        // that insights may be non-empty.
        applyFilters()
        binding.insightList.adapter = InsightAdapter()

        // The shimmer is only hidden here and never restarted, so a later refresh keeps showing
        // the current list.
        binding.shimmerFrame.visibility = View.GONE
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_insights, menu)

        menu?.findItem(R.id.menu_filter)?.let { filterItem ->
            // Hide the filter menu item if there are no insights
            if (insights.isEmpty()) {
                filterItem.setVisible(false)
            } else {
                // The badge counts both selections together: two types and one dataset give 3.
                val filterCount = selectedTypes.size + selectedDatasetIds.size
                val actionView = filterItem.actionView

                // The action layout must contain a filterCount view; if it is missing, this throws
                // at once with the resource name in the message.
                val countTam = actionView!!.findViewById<TextView>(R.id.filterCount)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + actionView.resources.getResourceName(R.id.filterCount)
                    )
                // The action view takes the tap itself, so its root must be a FrameLayout for this
                // cast and for the click handler below.
                val filterFrame = actionView as FrameLayout

                // With no selection the badge is hidden instead of showing 0.
                if (filterCount == 0) {
                    countTam.hide()
                } else {
                    countTam.show()
                    countTam.text = filterCount.toString()
                }

                filterFrame.onClick { showFilterSheet() }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Cancels every coroutine started through this scope, including feedback submissions and
        // data source fetches still in flight.
        job.cancel()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the same sheet as a tap on the action view.
            R.id.menu_filter -> {
                showFilterSheet()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showFilterSheet() {
        // The sheet is inflated and wired only once; later calls just show it again with the same
        // bindings and selections.
        if (this.filterBinding == null) {
            val filterBinding =
                InsightFilterBottomsheetBinding.inflate(layoutInflater, binding.bottomSheetParent, false)
            this.filterBinding = filterBinding

            binding.bottomSheetParent.apply {
                setBottomSheetContentView(filterBinding.root)
                // When the sheet is hidden it returns to the summary page, child 0, so the next
                // open starts there wherever the user left it.
                setVisibilityChangeListener(BottomSheetParentLayout.VisibilityChangeListener { isVisible ->
                    if (!isVisible) {
                        filterBinding.root.displayedChild = 0
                    }
                })
            }

            filterBinding.filtersPage.closeFilters.onClick { binding.bottomSheetParent.dismiss() }

            // Refreshes the type count badge and the clear button after a type toggle; it is
            // handed to each FilterToggleListener because those classes are not inner classes.
            val onTypeSelectedUpdate: () -> Unit = {
                if (selectedTypes.size > 0) {
                    filterBinding.filtersPage.typesCount.show()
                    filterBinding.filtersPage.typesCount.text = selectedTypes.size.toString()
                } else {
                    filterBinding.filtersPage.typesCount.hide()
                }
                updateClearButtonVisibility()
            }

            // Navigation codes: 0 opens the types page, 1 opens the datasets page, 2 and 3 return
            // from types and from datasets, and 4 reaches the branch that clears every filter.
            filterBinding.filtersPage.datasetsContainer.onClick(FilterNavigationListener(1, this, filterBinding))
            filterBinding.filtersPage.typesContainer.onClick(FilterNavigationListener(0, this, filterBinding))
            filterBinding.filtersPage.clearFilters.onClick(FilterNavigationListener(4, this, filterBinding))
            filterBinding.typesPage.back.onClick(FilterNavigationListener(2, this, filterBinding))
            filterBinding.datasetsPage.back.onClick(FilterNavigationListener(3, this, filterBinding))

            // Toggle codes map each row to a type key: 0 OUTLIER, 1 SEGMENT for the trend row, 2
            // MARKETBASKET for the relationship row, 3 CORRELATIONS.
            filterBinding.typesPage.outlierContainer.onClick(FilterToggleListener(0, this, filterBinding, onTypeSelectedUpdate))

            filterBinding.typesPage.trendContainer.onClick(FilterToggleListener(1, this, filterBinding, onTypeSelectedUpdate))

            filterBinding.typesPage.relationshipContainer.onClick(FilterToggleListener(2, this, filterBinding, onTypeSelectedUpdate))

            filterBinding.typesPage.correlationsContainer.onClick(FilterToggleListener(3, this, filterBinding, onTypeSelectedUpdate))
        }
        // Runs on every open, whether or not the sheet was just built.
        binding.bottomSheetParent.setState(1)
    }

    /**
     * Shows the dataset selection count on the summary page: two chosen sources show 2, and none
     * hides the badge. It then refreshes the clear button.
     */
    private fun updateDatasetBadge() {
        filterBinding?.filtersPage.let {
            if (selectedDatasetIds.size > 0) {
                it?.datasetsCount.show()
                it?.datasetsCount?.text = selectedDatasetIds.size.toString()
            } else {
                it?.datasetsCount.hide()
            }
            updateClearButtonVisibility()
        }
    }

    /**
     * The clear button shows whenever either selection list is non-empty.
     */
    private fun updateClearButtonVisibility() {
        filterBinding?.filtersPage.let {
            if (selectedTypes.isEmpty() && selectedDatasetIds.isEmpty()) {
                it?.clearFilters.hide()
            } else {
                it?.clearFilters.show()
            }
        }
    }

    /**
     * Within one dimension any selected value matches, both dimensions must match, and an empty
     * selection matches everything. For example, types OUTLIER and SEGMENT with dataset d1 keep
     * only OUTLIER or SEGMENT insights whose resource id is d1.
     */
    private fun applyFilters() {
        val newFilteredList = ArrayList<Insight>()
        for (insight in this.insights) {
            if (((this.selectedTypes.isEmpty() || this.selectedTypes.contains(insight.insightType)) &&
                    (this.selectedDatasetIds.isEmpty() || this.selectedDatasetIds.contains(insight.insightResourceId)))
            ) {
                newFilteredList.add(insight)
            }
        }
        this.filteredInsights = newFilteredList
        // Notifies whatever adapter is attached; during the first load this is still the skeleton
        // adapter.
        val adapter = this.binding.insightList.adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
        // While any filter is active, the empty view points to the filters; otherwise it says no
        // insights are available.
        if (!this.selectedTypes.isEmpty() || !this.selectedDatasetIds.isEmpty()) {
            this.binding.emptyView.setMessage(this.getString(R.string.insight_filter_no_results))
        } else {
            this.binding.emptyView.setMessage(this.getString(R.string.no_insights_available_now))
        }
        // Rebuilds the options menu so the badge count and the visibility of the filter item
        // follow the new state.
        this.invalidateOptionsMenu()
    }

    /**
     * Created on the first bullet bind and shared by every bullet text view.
     */
    private val mediumTypeface: Typeface by lazy {
        Typeface.create(DomoApplication.instance.getString(R.string.font_fontFamily_medium), Typeface.NORMAL)
    }

    /**
     * Resolved from the activity theme on first use, which happens during a bind, after the theme
     * is in place.
     */
    private val textColor: Int by lazy { RankColorHelper.resolveColor(this, R.attr.colorText) }

    /**
     * Holds one insight row's bindings and the helpers that fill it; as an inner class it uses the
     * activity's scope and stores.
     */
    public inner class InsightViewHolder(public val binding: InsightRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sends the feedback on the activity's main-thread scope, then rebinds the row at the
         * given position so updateFeedbackState redraws the thumbs.
         */
        public fun submitFeedback(insight: Insight, feedbackState: String, position: Int) {
            launch {
                preferences.submitFeedback(insight, feedbackState)
                this@InsightsActivity.binding.insightList.adapter?.notifyItemChanged(position)
            }
        }

        /**
         * Returns the text with a span for each usable highlight; null content gives an empty
         * string with no spans.
         */
        public fun buildHighlightedText(content: Insight.HighlightedText?): CharSequence {
            val spannableString = SpannableString(content?.value ?: "")
            if (content != null) {
                content.highlights?.forEach { highlight ->
                    val s = highlight.start
                    val l = highlight.length
                    if (s != null && l != null) {
                        // A highlight is skipped when start or length is null, or when it runs
                        // past the text. For a 14-character value, start 11 and length 3 end at 14
                        // and are styled, while start 12 and length 3 end at 15 and are skipped.
                        if (l + s <= spannableString.length) {
                            // A null type skips only this highlight; types other than BOLD, COLUMN
                            // and BLUE add no span.
                            when (highlight.type ?: return@forEach) {
                                "BOLD", "COLUMN" -> spannableString.setSpan(StyleSpan(Typeface.BOLD), s, l + s, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                "BLUE" -> {
                                    // BLUE adds the theme's brand color on top of bold.
                                    val accentColor = RankColorHelper.resolveColor(itemView.context, R.attr.colorBrand)
                                    spannableString.setSpan(StyleSpan(Typeface.BOLD), s, l + s, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    spannableString.setSpan(ForegroundColorSpan(accentColor), s, l + s, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    }
                }
            }
            return spannableString
        }

        public fun updateFeedbackState(insight: Insight) {
            // Every branch sets all four drawables because rows are recycled and would otherwise
            // keep a previous insight's selection; any state other than LIKE or DISLIKE shows both
            // thumbs unselected.
            when (insight.insightFeedbackState) {
                "DISLIKE" -> {
                    binding.thumbsDown.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_down_white))
                    binding.thumbsUp.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_up))
                    binding.thumbsUp.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle))
                    binding.thumbsDown.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle_selected))
                }
                "LIKE" -> {
                    binding.thumbsUp.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_up_white))
                    binding.thumbsDown.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_down))
                    binding.thumbsUp.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle_selected))
                    binding.thumbsDown.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle))
                }
                else -> {
                    binding.thumbsUp.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_up))
                    binding.thumbsDown.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_thumbs_down))
                    binding.thumbsUp.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle))
                    binding.thumbsDown.setBackground(itemView.context.getDrawable(R.drawable.thumb_circle))
                }
            }
        }
    }

    /**
     * Shows filteredInsights; every filter change calls notifyDataSetChanged on it.
     */
    public inner class InsightAdapter() : RecyclerView.Adapter<InsightViewHolder>() {

        init {
            // Stable ids come from insightHash. Insights without a hash map to -1 minus their position.
            setHasStableIds(true)
        }

        public override fun getItemCount(): Int {
            return filteredInsights.size
        }

        /**
         * A hashless insight at position 0 gets id -1, and one at position 3 gets -4; these ids
         * follow position, so they change when filtering moves the row.
         */
        public override fun getItemId(position: Int): Long {
            val hash = filteredInsights[position].insightHash
            return hash ?: (-1L - position)
        }

        public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InsightViewHolder {
            val binding = InsightRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return InsightViewHolder(binding)
        }

        public override fun onBindViewHolder(holder: InsightViewHolder, i: Int) {
            val insight = filteredInsights[i]

            // Tapping the pre-headline opens the insight itself, while tapping the resource name
            // below opens its source resource.
            holder.binding.preHeadline.run {
                text = holder.buildHighlightedText(insight.preheadline)
                setOnClickListener { sessionStore.openInsight(this@InsightsActivity, insight) }
            }

            holder.binding.headline.text = holder.buildHighlightedText(insight.headline)
            holder.binding.resourceName.text = insight.insightResourceName
            holder.binding.resourceName.onClick {
                sessionStore.openResource(this@InsightsActivity, insight)
            }

            // Only the provider string dataflow gets the dataflow icon; any other value, null
            // included, gets the cards icon.
            val drawableRes = if ("dataflow" == insight.insightResourceProvider) {
                R.drawable.ic_dataflow
            } else {
                R.drawable.ic_cards
            }

            holder.binding.resourceName.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

            val chartView = holder.binding.chart
            val chartPacketJson = insight.chartPacketJson

            if (chartPacketJson != null) {
                chartView.show()

                // The chart is sized from the view, so it is built only after the view has a
                // laid-out width and height; doOnLayout runs at once if layout is already done.
                chartView.doOnLayout {
                    val chart = Chart(chartView.width, chartView.height, ViewUtils.dpToPx(1))
                    chart.setAnimated(false)
                    chartView.setChart(chart)
                    chartView.loadChartPacket(chartPacketJson, null)
                }
            } else {
                chartView.hide()
            }

            val bulletPoints = insight.bulletPoints
            val bulletPointContainer = holder.binding.bulletPoints

            // Recycled rows still hold their old bullet rows, so those are removed before this
            // insight's bullets are added.
            bulletPointContainer.removeAllViews()

            bulletPoints?.forEach { bulletContentItem ->
                // One row per bullet: the dot followed by the highlighted text
                val bulletRow = LinearLayout(bulletPointContainer.context).apply {
                    // Adds 8dp above each bullet row and keeps the other padding.
                    setPadding(paddingLeft, dip(8), paddingRight, paddingBottom)
                }

                val bullet = TextView(bulletRow.context).apply {
                    textSize = 14f
                    typeface = mediumTypeface
                    setTextColor(textColor)
                    text = "\u25cf"
                }
                bulletRow.addView(bullet)

                val bulletContent = holder.buildHighlightedText(bulletContentItem)
                val bulletText = TextView(bulletRow.context).apply {
                    textSize = 14f
                    typeface = mediumTypeface
                    setTextColor(textColor)
                    text = bulletContent
                }
                bulletRow.addView(bulletText)
                bulletText.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Puts a 16dp gap between the dot and the text.
                    leftMargin = bulletRow.dip(16)
                }

                bulletPointContainer.addView(bulletRow)
            }

            holder.updateFeedbackState(insight)
            holder.binding.annotate.onClick { sessionStore.annotate(this@InsightsActivity, holder.itemView) }
            // The position is read when the tap happens, not at bind time, so it still matches the
            // row after later inserts or moves.
            holder.binding.thumbsUp.onClick { holder.submitFeedback(insight, "LIKE", holder.adapterPosition) }
            holder.binding.thumbsDown.onClick { holder.submitFeedback(insight, "DISLIKE", holder.adapterPosition) }
        }
    }

    /**
     * Adds the standard margin to the left, right and bottom of every row, and to the top of the
     * first row only, so the gap between cards is one margin, not two.
     */
    public inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Read once, when the decoration is created in onCreate.
         */
        private val spacing: Int = resources.getDimensionPixelSize(R.dimen.margin_standard)

        public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // left and right spacing
            outRect.left = spacing
            outRect.right = spacing

            // bottom spacing
            outRect.bottom = spacing

            // top spacing (only on first item)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing
            } else {
                outRect.top = 0
            }
        }
    }

    /**
     * Handles every tap in the filter sheet that changes page or clears the filters, chosen by
     * action code. target and sheet are cast in each branch, so they must be the activity and the
     * sheet's binding, or the tap throws ClassCastException. The sheet root's children are pages:
     * 0 is the summary, 1 the types and 2 the datasets.
     */
    public class FilterNavigationListener(
        private val action: Int,
        private val target: Any,
        private val sheet: Any
    ) : (View) -> Unit {
        override fun invoke(p0: View) {
            when (action) {
                // Forward moves use the left-slide animations, and the back actions 2 and 3 use
                // the mirrored right-slide ones.
                0 -> {
                    val fragment = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    binding.root.setInAnimation(fragment, R.anim.slide_in_left)
                    binding.root.setOutAnimation(fragment, R.anim.slide_out_left)
                    binding.root.displayedChild = 1
                }

                1 -> {
                    val fragment = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    binding.root.setInAnimation(fragment, R.anim.slide_in_left)
                    binding.root.setOutAnimation(fragment, R.anim.slide_out_left)
                    binding.root.displayedChild = 2

                    val datasetsList = binding.datasetsPage.datasetsList
                    // The dataset list gets its layout manager and adapter on the first visit
                    // only.
                    if (datasetsList.adapter == null) {
                        binding.datasetsPage.datasetsList.layoutManager = LinearLayoutManager(fragment)
                        binding.datasetsPage.datasetsList.adapter = fragment.DataSourceAdapter()
                    }
                    // Data sources are fetched once and reused on later visits; until the fetch
                    // returns, the list has no rows.
                    if (fragment.dataSources == null) {
                        fragment.launch {
                            fragment.dataSources = fragment.sessionStore.getDataSources()
                            binding.datasetsPage.datasetsList.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                2 -> {
                    val _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    binding.root.setInAnimation(_this, R.anim.slide_in_right)
                    binding.root.setOutAnimation(_this, R.anim.slide_out_right)
                    binding.root.displayedChild = 0
                }

                3 -> {
                    val _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    binding.root.setInAnimation(_this, R.anim.slide_in_right)
                    binding.root.setOutAnimation(_this, R.anim.slide_out_right)
                    binding.root.displayedChild = 0
                }

                else -> {
                    // Any code other than 0 to 3 clears both selections, hides every check mark,
                    // count badge and the clear button, and reapplies the filters so the full list
                    // returns.
                    val fragment = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    fragment.selectedTypes.clear()
                    fragment.selectedDatasetIds.clear()
                    // Rebinding the dataset rows removes their check marks, since each check is
                    // drawn from selectedDatasetIds.
                    val adapter = binding.datasetsPage.datasetsList.adapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                    binding.typesPage.correlationsCheck.hide()
                    binding.typesPage.outlierCheck.hide()
                    binding.typesPage.trendCheck.hide()
                    binding.typesPage.relationshipCheck.hide()
                    binding.filtersPage.clearFilters.hide()
                    binding.filtersPage.typesCount.hide()
                    binding.filtersPage.datasetsCount.hide()
                    fragment.applyFilters()
                }
            }
        }
    }

    /**
     * Toggles one insight type in the activity's selection and shows or hides the matching check
     * mark. It then runs onTypeSelected for the badges and reapplies the filters. As with
     * navigation, target and sheet must be the activity and the sheet binding.
     */
    public class FilterToggleListener(
        private val action: Int,
        private val target: Any,
        private val sheet: Any,
        private val onTypeSelected: () -> Unit
    ) : (View) -> Unit {
        override fun invoke(p0: View) {
            val _this: InsightsActivity
            val v: View
            val typeKey: String

            when (action) {
                3 -> {
                    _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    typeKey = "CORRELATIONS"
                    v = binding.typesPage.correlationsCheck
                }

                2 -> {
                    _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    typeKey = "MARKETBASKET"
                    v = binding.typesPage.relationshipCheck
                }

                1 -> {
                    _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    typeKey = "SEGMENT"
                    v = binding.typesPage.trendCheck
                }

                else -> {
                    // Any code other than 1 to 3, 0 included, selects OUTLIER.
                    _this = target as InsightsActivity
                    val binding = sheet as InsightFilterBottomsheetBinding
                    typeKey = "OUTLIER"
                    v = binding.typesPage.outlierCheck
                }
            }

            // A second tap on the same row removes the key and hides its check, so each row
            // toggles back and forth.
            if (_this.selectedTypes.contains(typeKey)) {
                _this.selectedTypes.remove(typeKey)
                v.hide()
            } else {
                _this.selectedTypes.add(typeKey)
                v.show()
            }
            onTypeSelected()
            _this.applyFilters()
        }
    }

    /**
     * Lists data sources on the datasets page, with a check on each selected one; tapping a row
     * toggles its data id and reapplies the filters while the sheet stays open.
     */
    inner class DataSourceAdapter() : RecyclerView.Adapter<DataSourceViewHolder>() {
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSourceViewHolder {
            val binding = DataSourceRow2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DataSourceViewHolder(binding)
        }

        public override fun getItemCount(): Int {
            val sources = dataSources
            // Zero rows until dataSources is fetched, which keeps onBindViewHolder's non-null
            // access from running too early.
            return sources?.size ?: 0
        }

        public override fun onBindViewHolder(holder: DataSourceViewHolder, position: Int) {
            val dataSource = dataSources!![position]

            val dataProviderType = dataSource.dataProviderType()
            // The image is loaded only when the source reports a provider type.
            if (dataProviderType != null) {
                DomoApplication.getImageLoader().loadDataSourceImage(
                    holder.binding.datasetImage, dataProviderType, ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM
                )
            }

            holder.binding.datasourceName.text = dataSource.name()

            // Null and zero timestamps both read as the lowercased never string; any other value
            // becomes a relative time.
            val lastRunText = if ((dataSource.lastUpdated() == null) || (dataSource.lastUpdated() == 0L)) {
                resources.getString(R.string.never).lowercase(Locale.getDefault())
            } else {
                ActivityUtils.relativeTime(dataSource.lastUpdated()!!).toString()
            }

            // Fills the last_run_time placeholder of the template.
            val lastDataRunTimeDisplayText = Phrase.from(resources.getString(R.string.last_run_time))
                .put("last_run_time", lastRunText)
                .format()

            val dataflowDetailsText = resources.getString(R.string.dataflow_inputs_details)

            // The named arguments last_run_text and row_count fill the details pattern; a null row
            // count shows as 0.
            holder.binding.dsDetails.text = MessageFormat.format(
                dataflowDetailsText,
                mapOf(
                    "last_run_text" to lastDataRunTimeDisplayText,
                    "row_count" to (dataSource.rowCount() ?: 0L)
                )
            )

            // With the flag on, certified sources get a badge and all others get null, which
            // clears any badge a recycled row had. The second argument is 0 for the COMPANY
            // process type and 1 otherwise.
            if (FeatureFlags.certification.isEnabled()) {
                holder.binding.certifiedView.setImageDrawable(
                    if (!dataSource.certifiedState().isNullOrEmpty() &&
                        CertificationStates.CERTIFIED == dataSource.certifiedState())
                        ApprovalFormatter.certificationDrawable(holder.itemView.context,
                            if (CertificationStates.COMPANY == dataSource.certificationProcessType()) 0 else 1, 0, false) else null)
            }

            holder.binding.datasetError.hide()
            // The check mark is drawn from the selection state, so recycled rows show the correct
            // one.
            if (selectedDatasetIds.contains(dataSource.dataId())) {
                holder.binding.datasetCheckmark.show()
            } else {
                holder.binding.datasetCheckmark.hide()
            }
            // Toggles the data id, then updates the datasets badge and the insight list at once.
            holder.binding.root.onClick {
                val dataId = dataSource.dataId()
                if (selectedDatasetIds.contains(dataId)) {
                    selectedDatasetIds.remove(dataId)
                    holder.binding.datasetCheckmark.hide()
                } else {
                    selectedDatasetIds.add(dataId)
                    holder.binding.datasetCheckmark.show()
                }
                updateDatasetBadge()
                applyFilters()
            }
        }
    }

    /**
     * Holds only the row binding; DataSourceAdapter fills every view.
     */
    public class DataSourceViewHolder(public val binding: DataSourceRow2Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows placeholder rows from the skeleton layout with nothing bound; the list's layout
     * manager blocks scrolling while this adapter is attached.
     */
    public class SkeletonAdapter : RecyclerView.Adapter<SkeletonViewHolder>() {
        public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SkeletonViewHolder {
            return SkeletonViewHolder(
                viewGroup,
                LayoutInflater.from(viewGroup.context).inflate(R.layout.insight_skeleton, viewGroup, false)
            )
        }

        public override fun onBindViewHolder(skeletonViewHolder: SkeletonViewHolder, i: Int) {
            // no-op
        }

        public override fun getItemCount(): Int {
            // Always two rows, whatever the data.
            return 2
        }
    }

    public class SkeletonViewHolder(parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
