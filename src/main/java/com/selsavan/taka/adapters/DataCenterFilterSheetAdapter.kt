/*
 * Builds a filter sheet list from two sections: a fixed set of quick filters, and an optional list
 * of saved searches. Each section is led by a header row. Adapter positions are flat, so
 * findPositionInSection walks the sections, adding up each one's headers and rows, to map a
 * position to a section and an offset within it. Both getItemViewType and onBindViewHolder rely on
 * that mapping. Toggling a quick filter updates filtersViewModel before it notifies
 * filterListener.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.databinding.DatacenterFilterRowBinding
import com.selsavan.taka.databinding.DatacenterFilterRowHeaderBinding
import com.selsavan.taka.databinding.DatacenterSavedSearchRowBinding
import com.selsavan.taka.viewholders.DataCenterFilterRowViewHolder
import com.selsavan.taka.viewholders.DataCenterFilterSheetRowHeaderViewHolder
import com.selsavan.taka.viewholders.DataCenterSavedSearchRowViewHolder
import com.selsavan.taka.viewmodels.DataCenterFilterViewModel

class DataCenterFilterSheetAdapter(
    val filtersViewModel: DataCenterFilterViewModel,
    var filterListener: FilterSheetListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Quick filter ids, passed both to filtersViewModel and to filterListener when a row is
         * toggled.
         */
        const val FILTER_RECENTLY_RUN = "recentlyRun"
        const val FILTER_OWNED_BY_YOU = "ownedByYouFilter"
        const val FILTER_NEEDS_ATTENTION = "needsAttention"

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder; any other
         * value, including -1, builds a saved-search row.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_FILTER_ROW = 1
        private const val VIEW_TYPE_SAVED_SEARCH_ROW = 2

    }
    interface FilterSheetListener {
        /**
         * Has an empty default body, so implementers only have to supply onSavedSearchClicked.
         */
        fun onFilterToggled(filterId: String) = Unit
        fun onSavedSearchClicked(savedSearch: SavedSearch?)
    }

    /**
     * The offset counts headers first, so offset 0 is the header when the section has one.
     */
    data class SectionPosition(
        val section: FilterSection,
        val sectionPosition: Int,
    )

    /**
     * Walks the sections in order, keeping a running start index. Example with two saved searches:
     * the quick filters cover positions 0..3 (a header plus three rows). Position 5 then falls in
     * the saved section at offset 5 - 4 = 1, which is its first saved search.
     */
    private fun findPositionInSection(position: Int): SectionPosition {
        var start = 0
        for (section in sections) {
            val sectionRows = section.numberOfRows + section.numberOfHeaders
            if (start <= position && position < start + sectionRows) {
                return SectionPosition(section, position - start)
            }
            start += sectionRows
        }
        // This should never happen. If it does, let's be safe and pick the first section in the array.
        return SectionPosition(sections[0], -1)
    }

    /**
     * Read on every count and lookup, so assigning a new list changes the saved section's size and
     * header at once; null counts as empty.
     */
    var savedSearchList: List<SavedSearch>? = null
    private val sections = arrayOf<FilterSection>(
        QuickFilterSection(),
        SavedFilterSection()
    )

    /**
     * Subclasses report their own row count; headers come before rows, and there is one header
     * unless a subclass overrides it.
     */
    abstract class FilterSection {
        abstract val numberOfRows: Int
        open val numberOfHeaders: Int
            get() = 1

        abstract fun onBindRow(holder: RecyclerView.ViewHolder, position: Int)
        abstract fun onBindHeader(holder: DataCenterFilterSheetRowHeaderViewHolder, position: Int)
    }

    inner class QuickFilterSection : FilterSection() {
        private val quickFilters = arrayOf(
            FILTER_RECENTLY_RUN,
            FILTER_OWNED_BY_YOU,
            FILTER_NEEDS_ATTENTION
        )

        override val numberOfRows: Int
            get() = quickFilters.size

        override fun onBindRow(holder: RecyclerView.ViewHolder, position: Int) {
            // Offset 0 is the header, so the first quick filter sits at offset 1.
            val quickFilter = quickFilters[position - 1]
            // Any id other than the first two maps to the needs-attention label.
            val filterNameId = when (quickFilter) {
                FILTER_RECENTLY_RUN -> R.string.recently_run
                FILTER_OWNED_BY_YOU -> R.string.owned_by_you
                else -> R.string.needs_attention
            }

            val isChecked = filtersViewModel.contains(quickFilter)
            (holder as DataCenterFilterRowViewHolder).bind(
                holder.itemView.context.getString(filterNameId),
                quickFilter,
                filtersViewModel.filters,
                isChecked
            ) {
                // The view model is toggled before the listener runs, so the listener sees the new
                // filter state.
                filtersViewModel.toggleFilter(quickFilter)
                filterListener?.onFilterToggled(quickFilter)
            }
        }

        override fun onBindHeader(holder: DataCenterFilterSheetRowHeaderViewHolder, position: Int) {
            holder.bind(R.string.slicers)
        }
    }

    inner class SavedFilterSection : FilterSection() {
        override val numberOfRows: Int
            get() = savedSearchList?.size ?: 0

        /**
         * With no saved searches the header is hidden too, so the section then takes no positions
         * at all.
         */
        override val numberOfHeaders: Int
            get() = if (savedSearchList.isNullOrEmpty()) 0 else 1

        override fun onBindRow(holder: RecyclerView.ViewHolder, position: Int) {
            // Subtracts the header count, which is one whenever this is reached with a non-empty
            // list.
            savedSearchList?.let { list ->
                val index = position - numberOfHeaders
                val savedSearch =  list[index]

                (holder as DataCenterSavedSearchRowViewHolder).bind(
                    savedSearch,
                    filtersViewModel.appliedSavedSearch,
                    filterListener
                )
            }
        }

        override fun onBindHeader(holder: DataCenterFilterSheetRowHeaderViewHolder, position: Int) {
            holder.bind(R.string.saved_filters_title)
        }
    }

    /**
     * Sums the headers and rows of every section; with no saved searches this is 4.
     */
    override fun getItemCount(): Int = sections.run {
        var rowCount = 0
        for (section in this) {
            rowCount += section.numberOfHeaders
            rowCount += section.numberOfRows
        }
        return rowCount
    }

    /**
     * -1 means the position lay past all sections. Offsets below the header count are headers, and
     * the rest take their section's row type.
     */
    override fun getItemViewType(position: Int) = findPositionInSection(position).run {
        when {
            sectionPosition == -1 -> -1
            sectionPosition < section.numberOfHeaders -> VIEW_TYPE_HEADER
            else -> {
                when (section) {
                    is QuickFilterSection -> VIEW_TYPE_FILTER_ROW
                    else -> VIEW_TYPE_SAVED_SEARCH_ROW
                }
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, and passes the section offset so
     * each section subtracts its own header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, sectionPosition) = findPositionInSection(position)
        when (holder) {
            is DataCenterFilterSheetRowHeaderViewHolder -> section.onBindHeader(holder, sectionPosition)
            is DataCenterFilterRowViewHolder -> section.onBindRow(holder, sectionPosition)
            is DataCenterSavedSearchRowViewHolder -> section.onBindRow(holder, sectionPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerRowBinding = DatacenterFilterRowHeaderBinding.inflate(layoutInflater, parent, false)

                DataCenterFilterSheetRowHeaderViewHolder(headerRowBinding)
            }
            VIEW_TYPE_FILTER_ROW -> {
                val filterRowBinding = DatacenterFilterRowBinding.inflate(layoutInflater, parent, false)

                DataCenterFilterRowViewHolder(filterRowBinding)
            }
            else -> {
                val savedSearchBinding = DatacenterSavedSearchRowBinding.inflate(layoutInflater, parent, false)

                DataCenterSavedSearchRowViewHolder(savedSearchBinding)
            }
        }
    }
}
