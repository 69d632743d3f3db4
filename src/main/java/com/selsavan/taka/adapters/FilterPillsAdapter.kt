/*
 * Feeds a horizontal RecyclerView of filter pills: whenever there are rows, position 0 is an icon
 * pill for the current filter view, followed by one pill per applied variable, one pill per data
 * source of filter groups and one pill per column filter. Each of the three inputs is kept in its
 * own property, and each setter re-sorts its input and calls updateOrder. updateOrder flattens
 * them into filterItems, newest first. getItemViewType and onBindViewHolder index filterItems at
 * position minus one to skip the icon row. User actions go out through PillClickedCallback, and
 * colors from setColors are read at bind time.
 */
package com.selsavan.taka.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FilterIconBinding
import com.selsavan.taka.databinding.FilterPillBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.getFormattedVariableValue
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.ViewUtils
import com.squareup.phrase.Phrase

/**
 * allowRemove and allowDisable only affect column filter pills. showEmptyFilterIcon keeps the icon
 * row when there are no items. isPageView picks pageComparator over comparator for the filters.
 */
class FilterPillsAdapter(
    unsortedPills: Array<ColumnFilter>,
    groups: List<FilterGroup>? = null,
    var currentFilterView: FilterView? = null,
    val allowRemove: Boolean = false,
    private val allowDisable: Boolean = false,
    private val showEmptyFilterIcon: Boolean = false,
    val pillCallback: PillClickedCallback? = null,
    private val isPageView: Boolean = false,
    val initialAppliedVariables: Array<AnalyzerVariable>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned by getItemViewType; onCreateViewHolder maps VIEW_TYPE_PDP and any unknown value to
     * the filter group holder.
     */
    companion object {
        const val VIEW_TYPE_FILTER_ICON = 0
        const val VIEW_TYPE_FILTER = 1
        const val VIEW_TYPE_PDP = 2
        const val VIEW_TYPE_VARIABLE = 3
    }

    /**
     * Filters sort by pageId, with a null pageId treated as "" so it comes first, then newest
     * lastModified first. Because updateOrder re-sorts everything by lastModified, this order only
     * decides between equal timestamps.
     */
    val comparator = compareBy<ColumnFilter> {
        it.pageId() ?: ""
    }.thenByDescending {
        it.lastModified()
    }

    /**
     * Used in page view, where pageId is ignored and only recency counts.
     */
    val pageComparator = compareByDescending<ColumnFilter> {
        it.lastModified()
    }

    val variableComparator = compareByDescending<AnalyzerVariable> {
        it.lastModified
    }

    /**
     * The initializer sorts without calling updateOrder; the init block builds filterItems
     * afterwards.
     */
    var filters: List<ColumnFilter> = unsortedPills.sortedWith(if (isPageView) pageComparator else comparator)
        set(value) {
            field = value.sortedWith(if (isPageView) pageComparator else comparator)
            updateOrder()
        }

    /**
     * Null means no variable pills; the setter keeps null as null.
     */
    var appliedVariables: Array<AnalyzerVariable>? = initialAppliedVariables?.sortedWith(variableComparator)?.toTypedArray()
        set(value) {
            field = value?.sortedWith(variableComparator)?.toTypedArray()
            updateOrder()
        }

    /**
     * Null colors fall back to R.color.brand and R.color.brandContrast wherever pills are tinted.
     */
    private var backgroundColor: Int? = null
    private var textColor: Int? = null

    /**
     * Keyed by dataSourceId. mutableMapOf keeps insertion order, so pills with equal lastUpdated
     * stay in the order their data sources first appeared.
     */
    var filterGroupMap: MutableMap<String, FilterGroupPill> = mutableMapOf()
    var filterGroups: List<FilterGroup> = listOf()
        set(value) {
            // The map is rebuilt from value on every assignment, so every pill gets a fresh
            // timestamp in seconds.
            filterGroupMap.clear()

            // Group the filter groups by data source, one pill per data source
            value.forEach {
                val groupPill = filterGroupMap[it.dataSourceId]
                // Example: A(ds1), B(ds1), A again(ds1), C(ds2) gives ds1 → [A, B] and ds2 → [C].
                // A repeated filterGroupId matches neither branch and is skipped.
                when {
                    groupPill == null -> {
                        filterGroupMap[it.dataSourceId] = FilterGroupPill(System.currentTimeMillis() / 1000, listOf(it))
                    }
                    // Appending stores a new pill with a copied list and a new timestamp instead
                    // of mutating the old list.
                    groupPill.filterGroups.none { query -> query.filterGroupId == it.filterGroupId } -> {
                        filterGroupMap[it.dataSourceId] =
                            FilterGroupPill(System.currentTimeMillis() / 1000, groupPill.filterGroups.toMutableList().apply { add(it) })
                    }
                }
            }

            // Drop groups that are not in the new list
            filterGroupMap.entries.forEach { queries ->
                queries.value.filterGroups.forEach { filtergroup ->
                    if (value.none { it.filterGroupId == filtergroup.filterGroupId }) {
                        filterGroupMap[filtergroup.dataSourceId] = FilterGroupPill(
                            System.currentTimeMillis() / 1000,
                            queries.value.filterGroups.filterNot { group ->
                                group.filterGroupId == filtergroup.filterGroupId
                            }
                        )
                    }
                }
            }

            field = value
            updateOrder()
        }

    /**
     * One entry per pill, excluding the icon row; only updateOrder fills it.
     */
    val filterItems = mutableListOf<FilterItem>()

    /**
     * Shared by all three pill holders. Every tinted part uses the same colors, so text, icons and
     * toggle track match.
     */
    private fun FilterPillBinding.tintFilterPill() {
        root.background.setTint(backgroundColor ?: root.context.getColor(R.color.brand))
        filterPillText.setTextColor(textColor ?: root.context.getColor(R.color.brandContrast))
        filterPillPdpIcon.tintDrawable(textColor ?: root.context.getColor(R.color.brandContrast))
        addFilterIcon.tintDrawable(textColor ?: root.context.getColor(R.color.brandContrast))
        filterPillToggle.trackTintList = ColorStateList.valueOf(textColor ?: root.context.getColor(R.color.brandContrast))
    }

    /**
     * This block must stay below filterItems and filterGroupMap, because Kotlin runs initializers
     * and init blocks in declaration order and updateOrder reads both. Assigning filterGroups runs
     * its setter, which fills the map and calls updateOrder again.
     */
    init {
        updateOrder()
        filterGroups = groups ?: listOf()
    }

    /**
     * Implemented by the host; every call passes the model bound to the tapped pill.
     */
    interface PillClickedCallback {
        fun pillClicked(columnFilter: ColumnFilter)
        fun pillRemoved(columnFilter: ColumnFilter)
        fun enableToggled(columnFilter: ColumnFilter, enabled: Boolean)
        fun iconClicked()
        fun filterGroupClicked(dataSourceId: String)
        fun variableClicked(variable: AnalyzerVariable)
        fun variableReset(variable: AnalyzerVariable)
    }

    /**
     * updateOrder sets exactly one of filter, group or variable. getItemViewType relies on this: a
     * filter means a column pill, otherwise a variable means a variable pill, otherwise a group
     * pill.
     */
    data class FilterItem(val filter: ColumnFilter? = null, val group: List<FilterGroup>? = null, val variable: AnalyzerVariable? = null, val lastModified: Long?)
    /**
     * lastUpdated is System.currentTimeMillis() / 1000.
     */
    data class FilterGroupPill(val lastUpdated: Long, val filterGroups: List<FilterGroup>)

    /**
     * Appends variables, then group pills by newest lastUpdated, then filters in comparator order.
     * It then sorts the whole list by lastModified.
     */
    private fun updateOrder() {
        filterItems.clear()

        val groupPills = filterGroupMap.values.sortedByDescending { it.lastUpdated }
        appliedVariables?.forEach {
            filterItems.add(
                FilterItem(
                    variable = it,
                    lastModified = it.lastModified ?: 0
                )
            )
        }
        groupPills.forEach {
            filterItems.add(
                FilterItem(
                    group = it.filterGroups,
                    lastModified = it.lastUpdated
                )
            )
        }
        filters.forEach {
            filterItems.add(
                FilterItem(
                    filter = it,
                    lastModified = it.lastModified()?.toLong() ?: 0
                )
            )
        }

        /**
         * sortByDescending is stable, so equal timestamps keep the append order. For example, a
         * variable and a filter both at 0 show the variable first, and items with no timestamp
         * become 0 and sink to the end.
         */
        if (filterItems.size > 1) {
            filterItems.sortByDescending { it.lastModified }
        }
    }

    /**
     * Example: filterItems [variable, filter] gives position 0 → icon, 1 → VARIABLE, 2 → FILTER.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_TYPE_FILTER_ICON
            filterItems[position - 1].filter == null -> {
                when {
                    filterItems[position - 1].variable != null -> VIEW_TYPE_VARIABLE
                    else -> VIEW_TYPE_PDP
                }
            }
            else -> VIEW_TYPE_FILTER
        }
    }

    /**
     * Tints itself like the pills and shows the filter view's name when there is one.
     */
    inner class FilterIconViewHolder(private val itemBinding: FilterIconBinding, val pillClickedCallback: PillClickedCallback?) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(filterView: FilterView?) {
            itemBinding.root.background.setTint(backgroundColor ?: itemBinding.root.context.getColor(R.color.brand))
            itemBinding.filterIconText.setTextColor(textColor ?: itemBinding.root.context.getColor(R.color.brandContrast))
            itemBinding.filterWorldIcon.tintDrawable(textColor ?: itemBinding.root.context.getColor(R.color.brandContrast))
            itemBinding.filterIconImage.tintDrawable(textColor ?: itemBinding.root.context.getColor(R.color.brandContrast))

            // A null filterView or a blank name hides both the name section and the world icon.
            if (filterView?.name().isNullOrEmpty()) {
                itemBinding.filterIconTextSection.hide()
                itemBinding.filterWorldIcon.hide()
            } else {
                itemBinding.filterIconTextSection.show()
                itemBinding.filterIconText.text = filterView?.name()
                // Only the exact scope string "PAGE" shows the world icon; any other scope,
                // including null, hides it.
                when (filterView?.scope()) {
                    "PAGE" -> itemBinding.filterWorldIcon.show()
                    else -> itemBinding.filterWorldIcon.hide()
                }
            }

            // Listeners are set again on every bind, since holders are recycled across positions.
            itemBinding.root.onClick { pillClickedCallback?.iconClicked() }
        }
    }

    /**
     * Renders one ColumnFilter as "name symbol values", or the between form, with optional remove
     * button and enable toggle.
     */
    inner class FilterPillViewHolder(
        private val itemBinding: FilterPillBinding,
        val allowRemove: Boolean,
        val allowDisable: Boolean,
        val pillClickedCallback: PillClickedCallback?,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(filter: ColumnFilter) {
            itemBinding.tintFilterPill()

            // Slicer filters never get a remove button, even when allowRemove is true. The else
            // branch hides it again on recycled holders.
            if (allowRemove && !filter.isSlicer()) {
                itemBinding.filterPillRemove.show()
                itemBinding.filterPillRemove.onClick {
                    pillClickedCallback?.pillRemoved(filter)
                }
            } else {
                itemBinding.filterPillRemove.hide()
            }
            itemBinding.addFilterIcon.hide()

            val operation = Operation.enumForString(filter.operator())
            val symbol = AnalyzerUtils.getOperationSymbol(operation)

            val filterName = AnalyzerUtils.getDisplayName(filter)
            val filterValues = AnalyzerUtils.formatFilterValuesForDisplay(filter.values(), filter.dataType(), itemView.resources.defaultLocale)
            // Uppercased short aggregation label, or "" when the filter has no aggregation or it
            // has no abbreviation resource.
            val aggregation: String =
                filter.aggregation()
                    ?.let { Aggregation.enumForString(it) }
                    ?.abbreviationResourceId
                    ?.let { itemBinding.root.context.getString(it).uppercase(itemView.resources.defaultLocale) }
                    ?: ""

            // Without displayable values or an operation symbol, the pill shows only the name.
            if (filterValues.isNotEmpty() && symbol != null) {
                when {
                    // BETWEEN uses the two-value template only when the raw values number exactly
                    // two; any other count falls through to the list form.
                    Operation.BETWEEN == operation && filter.values()?.size == 2 -> itemBinding.filterPillText.text =
                        Phrase.from(itemBinding.root.context.getString(R.string.between_filter_pill))
                            .put("filter_name", filterName)
                            .put("aggregation", aggregation)
                            .put("first_value", filterValues[0])
                            .put("second_value", filterValues[1])
                            .format()
                    else -> {
                        // Example: ["1500", "x"] builds "<formatted 1500>, x, " and the trailing
                        // ", " is then cut. A number whose formatting returns null contributes an
                        // empty string.
                        var value = ""
                        filterValues.forEach {
                            val valueFloat = it.toDoubleOrNull()
                            value = if (valueFloat != null) {
                                "$value${NumberFormatUtils.getFormattedNumber(valueFloat) ?: ""}, "
                            } else {
                                "$value$it, "
                            }
                        }
                        itemBinding.filterPillText.text =
                            Phrase.from(itemBinding.root.context.getString(R.string.standard_filter_pill))
                                .put("filter_name", filterName)
                                .put("aggregation", aggregation)
                                .put("filter_symbol", symbol)
                                .put("filter_values", value.substring(0, value.length - 2))
                                .format()
                    }
                }
            } else {
                itemBinding.filterPillText.text = filterName
            }

            // The toggle appears only when disabling is allowed and the filter is not a slicer.
            if (allowDisable && !filter.isSlicer()) {
                itemBinding.filterPillToggle.show()
                // A null isEnabled() shows as unchecked.
                itemBinding.filterPillToggle.isChecked = filter.isEnabled() == true
                ViewUtils.setPillBackground(itemBinding.root.context, itemBinding.filterPill, itemBinding.filterPillToggle)

                itemBinding.filterPillToggle.onClick {
                    // Called again after the click so the pill background is computed from the
                    // toggle's new checked state before the host is told.
                    ViewUtils.setPillBackground(itemBinding.root.context, itemBinding.filterPill, itemBinding.filterPillToggle)
                    pillClickedCallback?.enableToggled(filter, itemBinding.filterPillToggle.isChecked)
                }
            } else {
                itemBinding.filterPillToggle.hide()
            }

            itemBinding.root.onClick {
                pillClickedCallback?.pillClicked(filter)
            }
        }
    }

    /**
     * Renders all filter groups of one data source as a single pill with a group icon.
     */
    inner class FilterPillPDPGroupsViewHolder(
        private val itemBinding: FilterPillBinding,
        val pillClickedCallback: PillClickedCallback?,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(groups: List<FilterGroup>?) {
            itemBinding.tintFilterPill()

            // A null or empty list hides the whole row.
            if (groups?.isNotEmpty() == true) {
                itemBinding.root.show()
                itemBinding.filterPillRemove.hide()
                itemBinding.filterPillToggle.hide()
                itemBinding.filterPillPdpIcon.show()

                // Builds the pdp_filter_applied string, a space, the EQUALS symbol and a space,
                // then each group name followed by ", ". The final ", " is cut below.
                var value = itemBinding.root.context.getString(R.string.pdp_filter_applied) + ' ' + itemBinding.root.context.getString(Operation.EQUALS.symbolResourceId) + ' '

                groups.forEach {
                    value = "$value${it.name}, "
                }

                itemBinding.filterPillText.text = value.substring(0, value.length - 2)

                // All groups in one pill share a dataSourceId, because filterGroupMap groups them
                // by it, so the first group's id identifies the pill.
                val filterGroup = groups.getOrNull(0)
                filterGroup?.dataSourceId?.let { id ->
                    itemBinding.root.onClick {
                        pillClickedCallback?.filterGroupClicked(id)
                    }
                }
            } else {
                itemBinding.root.hide()
            }
        }
    }

    inner class FilterPillVariableViewHolder(
        private val itemBinding: FilterPillBinding,
        val pillClickedCallback: PillClickedCallback?,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Shows "name value" through variable_filter_pill, or just the name when the variable has
         * no formatted value.
         */
        fun bind(variable: AnalyzerVariable) {
            itemBinding.tintFilterPill()
            itemBinding.addFilterIcon.hide()

            val variableName = variable.name
            val variableValue = variable.getFormattedVariableValue()

            if (variableValue != null) {
                // The value is formatted as a filter value of the matching filter type, so numbers
                // and dates read the same as in column pills.
                val filterType = AnalyzerUtils.variableTypeToFilterType(variable.dataType)
                itemBinding.filterPillText.text =
                    Phrase.from(itemBinding.root.context.getString(R.string.variable_filter_pill))
                        .put("variable_name", variableName)
                        .put("variable_value", AnalyzerUtils.formatFilterValuesForDisplay(arrayOf(variableValue), filterType, itemView.resources.defaultLocale).first())
                        .format()
            } else {
                itemBinding.filterPillText.text = variableName
            }
            itemBinding.filterPillToggle.hide()
            // Variable pills always show the remove button, which resets the variable instead of
            // removing a filter.
            itemBinding.filterPillRemove.show()

            itemBinding.filterPillRemove.onClick {
                pillClickedCallback?.variableReset(variable)
            }
            itemBinding.root.onClick {
                pillClickedCallback?.variableClicked(variable)
            }
        }
    }

    /**
     * Example: 3 items give 4 rows, with the icon first. With no items there is 1 row if
     * showEmptyFilterIcon is set, otherwise 0.
     */
    override fun getItemCount() = if (filterItems.isEmpty()) if (showEmptyFilterIcon) 1 else 0 else 1 + filterItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FILTER_ICON -> FilterIconViewHolder(FilterIconBinding.inflate(LayoutInflater.from(parent.context), parent, false), pillCallback)
            VIEW_TYPE_FILTER -> FilterPillViewHolder(FilterPillBinding.inflate(LayoutInflater.from(parent.context), parent, false), allowRemove, allowDisable, pillCallback)
            VIEW_TYPE_VARIABLE -> FilterPillVariableViewHolder(FilterPillBinding.inflate(LayoutInflater.from(parent.context), parent, false), pillCallback)
            else -> FilterPillPDPGroupsViewHolder(FilterPillBinding.inflate(LayoutInflater.from(parent.context), parent, false), pillCallback)
        }
    }

    /**
     * Pill holders read filterItems at position - 1 to skip the icon row; the group holder uses
     * getOrNull, so a missing item binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterIconViewHolder -> holder.bind(currentFilterView)
            is FilterPillViewHolder -> filterItems[position - 1].filter?.let { holder.bind(it) }
            is FilterPillVariableViewHolder -> filterItems[position - 1].variable?.let { holder.bind(it) }
            is FilterPillPDPGroupsViewHolder -> filterItems.getOrNull(position - 1)?.group?.let { holder.bind(it) }
        }
    }

    /**
     * Stores the colors only; pills already bound keep their old tint until they are bound again.
     */
    fun setColors(backgroundColor: Int?, textColor: Int?) {
        this.backgroundColor = backgroundColor
        this.textColor = textColor
    }

    fun setFilterView(filterView: FilterView?) {
        // The comparison uses equals on FilterView, and only the icon row is refreshed. Assigning
        // currentFilterView directly refreshes nothing.
        val notify = filterView != currentFilterView
        this.currentFilterView = filterView
        if (notify) {
            notifyItemChanged(0)
        }
    }
}
