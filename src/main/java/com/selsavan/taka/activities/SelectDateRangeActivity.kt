/*
 * Shows a dialog list of date-range choices and returns the tapped choice's numeric type to the
 * caller as the "dateRangeType" result extra. setupList builds a two-level linked tree of
 * DateRangeItem nodes: top-level items are chained by nextItem, and each section holds its own
 * chain of children. DateRangeAdapter flattens that tree on every lookup by walking
 * getNextListItem from dateRangeItemTree, so only expanded sections add child rows. Header taps
 * change isExpanded and redraw the whole list, while row taps set the result and finish. When the
 * intent carries no DateRangesInfo, the tree is first built from an empty one and rebuilt by
 * handleRangesInfo once the card service answers.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.DomoUtilsAdapter
import com.selsavan.domoutils.activities.DomoUtilsBaseDialogActivity
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySelectDateRangeBinding
import com.selsavan.taka.databinding.DateRangeRowBinding
import com.selsavan.taka.databinding.PeriodHeaderRowBinding
import com.selsavan.taka.model.DateRangeInfo
import com.selsavan.taka.model.DateRangesInfo
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DisplayUtils
import kotlin.math.min
import retrofit2.Call

class SelectDateRangeActivity : DomoUtilsBaseDialogActivity() {
    private lateinit var binding: ActivitySelectDateRangeBinding

    /**
     * Compared with each row's dateRangeType to decide the highlight. onCreate sets it from the
     * intent with 0 as the fallback, so a missing extra highlights the all-time row.
     */
    var selectedDateRangeType: Int? = null
    /**
     * Source of the subtitles. Nodes copy its DateRangeInfo references when they are built, so
     * after this is replaced the tree has to be rebuilt before new subtitles appear.
     */
    private var dateRangesInfo: DateRangesInfo? = null

    /**
     * Direct references to the three collapsible sections. Header taps and divider logic read and
     * set their isExpanded through these without walking the tree; setupList replaces all three on
     * each call.
     */
    private var nextSection: DateRangeItem? = null
    private var previousSection: DateRangeItem? = null
    private var currentSection: DateRangeItem? = null

    private var adapter: DateRangeAdapter? = null
    /**
     * Head of the top-level chain and row 0 of the list: the default item when showDefault is
     * true, otherwise the all-time item.
     */
    private var dateRangeItemTree: DateRangeItem? = null

    /**
     * Pending card-service request, held so onDestroy can cancel it.
     */
    private var rangesInfoCall: Call<*>? = null
    private var showDefault: Boolean? = null
    var allTimeRange: String? = null

    companion object {
        /**
         * View types returned by getItemViewType: header rows inflate PeriodHeaderRowBinding and
         * range rows inflate DateRangeRowBinding.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_RANGE = 2

        private const val CURRENT_ROW_COUNT = 10
        private const val PREVIOUS_ROW_COUNT = 6
        private const val NEXT_ROW_COUNT = 5

        var EXTRA_SELECTED_DATE_RANGE = "selectedDateRange"
        var EXTRA_DATE_RANGES_INFO = "dateRangesInfo"
        var EXTRA_ALL_TIME_RANGE = "allTimeRange"
        var EXTRA_SHOW_DEFAULT = "showDefault"

        /**
         * Node types above 100 mark header rows in getItemViewType. The numbers below 100 used in
         * setupList are the range types handed back to the caller.
         */
        private const val RANGE_TYPE_CURRENT = 101
        private const val RANGE_TYPE_PERIOD_TO_DATE = 102
        private const val RANGE_TYPE_PREVIOUS = 103
        private const val RANGE_TYPE_NEXT = 104
        private const val RANGE_TYPE_BETWEEN = 105

        /**
         * Packs the arguments under the EXTRA_ keys that onCreate reads back. A null
         * dateRangesInfo makes the activity request the data itself.
         */
        fun newIntent(
            context: Context?,
            selectedDateRangeType: Int,
            allTimeRange: String?, dateRangesInfo: DateRangesInfo?,
            showDefault: Boolean?
        ): Intent {
            val intent = Intent(context, SelectDateRangeActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_DATE_RANGE, selectedDateRangeType)
            intent.putExtra(EXTRA_ALL_TIME_RANGE, allTimeRange)
            intent.putExtra(EXTRA_DATE_RANGES_INFO, dateRangesInfo)
            intent.putExtra(EXTRA_SHOW_DEFAULT, showDefault)
            return intent
        }

        /**
         * Callback target for the date-range request. It returns early once the activity is
         * finishing or destroyed, so no list work runs on a closed screen. If the adapter is still
         * null, storing the info is enough, because the setupList call in onCreate reads
         * dateRangesInfo.
         */
        fun handleRangesInfo(activity: SelectDateRangeActivity, rangesInfo: DateRangesInfo?) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }

            activity.dateRangesInfo = rangesInfo
            // Rebuilding recreates the sections, so expansion resets to the current section open
            // and previous and next closed.
            if (activity.adapter != null) {
                activity.setupList()
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the whole tree from dateRangesInfo, and the order of addChild calls is the display
     * order. With showDefault false and only the current section expanded, the flattened list is
     * all time, current, its 10 children, previous, next and between: 15 rows, or 16 with the
     * default item.
     */
    private fun setupList() {
        currentSection = DateRangeItem(RANGE_TYPE_CURRENT, R.string.range_current)
        currentSection!!.isExpanded = true
        currentSection!!.addChild(
            DateRangeItem(
                1,
                R.string.range_today,
                dateRangesInfo?.thisDay
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                2,
                R.string.range_this_week,
                dateRangesInfo?.thisWeek
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                3,
                R.string.range_this_month,
                dateRangesInfo?.thisMonth
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                4,
                R.string.range_this_quarter,
                dateRangesInfo?.thisQuarter
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                5,
                R.string.range_this_year,
                dateRangesInfo?.thisYear
            )
        )
        // A header-typed node placed among the children. It renders as an indented sub-heading,
        // and rowTapped has no branch for it.
        currentSection!!.addChild(DateRangeItem(RANGE_TYPE_PERIOD_TO_DATE, R.string.period_to_date))
        currentSection!!.addChild(
            DateRangeItem(
                29,
                R.string.range_week_to_date,
                dateRangesInfo?.weekToDate
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                30,
                R.string.range_month_to_date,
                dateRangesInfo?.monthToDate
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                31,
                R.string.range_quarter_to_date,
                dateRangesInfo?.quarterToDate
            )
        )
        currentSection!!.addChild(
            DateRangeItem(
                32,
                R.string.range_year_to_date,
                dateRangesInfo?.yearToDate
            )
        )

        // showDefault adds one more top-level row ahead of all time; in both branches the chain
        // then continues to currentSection.
        if (showDefault == true) {
            dateRangeItemTree =
                DateRangeItem(34, R.string.default_date_range)
            val allTimeSection = DateRangeItem(0, R.string.range_all_time)
            dateRangeItemTree!!.nextItem = allTimeSection
            allTimeSection.nextItem = currentSection
        } else {
            dateRangeItemTree = DateRangeItem(0, R.string.range_all_time)
            dateRangeItemTree!!.nextItem = currentSection
        }

        // 103 and 104 equal RANGE_TYPE_PREVIOUS and RANGE_TYPE_NEXT, which is what makes
        // getItemViewType render these nodes as headers.
        previousSection = DateRangeItem(103, R.string.period_previous)
        previousSection!!.isExpanded = false
        previousSection!!.addChild(
            DateRangeItem(
                6,
                R.string.range_previous_day,
                dateRangesInfo?.lastDay
            )
        )
        previousSection!!.addChild(
            DateRangeItem(
                7,
                R.string.range_previous_week,
                dateRangesInfo?.lastWeek
            )
        )
        previousSection!!.addChild(
            DateRangeItem(
                8,
                R.string.range_previous_month,
                dateRangesInfo?.lastMonth
            )
        )
        previousSection!!.addChild(
            DateRangeItem(
                9,
                R.string.range_previous_quarter,
                dateRangesInfo?.lastQuarter
            )
        )
        previousSection!!.addChild(
            DateRangeItem(
                10,
                R.string.range_previous_year,
                dateRangesInfo?.lastYear
            )
        )
        // Has no DateRangeInfo, so its row shows no subtitle; its type also gives it a top divider
        // in bindRow.
        previousSection!!.addChild(DateRangeItem(24, R.string.range_last_x_menu))
        // Links the sections in display order. The last child of a section reaches the next
        // section through the parent fallback in getNextListItem, not through its own nextItem.
        currentSection!!.nextItem = previousSection

        nextSection = DateRangeItem(104, R.string.period_next)
        nextSection!!.isExpanded = false
        nextSection!!.addChild(
            DateRangeItem(
                11,
                R.string.range_tomorrow,
                dateRangesInfo?.nextDay
            )
        )
        nextSection!!.addChild(
            DateRangeItem(
                12,
                R.string.range_next_week,
                dateRangesInfo?.nextWeek
            )
        )
        nextSection!!.addChild(
            DateRangeItem(
                13,
                R.string.range_next_month,
                dateRangesInfo?.nextMonth
            )
        )
        nextSection!!.addChild(
            DateRangeItem(
                14,
                R.string.range_next_quarter,
                dateRangesInfo?.nextQuarter
            )
        )
        nextSection!!.addChild(
            DateRangeItem(
                15,
                R.string.range_next_year,
                dateRangesInfo?.nextYear
            )
        )
        nextSection!!.addChild(DateRangeItem(28, R.string.range_next_x_menu))
        previousSection!!.nextItem = nextSection
        // Tail of the top-level chain. Its nextItem stays null, which ends the walks in listSize
        // and getItem.
        nextSection!!.nextItem = DateRangeItem(33, R.string.range_between)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectDateRangeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setDialogTitleColors(BrandColors.getBrandColor(R.color.brand))

        val intent = intent
        selectedDateRangeType = intent.getIntExtra(EXTRA_SELECTED_DATE_RANGE, 0)
        allTimeRange = intent.getStringExtra(EXTRA_ALL_TIME_RANGE)
        dateRangesInfo = intent.getParcelableExtra(EXTRA_DATE_RANGES_INFO)
        // getBooleanExtra falls back to false, so showDefault is non-null from here on.
        showDefault = intent.getBooleanExtra(EXTRA_SHOW_DEFAULT, false)

        // Without passed-in info, an empty DateRangesInfo gives setupList an object to read while
        // the request is pending. The request callback later replaces it through handleRangesInfo.
        if (dateRangesInfo == null) {
            dateRangesInfo = DateRangesInfo()
            rangesInfoCall = DomoApplication.getApplicationComponent().getCardService()
                .loadDateRangesInfo { rangesInfo -> handleRangesInfo(this, rangesInfo) }
        }

        // Must run before the adapter is attached, since getItemCount walks dateRangeItemTree.
        setupList()
        adapter = DateRangeAdapter()
        binding.dateRangeList.layoutManager = LinearLayoutManager(this)
        binding.dateRangeList.adapter = adapter

        // Caps the list height at 400dp, or at the screen height minus one row height when that is
        // smaller. getDimension gives pixels, so dividing by density converts the row height to dp
        // first. Example: a 640dp screen with a 48dp row gives min(400, 592) = 400dp, and a 380dp
        // screen gives 332dp.
        val layoutParams = binding.dateRangeLayout.layoutParams
        layoutParams.height = DisplayUtils.dpToPx(
            min(400f, resources.configuration.screenHeightDp - resources.getDimension(R.dimen.date_range_row_height) / resources.displayMetrics.density),
            this
        ).toInt()
        binding.dateRangeLayout.setLayoutParams(layoutParams)

        DomoUtilsAdapter.setCustomColorForStatusBar(this)
    }

    override fun onDestroy() {
        // Copied to a local so the null check and cancel act on the same reference. The
        // isDestroyed check in handleRangesInfo covers any callback that still arrives.
        val call = rangesInfoCall
        if (call != null && !call.isCanceled) {
            call.cancel()
        }

        super.onDestroy()
    }

    /**
     * Base holder for both row kinds: bind stores the node and lets the subclass draw from
     * dateRangeItem. Holders are reused, so bindRow must set every view property it touches.
     */
    abstract inner class DateRangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateRangeItem: DateRangeItem? = null

        fun bind(dateRangeItem: DateRangeItem?) {
            this.dateRangeItem = dateRangeItem
            bindRow()
        }

        abstract fun bindRow()
    }

    /**
     * Draws section headers and the sub-heading row. Expandable headers get a chevron that shows
     * their state. The top divider of previous and next shows only when the section just above is
     * expanded, that is, when child rows sit directly above the header.
     */
    inner class DateRangeHeaderViewHolder(val itemBinding: PeriodHeaderRowBinding) :
        DateRangeViewHolder(itemBinding.getRoot()) {
        override fun bindRow() {
            val margin = resources.getDimension(R.dimen.margin_standard).toInt()
            when (dateRangeItem!!.dateRangeType) {
                RANGE_TYPE_CURRENT -> {
                    itemBinding.popTitle.setText(dateRangeItem!!.labelResource)
                    itemBinding.popTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        if (dateRangeItem!!.isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down, 0
                    )
                    itemBinding.popTitle.setAllCaps(false)
                    itemBinding.popTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    itemBinding.popTitle.setTextColor(itemView.getContext().getColor(R.color.text))
                    itemBinding.popDividerTop.show()
                    itemBinding.popDividerBottom.show()
                    itemBinding.popTitle.setPadding(margin, 0, margin, 0)
                }

                // Sub-heading inside the current section: indented by two margins like the child
                // rows, uppercase, smaller text, no chevron and no bottom divider.
                RANGE_TYPE_PERIOD_TO_DATE -> {
                    itemBinding.popTitle.setText(dateRangeItem!!.labelResource)
                    itemBinding.popTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    itemBinding.popTitle.setAllCaps(true)
                    itemBinding.popTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    itemBinding.popTitle.setTextColor(itemView.getContext().getColor(R.color.text3))
                    itemBinding.popDividerTop.show()
                    itemBinding.popDividerBottom.hide()
                    itemBinding.popTitle.setPadding(margin * 2, 0, margin, 0)
                }

                RANGE_TYPE_PREVIOUS -> {
                    itemBinding.popTitle.setText(dateRangeItem!!.labelResource)
                    itemBinding.popTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        if (dateRangeItem!!.isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down, 0
                    )
                    itemBinding.popTitle.setAllCaps(false)
                    itemBinding.popTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    itemBinding.popTitle.setTextColor(itemView.getContext().getColor(R.color.text))
                    itemBinding.popDividerTop.setVisibility(if (currentSection?.isExpanded == true) View.VISIBLE else View.GONE)
                    itemBinding.popDividerBottom.show()
                    itemBinding.popTitle.setPadding(margin, 0, margin, 0)
                }

                RANGE_TYPE_NEXT -> {
                    itemBinding.popTitle.setText(dateRangeItem!!.labelResource)
                    itemBinding.popTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        if (dateRangeItem!!.isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down, 0
                    )
                    itemBinding.popTitle.setAllCaps(false)
                    itemBinding.popTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    itemBinding.popTitle.setTextColor(itemView.getContext().getColor(R.color.text))
                    itemBinding.popDividerTop.setVisibility(if (previousSection?.isExpanded == true) View.VISIBLE else View.GONE)
                    itemBinding.popDividerBottom.show()
                    itemBinding.popTitle.setPadding(margin, 0, margin, 0)
                }

                else -> {
                    itemBinding.popTitle.setText(dateRangeItem!!.labelResource)
                    itemBinding.popTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    itemBinding.popTitle.setAllCaps(false)
                    itemBinding.popTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    itemBinding.popTitle.setTextColor(itemView.getContext().getColor(R.color.text))
                    itemBinding.popDividerTop.setVisibility(if (nextSection?.isExpanded == true) View.VISIBLE else View.GONE)
                    itemBinding.popDividerBottom.show()
                    itemBinding.popTitle.setPadding(margin, 0, margin, 0)
                }
            }

            // getCompoundDrawables returns four slots with unset ones as null, so only the
            // chevron, when present, gets tinted.
            for (drawable in itemBinding.popTitle.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setTint(itemView.getContext().getColor(R.color.icon3))
                }
            }

            // Registered again on every bind because the holder may now show a different node.
            itemBinding.popTitle.onClick { rowTapped() }
        }

        /**
         * Toggles the tapped section and, when opening it, closes the other two, so after an
         * opening tap only one section is expanded. The whole data set is invalidated because the
         * row count and every later position change. Example: with current open (15 rows), tapping
         * previous gives all time, current, previous, its 6 children, next and between: 11 rows.
         */
        fun rowTapped() {
            val isExpanded = dateRangeItem?.isExpanded != true
            when (dateRangeItem?.dateRangeType) {
                RANGE_TYPE_CURRENT -> {
                    currentSection?.isExpanded = isExpanded
                    if (isExpanded) {
                        previousSection?.isExpanded = false
                        nextSection?.isExpanded = false
                    }
                    adapter?.notifyDataSetChanged()
                }

                RANGE_TYPE_PREVIOUS -> {
                    previousSection?.isExpanded = isExpanded
                    if (isExpanded) {
                        currentSection?.isExpanded = false
                        nextSection?.isExpanded = false
                    }
                    adapter?.notifyDataSetChanged()
                }

                RANGE_TYPE_NEXT -> {
                    nextSection?.isExpanded = isExpanded
                    if (isExpanded) {
                        currentSection?.isExpanded = false
                        previousSection?.isExpanded = false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Draws a selectable range row: title, optional subtitle, highlight for the selected type,
     * indentation and dividers.
     */
    inner class DateRangeRowViewHolder(val itemBinding: DateRangeRowBinding) :
        DateRangeViewHolder(itemBinding.getRoot()) {
        override fun bindRow() {
            val item = dateRangeItem
            if (item == null) return

            itemBinding.title.setText(item.labelResource)
            // The all-time row takes its subtitle from the caller's allTimeRange. If that is null,
            // the row has no DateRangeInfo either and falls through to hiding the subtitle, as do
            // rows whose info has not loaded.
            if (item.dateRangeType == 0 && allTimeRange != null) {
                itemBinding.subtitle.setText(allTimeRange)
                itemBinding.subtitle.show()
            } else if (item.dateRangeInfo == null) {
                // Cleared as well as hidden, so a reused holder keeps no earlier subtitle.
                itemBinding.subtitle.setText("")
                itemBinding.subtitle.hide()
            } else {
                itemBinding.subtitle.setText(DateFormatUtils.buildDateRangeInfoString(item.dateRangeInfo))
                itemBinding.subtitle.show()
            }

            // The background is reset on the non-matching branch because the holder may have been
            // highlighted for another node.
            val selected = this@SelectDateRangeActivity.selectedDateRangeType
            if ((selected != null) && (selected == item.dateRangeType)) {
                itemBinding.rowCell.setBackgroundColor(itemView.getContext().getColor(R.color.content))
            } else {
                itemBinding.rowCell.setBackground(null)
            }

            val margin = resources.getDimension(R.dimen.margin_standard).toInt()
            // Top-level rows (all time, between, default) get one margin, and section children get
            // two, which indents them under their header.
            if ((item.dateRangeType == 0) || (item.dateRangeType == 33) || (item.dateRangeType == 34)) {
                itemBinding.textContainer.setPadding(margin, 0, margin, 0)
            } else {
                itemBinding.textContainer.setPadding(margin * 2, 0, margin, 0)
            }

            // 24 and 28 are the last children of previous and next and get a divider above them.
            // Between gets a top divider only when the next section is expanded, matching the
            // header dividers, and as the last row it always has a bottom one.
            if ((item.dateRangeType == 24) || (item.dateRangeType == 28)) {
                itemBinding.dividerTop.show()
            } else if (item.dateRangeType == 33) {
                if (nextSection?.isExpanded == true) {
                    itemBinding.dividerTop.show()
                } else {
                    itemBinding.dividerTop.hide()
                }
            } else {
                itemBinding.dividerTop.hide()
            }

            if (item.dateRangeType == 33) {
                itemBinding.dividerBottom.show()
            } else {
                itemBinding.dividerBottom.hide()
            }

            itemBinding.rowCell.onClick { selectRangeItem() }
        }

        /**
         * Returns the node's type under "dateRangeType" with RESULT_OK and closes the dialog, so
         * the list never redraws the new selection.
         */
        fun selectRangeItem() {
            val mIntent = Intent()
            mIntent.putExtra("dateRangeType", dateRangeItem?.dateRangeType)
            setResult(RESULT_OK, mIntent)
            finish()
        }
    }

    /**
     * Node of the list tree. Top-level nodes and the children of one section each form a singly
     * linked chain through nextItem; a section reaches its chain through firstChild, and each
     * child points back through parentItem. Nesting works only two levels deep, because
     * getNextListItem climbs at most one parent.
     */
    inner class DateRangeItem @JvmOverloads constructor(
        dateRangeType: Int,
        labelResource: Int,
        dateRangeInfo: DateRangeInfo? = null
    ) {
        var dateRangeType: Int
        var dateRangeInfo: DateRangeInfo?
        var labelResource: Int
        var isExpanded: Boolean = false
        var nextItem: DateRangeItem? = null

        private var firstChild: DateRangeItem? = null
        private var parentItem: DateRangeItem? = null

        init {
            this.dateRangeType = dateRangeType
            this.labelResource = labelResource
            this.dateRangeInfo = dateRangeInfo
        }

        /**
         * Appends to the end of the child chain by walking from firstChild, so children appear in
         * the order added, and each add costs the current child count.
         */
        fun addChild(dateRangeItem: DateRangeItem) {
            dateRangeItem.parentItem = this
            if (firstChild == null) {
                firstChild = dateRangeItem
            } else {
                var childItem: DateRangeItem? = firstChild
                while (childItem!!.nextItem != null) {
                    childItem = childItem.nextItem
                }
                childItem.nextItem = dateRangeItem
            }
        }

        // Next visible row: first child when expanded, otherwise the sibling or the parent's sibling.
        fun getNextListItem(): DateRangeItem? {
            if (isExpanded) {
                return firstChild
            } else {
                // The result is null only for the last top-level node, or for a last child whose
                // parent has no sibling, and that null ends the list.
                if (nextItem != null) {
                    return nextItem
                } else if (parentItem != null) {
                    return parentItem!!.nextItem
                } else {
                    return null
                }
            }
        }

        /**
         * Counts rows by walking from this node to the end of the flattened list, so on
         * dateRangeItemTree it gives the number of visible rows for the current expansion state.
         * The count is recalculated on every call.
         */
        fun listSize(): Int {
            var count = 0
            var item: DateRangeItem? = this
            while (item != null) {
                count += 1
                item = item.getNextListItem()
            }
            return count
        }
    }

    inner class DateRangeAdapter : RecyclerView.Adapter<DateRangeViewHolder>() {
        init {
            // Ids come from getItemId, which lets RecyclerView match rows across
            // notifyDataSetChanged.
            setHasStableIds(true)
        }

        /**
         * Finds the node at a flat position by stepping getNextListItem row times from the root,
         * so each lookup is linear in the position and always reflects the current expansion.
         * Positions past the end yield null.
         */
        private fun getItem(row: Int): DateRangeItem? {
            var item = dateRangeItemTree
            var i = 0

            while (i < row) {
                item = item?.getNextListItem()
                i++
            }

            return item
        }

        override fun getItemCount(): Int {
            return dateRangeItemTree?.listSize() ?: 0
        }

        /**
         * The five header constants make header rows, and every numeric range type, including all
         * time, between and default, makes a range row.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            val itemType = item?.dateRangeType
            if (((itemType == RANGE_TYPE_CURRENT)
                        || (itemType == RANGE_TYPE_PERIOD_TO_DATE)
                        || (itemType == RANGE_TYPE_PREVIOUS)
                        || (itemType == RANGE_TYPE_NEXT)
                        || (itemType == RANGE_TYPE_BETWEEN))
            ) {
                return TYPE_HEADER
            } else {
                return TYPE_RANGE
            }
        }

        /**
         * Any view type other than TYPE_HEADER gets a range-row holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateRangeViewHolder {
            when (viewType) {
                TYPE_HEADER -> {
                    val headerItemBinding: PeriodHeaderRowBinding = PeriodHeaderRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )

                    return DateRangeHeaderViewHolder(headerItemBinding)
                }

                else -> {
                    val itemBinding: DateRangeRowBinding = DateRangeRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), binding.dateRangeList, false
                    )

                    return DateRangeRowViewHolder(itemBinding)
                }
            }
        }

        override fun onBindViewHolder(holder: DateRangeViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * The label resource doubles as the id. Every node in the tree uses a different string
         * resource, so ids stay unique and stay the same when handleRangesInfo rebuilds the tree.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.labelResource.toLong()
        }
    }
}
