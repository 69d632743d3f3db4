/*
 * Binds one row of the analyzer's active-filter list in one of three modes: a set of PDP filter
 * groups, a single column filter or slicer, or an analyzer variable. Each bind overload rewrites
 * the mode fields (pdpFilter, filter, variable, canEdit, allowAddRemoveFilter) before touching the
 * views, because the holder is recycled and the click listeners set in init read those fields only
 * when tapped. A tap goes to the controller through the first mode that matches. A long press
 * offers a remove menu only on rows bound as removable, non-slicer filters.
 */
package com.selsavan.taka.views.analyzer

import android.text.TextUtils
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnalyzerActiveFilterRowBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.getFormattedVariableValue
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ValueListFormatter
import com.squareup.phrase.Phrase
import java.util.stream.Collectors
import org.apache.commons.lang3.ArrayUtils

internal class AnalyzerFilterItemViewHolder(
    private val itemBinding: AnalyzerActiveFilterRowBinding,
    private val controller: AnalyzerViewController
) : RecyclerView.ViewHolder(itemBinding.getRoot()) {

    /**
     * Both colours are resolved once from the row's context in init; every bind picks between them
     * instead of reading resources again.
     */
    private val editableColor: Int
    private val readOnlyColor: Int

    /**
     * Kept only so a tap can pass the same list to controller.editPdpPolicies.
     */
    private var pdpFilters: List<FilterGroup>? = null
    private var pdpFilter = false
    private var filter: ColumnDataFilter? = null // either a valid filter for usage OR a slicer.
    private var canEdit = false
    private var allowAddRemoveFilter = false
    private var variable: AnalyzerVariable? = null

    init {
        editableColor = itemBinding.getRoot().getContext().getColor(R.color.text)
        readOnlyColor = itemBinding.getRoot().getContext().getColor(R.color.text2)
        // Registered once for the holder's lifetime; the handlers read the current mode fields, so
        // every bind overload must set all of them.
        itemBinding.filterNameContainer.onClick { filterContainerClicked() }
        itemBinding.filterNameContainer.setOnLongClickListener { filterContainerLongClicked() }
    }

    /**
     * PDP mode. Every view is first reset to an editable "All" row with the equals icon, so a row
     * recycled from another mode shows no stale text or colour even when the method returns early.
     */
    fun bind(filterGroups: List<FilterGroup>?) {
        allowAddRemoveFilter = false
        pdpFilter = true
        variable = null
        filter = null
        this.pdpFilters = filterGroups
        canEdit = true
        itemBinding.filterType.setTextColor(editableColor)
        itemBinding.filterNameValue.setTextColor(editableColor)
        itemBinding.filterAggregation.setTextColor(editableColor)
        // A read-only filter bind may have left the icon at 0.5 alpha.
        itemBinding.filterOperation.setAlpha(1f) // Restore Alpha
        itemBinding.filterAggregation.hide()
        itemBinding.filterType.setText(null)
        itemBinding.filterOperation.setImageResource(Operation.EQUALS.imageResourceId)
        itemBinding.filterNameValue.setText(R.string.all) // by default, include all
        itemBinding.filterValue.show()
        itemBinding.filterNoValue.hide()

        // A null or empty list leaves the "All" value and an empty type label.
        if (filterGroups == null || filterGroups.isEmpty()) return
        // The type label comes from the first group's data source only.
        val dataSourceId = filterGroups[0].dataSourceId
        itemBinding.filterType.setText(ModelUtils.getDataSourceName(dataSourceId))

        val selectedGroups = filterGroups.stream().filter { it.isSelected }.collect(Collectors.toList())
        // A group counts as "include all" when its type is exactly "open".
        val includeAllPredicate: (FilterGroup?) -> Boolean = {
            it != null && it.type != null && it.type == "open"
        }
        val includesAllOptional = filterGroups.stream().filter { includeAllPredicate(it) }.findFirst()
        // Names are listed only when something is selected and the "open" group is missing or
        // unselected; e.g. A and B selected with "open" unselected shows A and B, while a selected
        // "open" group shows "All" whatever else is selected.
        if ((!includesAllOptional.isPresent || !includesAllOptional.get().isSelected)
            && selectedGroups.size != 0) {
            val selectedFilterGroupNames = selectedGroups.map { it.name }.toList()
            val display = ValueListFormatter.formatList(
                selectedFilterGroupNames.toTypedArray(), null, itemBinding.filterNameValue,
                itemView.resources.getDimension(R.dimen.max_filter_length).toInt()
            )
            itemBinding.filterNameValue.setText(display)
        } else {
            itemBinding.filterNameValue.setText(R.string.all)
        }
    }

    /**
     * Filter mode. The editable flag sets colours, icon alpha and tap behaviour; removal also
     * needs allowAddRemoveFilter.
     */
    fun bind(filter: ColumnDataFilter, editable: Boolean, allowAddRemoveFilter: Boolean) {
        this.pdpFilter = false
        this.filter = filter
        canEdit = editable
        variable = null
        // Slicers are never removable, even when the caller allows removal.
        this.allowAddRemoveFilter = allowAddRemoveFilter && !AnalyzerUtils.isSlicer(filter)

        var filterType = AnalyzerUtils.getDisplayName(filter)

        val dataSourceIds = filter.dataSourceId()
        // The id may be a comma-separated list. Null or "all" keeps the plain display name; e.g.
        // "a,b" where only a has a known name yields the display name, a line break and the "in"
        // text, followed by a's name.
        if (dataSourceIds != null && "all" != dataSourceIds) {
            val dataSourceIdArray = dataSourceIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (dataSourceIdArray.isNotEmpty()) {
                var newLabels: Array<String>? = null
                for (dataSourceId in dataSourceIdArray) {
                    val label: String? = ModelUtils.getDataSourceName(dataSourceId)
                    // Ids without a known name are skipped; if none resolve, newLabels stays null
                    // and the plain display name is kept.
                    if (label != null) {
                        newLabels = ArrayUtils.add(newLabels, label)
                    }
                }
                if (newLabels != null) {
                    filterType = ValueListFormatter.formatList(
                        newLabels,
                        "$filterType\n${DomoApplication.get().getString(R.string.page_analyzer_in)} ",
                        itemBinding.filterNameValue,
                        itemView.resources.getDimension(R.dimen.max_filter_length).toInt()
                    )
                }
            }
        }

        itemBinding.filterType.text = filterType
        itemBinding.filterType.setTextColor(if (editable) editableColor else readOnlyColor)
        itemBinding.filterNameValue.setTextColor(if (editable) editableColor else readOnlyColor)
        itemBinding.filterAggregation.setTextColor(if (editable) editableColor else readOnlyColor)
        itemBinding.filterOperation.alpha = if (editable) 1f else 0.5f

        var values: Array<String>? = filter.values()
        // When values() is null, the raw JSON is parsed as a string array instead.
        if (values == null && filter.valuesJson() != null) {
            //noinspection ConstantConditions
            values = DomoApplication.getDefaultGson()
                .fromJson(filter.valuesJson(), Array<String>::class.java)
        }

        val dataType = filter.dataType()
        val displayValues =
            AnalyzerUtils.formatFilterValuesForDisplay(values as Array<String?>?, dataType, itemView.resources.defaultLocale)
        val filterValuesString: String?
        if ("BETWEEN".equals(filter.operator(), ignoreCase = true) && displayValues.size == 2) {
            filterValuesString = Phrase.from(itemView.resources.getString(R.string.between_dates))
                .put("first_value", displayValues[0])
                .put("second_value", displayValues[1])
                .format().toString()
        } else {
            filterValuesString = ValueListFormatter.formatList(
                displayValues, null, itemBinding.filterNameValue,
                itemView.resources.getDimension(R.dimen.max_filter_length).toInt()
            )
        }
        // An empty result swaps the value area for the filterNoValue view rather than showing
        // blank text.
        if (TextUtils.isEmpty(filterValuesString)) {
            itemBinding.filterValue.hide()
            itemBinding.filterNoValue.show()
        } else {
            itemBinding.filterValue.show()
            itemBinding.filterNoValue.hide()
            itemBinding.filterNameValue.text = filterValuesString
        }

        var abbreviationResourceId: Int? = null

        // Aggregation.valueOf throws IllegalArgumentException for a name with no matching
        // constant; catching it leaves the id null, so the aggregation label is hidden.
        try {
            if (filter.aggregation() != null) {
                abbreviationResourceId = Aggregation.valueOf(filter.aggregation()!!).abbreviationResourceId
            }
        } catch (ignore: IllegalArgumentException) {}

        if (abbreviationResourceId != null) {
            itemBinding.filterAggregation.setText(abbreviationResourceId)
            itemBinding.filterAggregation.show()
        } else {
            itemBinding.filterAggregation.hide()
        }
        val operatorString = filter.operator()
        // enumExists is checked before valueOf, so an unknown or null operator clears the icon
        // instead of throwing.
        if (operatorString != null && Operation.enumExists(operatorString)) {
            val operation = Operation.valueOf(operatorString)
            itemBinding.filterOperation.setImageResource(operation.imageResourceId)
        } else {
            itemBinding.filterOperation.setImageBitmap(null)
        }
    }

    /**
     * Variable mode. Always editable and never removable; the single formatted value goes through
     * the same list formatter as filters.
     */
    fun bind(variable: AnalyzerVariable) {
        this.variable = variable
        filter = null
        pdpFilter = false
        allowAddRemoveFilter = false
        canEdit = true
        itemBinding.filterAggregation.hide()
        itemBinding.filterType.setTextColor(editableColor)
        itemBinding.filterType.text = variable.name
        itemBinding.filterOperation.alpha = 1f

        itemBinding.filterOperation.setImageResource(Operation.EQUALS.imageResourceId)
        val variableDisplayValue = variable.getFormattedVariableValue()
        val variableValue = ValueListFormatter.formatList(
            arrayOf(variableDisplayValue),
            null,
            itemBinding.filterNameValue,
            itemView.resources.getDimension(R.dimen.max_filter_length).toInt()
        )
        itemBinding.filterNameValue.setTextColor(editableColor)
        itemBinding.filterNameValue.text = variableValue
        itemBinding.filterNameValue.show()
        itemBinding.filterValue.show()
        itemBinding.filterNoValue.hide()
    }

    /**
     * Order matters: variable, then PDP, then slicer, then editable filter. A slicer opens even
     * when canEdit is false, while a read-only non-slicer filter ignores the tap.
     */
    fun filterContainerClicked() {
        if (variable != null) {
            controller.showVariable(variable!!)
        } else if (pdpFilter) {
            controller.editPdpPolicies(pdpFilters)
        } else if (filter != null && AnalyzerUtils.isSlicer(filter!!)) {
            controller.showSlicer(filter)
        } else if (canEdit) {
            controller.editFilter(null, filter, null)
        }
    }

    /**
     * Returning false leaves the long press unconsumed when removal isn't allowed.
     */
    fun filterContainerLongClicked(): Boolean {
        if (!allowAddRemoveFilter) return false
        val popupMenu = PopupMenu(itemView.context, itemView)
        popupMenu.inflate(R.menu.remove_popup_menu)
        popupMenu.menu.tintIcons(itemView.context.getColorStateList(R.color.icon), null)
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.remove && filter != null) {
                controller.deleteFilter(filter!!)
            }
            true
        }
        popupMenu.show()
        return true
    }

    companion object {
        const val FILTER_TOGGLE_DELAY_MILLIS = 200
    }
}
