/*
 * Collects, screens and reshapes column filters for an analyzer view state. The private merger
 * walks slicers, then filters, and keeps only enabled filters that have an operator, are not tied
 * to an excluded column and carry values. The view-state lookups both run on that merged list.
 * getFiltersApplicableToDataSource narrows a list to one data source, copying calculation filters
 * marked "all" so that they point at the page's matching column. The remaining helpers enable
 * filters, set legacy operator serialization, drop incomplete drill filters and copy a
 * ColumnDataFilter into a slicer record.
 */
package com.selsavan.taka.util

import android.text.TextUtils
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.SlicerRecord
import java.util.UUID

object FilterUtils {

    /**
     * The result keeps input order, so passing slicers before filters puts every slicer ahead of
     * every filter, and null arrays are skipped.
     */
    @JvmStatic
    private fun combineFilterArrays(
        excludeColumnName: String?,
        vararg combineArrays: Array<ColumnFilter>?
    ): Array<ColumnFilter> {
        val filterList: MutableList<ColumnFilter> = ArrayList()

        for (filters in combineArrays) {
            if (filters == null) {
                continue
            }

            for (filter in filters) {
                if (filter.isEnabled != true) {
                    continue
                }

                val operator = filter.columnDataFilter?.operator()
                if (operator == null) {
                    continue
                }
                // The exclude name is checked against both the column and the date join column. A
                // null exclude name also equals a null column, so such a filter is skipped.
                if (excludeColumnName == filter.column() || (filter.dateJoinColumn() != null && excludeColumnName == filter.dateJoinColumn())) {
                    continue
                }

                // add filter only if it has valid values array/json
                val values = filter.columnDataFilter?.values()
                // With no values array, the filter is still kept if its JSON form holds something
                // other than an empty string or "[]". Example: values empty but valuesJson "[1]"
                // keeps it, and valuesJson "[]" drops it.
                if (filter.columnDataFilter == null || values == null || values.isEmpty()) {
                    filter.columnDataFilter ?: continue
                    if (filter.columnDataFilter?.valuesJson().isNullOrEmpty() || filter.columnDataFilter?.valuesJson() == "[]") {
                        continue
                    }
                }
                filterList.add(filter)
            }
        }

        return filterList.toTypedArray()
    }

    @JvmStatic
    fun enableColumnFilters(filters: Array<ColumnFilter>?) {
        if (filters == null) {
            return
        }

        // Each columnDataFilter is cast to ColumnDataFilterRecord.Adapter, so any other type
        // throws. A new random UUID is set only when the id is null or empty, and existing ids are
        // kept.
        for (filter in filters) {
            (filter.columnDataFilter as ColumnDataFilterRecord.Adapter).run {
                setIsEnabled(true)
                if (TextUtils.isEmpty(uniqueId())) {
                    setUniqueId(UUID.randomUUID().toString())
                }
            }
        }
    }

    @JvmStatic
    fun forceLegacyOperatorNameOnColumnFilter(columnFilters: Array<out ColumnFilter?>?) {
        if (columnFilters == null) {
            return
        }

        for (filter in columnFilters) {
            // Null entries in the array are passed over.
            filter?.setSerializeWithLegacyOperatorName(true)
        }
    }

    @JvmStatic
    fun getAllFiltersFromViewState(
        viewState: AnalyzerViewState?,
        excludeColumnName: String?
    ): Array<ColumnFilter> {
        return if (viewState == null) {
            arrayOf()
        } else {
            combineFilterArrays(excludeColumnName, viewState.slicers, viewState.filters)
        }
    }

    @JvmStatic
    fun findFilterInViewState(viewState: AnalyzerViewState?, inFilter: ColumnDataFilter): ColumnDataFilter {
        if (viewState == null) {
            return inFilter
        }

        // A null exclude name merges every qualifying filter, and the first one matching on all
        // five keys wins. Returning the view-state copy gives callers its current values, and the
        // input is returned when nothing matches.
        val allFilters = combineFilterArrays(null, viewState.slicers, viewState.filters)
        val matchingFilter = allFilters.find { filter ->
            filter.column() == inFilter.column() && filter.pageId() == inFilter.pageId() && filter.cardId() == inFilter.cardId()
                    && filter.dataSourceId() == inFilter.dataSourceId() && filter.dateJoinColumn() == inFilter.dateJoinColumn()
        }

        return matchingFilter ?: inFilter
    }

    /**
     * Create array of the dataSourceIds that are applicable to ColumnDataFilter
     */
    @JvmStatic
    fun getDataSourceIdsWithColumn(pageId: String, column: ColumnDataFilter, vararg dataSourceIds: String?): Array<String> {
        val dataSourceAppliesToFilter: MutableList<String> = ArrayList()
        // Null ids are dropped, and the output keeps the order of the ids that pass the page
        // column check.
        dataSourceIds.forEach {
            if (it != null && AnalyzerUtils.isPageDataSourceColumn(pageId, it, column)) {
                dataSourceAppliesToFilter.add(it)
            }
        }

        return dataSourceAppliesToFilter.toTypedArray ()
    }

    /**
     * Get filters applicable to given data source and move them to have correct column id and dataSourceId so they can be used
     * with the given dataSourceId
     */
    @JvmStatic
    fun getFiltersApplicableToDataSource(
        dataSourceId: String?,
        allFilters: Array<ColumnFilter>?,
        pageId: String?
    ): Array<ColumnFilter> {
        val filtersApplicableToDataSource: MutableList<ColumnFilter> = ArrayList()
        allFilters?.forEach { filter ->
            val filterDataSources = filter.dataSourceId()
            if (filterDataSources == null) {
                return@forEach
            }

            val filterColumn = filter.column()
            // "all" is handled apart from comma lists: without both a data source id and a column,
            // the filter is kept unchanged.
            if(filterDataSources == "all") {
                if (dataSourceId != null && filterColumn != null) {
                    // When the page has no matching column for this data source, the filter is
                    // left out of the result.
                    AnalyzerUtils.getPageDataSourceColumn(pageId, dataSourceId, filter)?.let { dataSourceColumn ->
                        if (filter.isCalculation != null && filter.isCalculation == true) {
                            // Calculation filters are copied so the caller's filter is not
                            // changed. A date-join filter has its date join column retargeted
                            // instead of its main column.
                            val changedColumn = ColumnFilter.copy(filter, filter.isSlicer)

                            if (changedColumn.dateJoinColumn() == null) {
                                changedColumn.setColumn(dataSourceColumn.id())
                            } else {
                                changedColumn.setDateJoinColumn(dataSourceColumn.id())
                            }

                            changedColumn.setDataSourceId(dataSourceColumn.parentDataSourceId())

                            filtersApplicableToDataSource.add(changedColumn)
                        } else {
                            filtersApplicableToDataSource.add(filter)
                        }
                    }
                } else {
                    filtersApplicableToDataSource.add(filter)
                }
            } else {
                // The id string is split on commas and matched exactly. For "a,b" and data source
                // "b", the filter is added once, but a list naming the same id twice adds it
                // twice.
                filterDataSources.split(",").forEach { id ->
                    if (id == dataSourceId && (filterColumn == null || pageId == null
                                || AnalyzerUtils.isPageDataSourceColumn(pageId, dataSourceId, filter))) {
                        filtersApplicableToDataSource.add(filter)
                    }
                }
            }
        }

        return filtersApplicableToDataSource.toTypedArray()
    }


    @JvmStatic
    fun getValidDrillFilters(drillFilters: Array<ColumnFilter>): Array<ColumnFilter> {
        val validDrillFilters: MutableList<ColumnFilter> = ArrayList()

        for (filter in drillFilters) {

            // && binds tighter than ||, so the filter is skipped when it has no operator, or when
            // the operator is not NOT_IN and its values are null or empty. A NOT_IN filter with no
            // values is kept.
            if (filter.operator() == null || "NOT_IN" != filter.operator() && (filter.values()
                    ?.size == 0 || filter.values() == null)) {
                continue
            }

            // values() is non-null here, since the check above already skipped a BETWEEN filter
            // with null or empty values. A range needs at least two bounds.
            if ("BETWEEN" == filter.operator() && filter.values()!!.size < 2) {
                continue
            }

            validDrillFilters.add(filter)
        }

        return validDrillFilters.toTypedArray()
    }

    @JvmStatic
    fun getSlicerFromColumnDataFilter(columnDataFilter: ColumnDataFilter): SlicerRecord.Adapter {
        // A field-by-field copy that keeps the same uniqueId, so the slicer and the source filter
        // share an id.
        return SlicerRecord.Adapter.Builder()
            .column(columnDataFilter.column())
            .name(columnDataFilter.name())
            .uniqueId(columnDataFilter.uniqueId())
            .pageId(columnDataFilter.pageId())
            .operator(columnDataFilter.operator())
            .columnDisplayName(columnDataFilter.columnDisplayName())
            .dataSourceId(columnDataFilter.dataSourceId())
            .dataSourceName(columnDataFilter.dataSourceName())
            .valuesJson(columnDataFilter.valuesJson())
            .cardId(columnDataFilter.cardId())
            .isEnabled(columnDataFilter.isEnabled)
            .isEditable(columnDataFilter.isEditable)
            .type(columnDataFilter.type())
            .dataType(columnDataFilter.dataType())
            .isTemporary(columnDataFilter.isTemporary)
            .priority(columnDataFilter.priority())
            .isCalculation(columnDataFilter.isCalculation)
            .selectedCards(columnDataFilter.selectedCards())
            .dateJoinColumn(columnDataFilter.dateJoinColumn())
            .fiscal(columnDataFilter.fiscal())
            .values(columnDataFilter.values())
            .filterGroupIds(columnDataFilter.filterGroupIds())
            .isSlicer(columnDataFilter.isSlicer)
            .build()
    }


}
