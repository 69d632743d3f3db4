/*
 * Builds the flat row list of the active-filters sheet from an AnalyzerViewState. Rows come in a
 * fixed order: an optional filter-view summary, then a controls section (optional date range,
 * filters, slicers, variables, closed by an add-filter row), then optional segments with an
 * add-segment row, then optional PDP filter groups. Every position is derived arithmetically from
 * section sizes, so getItemCount, getItemViewType and onBindViewHolder must keep the same order.
 * getItemViewType picks a layout from the position, while onBindViewHolder subtracts section sizes
 * to turn the position into an index inside one section.
 */
package com.selsavan.taka.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnalyzerActiveFilterRowBinding
import com.selsavan.taka.databinding.AnalyzerActiveFilterRowHeaderBinding
import com.selsavan.taka.databinding.AnalyzerAddFilterRowBinding
import com.selsavan.taka.databinding.AnalyzerAddSegmentRowBinding
import com.selsavan.taka.databinding.AnalyzerDateRangeBinding
import com.selsavan.taka.databinding.AnalyzerFilterViewRowBinding
import com.selsavan.taka.databinding.AnalyzerSegmentViewRowBinding
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.views.analyzer.AnalyzerDateRangeViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemAddFilterViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemAddSegmentViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemHeaderViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerFilterViewSummaryViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerSegmentViewItemViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet

/**
 * This adapter conditionally generates the following rows:
 *
 * - Filter Views
 * - Controls (date range, filters, slicers, variables)
 * - Add a Control
 * - Segments
 * - PDP filter groups
 */
class ActiveFilterAdapter (
    private val viewState: AnalyzerViewState?,
    var filterViews: Array<FilterView>,
    private val viewController: AnalyzerViewController,
    private val parentSheet: AnalyzerActiveFiltersSheet,
    private val showDateRange: Boolean,
    private val editDateRangeLauncher: ActivityResultLauncher<Intent>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType, plus sub types that only tell the private bind
     * overload which list a TYPE_ROW index points into; the two sets use distinct values.
     */
    companion object {
        // TYPES
        private const val TYPE_HEADER_FILTER_VIEWS = 0
        private const val TYPE_HEADER_FILTERS = 1
        private const val TYPE_HEADER_SEGMENTS = 2
        private const val TYPE_HEADER_PDP = 3
        private const val TYPE_ROW = 4
        private const val TYPE_ROW_ADD_FILTER = 5
        private const val TYPE_ROW_ADD_SEGMENT = 6
        private const val TYPE_ROW_FILTER_VIEW = 11
        private const val TYPE_ROW_SEGMENT_VIEW = 12
        private const val TYPE_DATE_RANGE = 13

        // SUB TYPES
        private const val SUB_TYPE_FILTER = 7
        private const val SUB_TYPE_SLICER = 8
        private const val SUB_TYPE_VARIABLE = 9
        private const val SUB_TYPE_PDP = 10
    }

    /**
     * When set, these take precedence over the view state's date range and grain when the date
     * range row is bound.
     */
    var dateRange: DateRangeFilter? = null
    var dateGrain: String? = null

    /**
     * One entry per distinct dataSourceId, in first-seen order as groupBy keeps it; the array
     * index is the PDP row index used when binding.
     */
    private var groupedFilterGroups: Array<MutableMap.MutableEntry<String, List<FilterGroup>>>? = null

    /**
     * The add-filter row closing the controls section, counted whenever viewState is non-null.
     */
    val controlsFooterCount = 1

    init {
        groupPdpFiltersByDataSourceId()
    }

    // HELPERS

    private val headerCount : Int
        get() = filterViewHeaderCount + filterHeaderCount + segmentsHeaderCount + getPdpHeaderCount()

    /**
     * Clamps a section size to a header count of 0 or 1, so a section with any rows gets exactly
     * one header.
     */
    private fun getHeaderCount(count: Int): Int {
        return minOf(count, 1)
    }

    /**
     * Filter views yield at most one summary row however many exist, since only the first applied
     * one is shown.
     */
    private val filterViewCount: Int
        get() = when (filterViews.isEmpty()) {
            true -> 0
            false -> 1
        }

    /**
     * Controls length including its header, but without slicers and variables, which callers add
     * separately: 2 filters with the date range shown gives 1 + 2 + 1 = 4.
     */
    private val filterSectionCount: Int
        get() {
            var sectionCount = 1
            sectionCount += getFilterCount()
            sectionCount += if (showDateRange) 1 else 0

            return sectionCount
        }

    private val filterViewHeaderCount: Int
        get() = when (filterViews.isEmpty()) {
            true -> 0
            false -> 1
        }
    private val filterHeaderCount : Int
        get() = 1

    // filter views
    private val filterViewSectionCount: Int
        get() = filterViewCount.let { if (it > 0) it + 1 else it }

    private val segmentsHeaderCount : Int
        get() = getHeaderCount(segmentsWithFooterCount)


    /**
     * Counts only applied definitions, and only when the controller allows segments on this sheet.
     */
    private val segmentsCount: Int
        get() = if (viewController.allowSegmentsOnActiveFilterSheet()) viewState?.segments?.definitions?.count { it.applied == true } ?: 0 else 0

    /**
     * The section appears whenever any definitions exist, so with none applied it is just the
     * header and the add-segment row.
     */
    private val segmentsWithFooterCount: Int
        get() = if (viewController.allowSegmentsOnActiveFilterSheet() && viewState?.segments?.definitions?.isNotEmpty() == true) {
            segmentsCount + 1
        } else {
            0
        }

    private val segmentsSectionCount: Int
        get() = segmentsWithFooterCount.let { if (it > 0) it + 1 else it }

    /**
     * The segments header sits right after the add-filter row. Example: filter views shown (2
     * rows), controls of 4, 1 slicer, 0 variables and the add-filter row give 2 + 4 + 1 + 0 + 1 =
     * 8.
     */
    private fun isHeaderSegments(copiedPosition: Int) : Boolean {

        if(segmentsHeaderCount == 0) return false

        val filterCount = filterSectionCount + filterViewSectionCount
        val extendedCount = getSlicerCount()
        val variablesCount = getVariablesCount()

        val segmentHeight = filterCount + extendedCount + variablesCount + controlsFooterCount
        return (segmentHeight - copiedPosition == 0)
    }

    private fun isHeaderFilterViews(copiedPosition: Int): Boolean {
        if (filterViewCount == 0) return false

        return copiedPosition == 0
    }

    /**
     * Without filter views the controls header is position 0; with them it follows the filter-view
     * header and summary row, at position 2.
     */
    private fun isHeaderFilter(copiedPosition: Int): Boolean {
        val segmentHeight = filterViewSectionCount
        return (segmentHeight - copiedPosition) == 0
    }

    /**
     * The PDP header follows every earlier section; continuing the example with two applied
     * segments (section of 4), 2 + 4 + 1 + 0 + 1 + 4 = 12.
     */
    private fun isHeaderPdp(copiedPosition: Int) : Boolean {

        if(getPdpHeaderCount() <= 0) return false

        val filterViewCount = filterViewSectionCount
        val filterCount = filterSectionCount
        val sliceCount = getSlicerCount()
        val segmentCount = segmentsSectionCount
        val variableCount = getVariablesCount()

        val calculatedPosition = filterViewCount + filterCount + sliceCount + variableCount + controlsFooterCount + segmentCount

        return calculatedPosition - copiedPosition == 0
    }

    private fun getVariablesCount() = viewState?.variables?.size ?: 0

    private fun getFilterCount() = viewState?.filters?.size ?: 0

    private fun getSlicerCount() = viewState?.slicers?.size ?: 0

    private fun getPdpCount() : Int {
        // Hide the PDP rows if there is only one group holding a single open filter group
        val shouldHideHeader = groupedFilterGroups?.size == 1 && groupedFilterGroups?.get(0)?.value?.size == 1 && groupedFilterGroups?.get(0)?.value?.get(0)?.isOpen == true

        // Returning 0 also makes getPdpHeaderCount 0, so the whole section vanishes; otherwise
        // there is one row per data source, not per filter group.
        return if (shouldHideHeader) {
            0
        } else {
            groupedFilterGroups?.size ?: 0
        }
    }

    private fun getPdpHeaderCount(): Int {
        val filterGroupsCount = getPdpCount()

        return getHeaderCount(filterGroupsCount)
    }

    private fun getDateRangeCount() = if (showDateRange) 1 else 0

    /**
     * Example total with 2 PDP data sources: 1 + 2 + 1 + 0 + 1 + 3 + 4 headers + 2 + 1 = 15 rows,
     * positions 0 to 14. A null viewState yields an empty list.
     */
    override fun getItemCount(): Int {
        return if (viewState == null) {
            0
        } else {
            filterViewCount
                .plus(getFilterCount())
                .plus(getSlicerCount())
                .plus(getVariablesCount())
                .plus(controlsFooterCount)
                .plus(segmentsWithFooterCount)
                .plus(headerCount)
                .plus(getPdpCount())
                .plus(getDateRangeCount())
        }
    }

    /**
     * Headers are tested first because the row ranges below would otherwise also claim their
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderFilterViews(position)) {
            TYPE_HEADER_FILTER_VIEWS
        } else if (isHeaderFilter(position)) {
            TYPE_HEADER_FILTERS
        } else if (isHeaderSegments(position)) {
            TYPE_HEADER_SEGMENTS
        } else if (isHeaderPdp(position)) {
            TYPE_HEADER_PDP
        } else {
            // In the example 2 + 4 + 1 + 0 = 7, the slot counted by controlsFooterCount.
            val addFilterPosition = filterViewSectionCount + filterSectionCount + getSlicerCount() + getVariablesCount()

            // With filter views, position 0 is already taken by their header, so this matches only
            // the summary row at 1; without them position 0 is the controls header.
            if (position <= filterViewCount) {
                TYPE_ROW_FILTER_VIEW
            } else if (position == addFilterPosition) {
                TYPE_ROW_ADD_FILTER
            } else if (position == filterViewSectionCount + 1 && showDateRange) {
                TYPE_DATE_RANGE
            }
            else if (segmentsCount > 0 && position > addFilterPosition && position < (addFilterPosition + segmentsSectionCount)) {
                TYPE_ROW_SEGMENT_VIEW
            }
            else if (segmentsWithFooterCount > 0 && position == (addFilterPosition + segmentsSectionCount)) {
                TYPE_ROW_ADD_SEGMENT
            } else {
                TYPE_ROW
            }
        }
    }

    /**
     * PDP counts and bound groups read only this cached array, so they reflect filterGroups as of
     * the last call.
     */
    fun groupPdpFiltersByDataSourceId() {
        groupedFilterGroups = viewState?.filterGroups?.groupBy { it.dataSourceId }?.toMutableMap()?.entries?.toTypedArray()
    }

    /**
     * All header types reuse the header layout, as does any unknown type; row holders that act on
     * the sheet receive viewController.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_PDP -> {
                val binding = AnalyzerActiveFilterRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemHeaderViewHolder(binding)
            }

            TYPE_HEADER_FILTERS -> {
                val binding = AnalyzerActiveFilterRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemHeaderViewHolder(binding)
            }

            TYPE_ROW -> {
                val binding = AnalyzerActiveFilterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemViewHolder(binding, viewController)
            }

            TYPE_ROW_SEGMENT_VIEW -> {
                val binding = AnalyzerSegmentViewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerSegmentViewItemViewHolder(binding, viewController)
            }

            TYPE_ROW_ADD_FILTER -> {
                val binding = AnalyzerAddFilterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemAddFilterViewHolder(binding, viewController)
            }

            TYPE_ROW_ADD_SEGMENT -> {
                val binding = AnalyzerAddSegmentRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemAddSegmentViewHolder(binding, viewController)
            }

            TYPE_HEADER_FILTER_VIEWS, TYPE_HEADER_SEGMENTS -> {
                val binding = AnalyzerActiveFilterRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemHeaderViewHolder(binding)
            }

            TYPE_ROW_FILTER_VIEW -> {
                val binding = AnalyzerFilterViewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterViewSummaryViewHolder(binding)
            }

            TYPE_DATE_RANGE -> {
                val binding = AnalyzerDateRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerDateRangeViewHolder(binding)
            }

            else -> {
                val binding = AnalyzerActiveFilterRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzerFilterItemHeaderViewHolder(binding)
            }
        }
    }

    /**
     * Peels sections off in the same order as getItemViewType, subtracting each section's size
     * from copy until the position falls inside one; the remainder is the index within that
     * section. Header positions stop in some branch with a negative or out-of-range copy, which is
     * harmless because the overload dispatches on holder.itemViewType rather than on the type
     * passed here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var copy = position
        val fvCount = filterViewCount
        val fCount = getFilterCount()
        val sCount = getSlicerCount()
        val vCount = getVariablesCount()
        val sgCount = segmentsWithFooterCount
        val dateCount = if (showDateRange) { 1 } else { 0 }

        val fhCount = filterViewHeaderCount

        val sgRow = segmentsHeaderCount

        val pdpHeader = getPdpHeaderCount()

        // Filter Views
        if (fhCount > 0) {
            copy -= fhCount

            if (copy < fvCount) {
                onBindViewHolder(holder, copy, TYPE_ROW_FILTER_VIEW)
                return
            } else {
                copy -= fvCount
            }
        }

        // Controls Header
        copy -= 1

        if (copy < 0) {
            onBindViewHolder(holder, copy, TYPE_HEADER_FILTERS)
            return
        }

        // Date Range
        if (dateCount > 0) {
            if (copy < dateCount) {
                onBindViewHolder(holder, copy, TYPE_DATE_RANGE)
                return
            } else {
                copy -= dateCount
            }
        }

        // Filters
        if (fCount > 0) {
            if (copy < fCount) {
                onBindViewHolder(holder, copy, SUB_TYPE_FILTER)
                return
            } else {
                copy -= fCount
            }
        }

        // Slicers
        if (sCount > 0) {
            if (copy < sCount) {
                onBindViewHolder(holder, copy, SUB_TYPE_SLICER)
                return
            } else {
                copy -= sCount
            }
        }

        // Variables
        if (vCount > 0) {
            if (copy < vCount) {
                onBindViewHolder(holder, copy, SUB_TYPE_VARIABLE)
                return
            } else {
                copy -= vCount
            }
        }

        // Add Filter
        copy -= 1

        if (copy < 0) {
            onBindViewHolder(holder, copy, TYPE_ROW_ADD_FILTER)
            return
        }

        // Segments
        if (sgRow > 0) {
            copy -= sgRow

            // The segments header arrives here with copy -1, and because of <= the PDP header
            // position (copy equal to sgCount) also stops here; both still bind correctly through
            // their own item view types.
            if (copy <= sgCount) {
                onBindViewHolder(holder, copy, TYPE_ROW_SEGMENT_VIEW)
                return
            } else {
                copy -= sgCount
            }
        }


        // Trace for position 13 in the example: minus filter-view header and row gives 11,
        // controls header 10, date 9, filters 7, slicer 6, add filter 5, segments header 4; 4
        // exceeds 3 so minus 3 gives 1, and minus the PDP header gives group 0.
        copy -= pdpHeader

        // PDP filter groups
        onBindViewHolder(holder, copy, SUB_TYPE_PDP)
    }

    /**
     * Dispatches on the holder's view type; position is the index within its section, and subType
     * matters only for TYPE_ROW, where anything other than filter, slicer or variable is treated
     * as a PDP group index.
     */
    private fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, subType: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER_FILTER_VIEWS -> {
                (holder as AnalyzerFilterItemHeaderViewHolder).bind(R.string.filter_views, false)
            }

            TYPE_HEADER_FILTERS -> {
                (holder as AnalyzerFilterItemHeaderViewHolder).bind(R.string.controls_label, true)
            }

            TYPE_HEADER_SEGMENTS -> {
                (holder as AnalyzerFilterItemHeaderViewHolder).bind(R.string.segments, true)
            }
            TYPE_HEADER_PDP -> {
                (holder as AnalyzerFilterItemHeaderViewHolder).bind(R.string.company_filters, true)
            }
            TYPE_ROW -> {
                when (subType) {

                    // FILTER
                    SUB_TYPE_FILTER -> {
                        val filter = viewState?.filters?.get(position)
                        // Rows whose columnDataFilter is null are left unbound.
                        filter?.columnDataFilter?.let {
                            (holder as AnalyzerFilterItemViewHolder).bind(it, isEditable(filter), parentSheet.allowAddRemoveFilters())
                        }
                    }
                    // SLICERS
                    SUB_TYPE_SLICER -> {
                        val slicer = viewState?.slicers?.get(position)

                        slicer?.columnDataFilter?.let {
                            (holder as AnalyzerFilterItemViewHolder).bind(it, isEditable(slicer), parentSheet.allowAddRemoveFilters())
                        }
                    }

                    // VARIABLES
                    SUB_TYPE_VARIABLE -> {
                        val variable = viewState?.variables?.get(position)
                        variable?.let {
                            (holder as AnalyzerFilterItemViewHolder).bind(it)
                        }
                    }

                    else -> {
                        val pdpFilterGroup = groupedFilterGroups?.get(position)?.value

                        pdpFilterGroup?.let {
                            (holder as AnalyzerFilterItemViewHolder).bind(it)
                        }
                    }
                }
            }

            TYPE_ROW_ADD_FILTER -> {
                (holder as AnalyzerFilterItemAddFilterViewHolder).bind(parentSheet.allowAddRemoveFilters())
            }

            TYPE_ROW_FILTER_VIEW -> {
                var filterView: FilterView? = null
                // The single summary row shows the first filter view whose isApplied is true, or
                // null when none is applied.
                for (view in filterViews) {
                    if (view.isApplied != null && view.isApplied == true) {
                        filterView = view
                        break
                    }
                }

                (holder as AnalyzerFilterViewSummaryViewHolder).bind(filterView, viewController)
            }

            TYPE_ROW_SEGMENT_VIEW -> {
                // Indexes count applied definitions only, matching segmentsCount, so position maps
                // into this filtered list.
                val segments = viewState?.segments?.definitions?.filter { it.applied == true }

                segments?.let {
                    if (position < it.size) {
                        val segmentDef = it[position]
                        (holder as AnalyzerSegmentViewItemViewHolder).bind(segmentDef.name)
                    }
                }
            }

            TYPE_DATE_RANGE -> {
                // Falls back to the view state's values only where the adapter's own field is
                // null.
                val dateRange = this.dateRange ?: viewState?.dateRangeFilter
                val dateGrain = this.dateGrain ?: viewState?.dateGrainInterval
                (holder as AnalyzerDateRangeViewHolder).bind(dateRange, dateGrain, viewController.id, editDateRangeLauncher)
            }
        }
    }

    /**
     * A missing filter is not editable, while one whose isEditable is null counts as editable.
     */
    private fun isEditable(columnFilter: ColumnFilter?): Boolean {
        if (columnFilter == null) return false

        return columnFilter.isEditable ?: true
    }
}
