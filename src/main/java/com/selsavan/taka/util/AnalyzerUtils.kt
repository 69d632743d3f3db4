/*
 * Converts drill filters into stored column filter records, compares, validates and formats
 * filters for the analyzer, and reads and writes page filter rows through the app's content
 * resolver. Conversion builds a record, adjusts its operator and, for calculation columns, looks
 * up matching page columns to mark it as a calculated field. That same column lookup also supports
 * id pairing and single-column searches. Selection helpers gather complete slicers and filters
 * from an AnalyzerViewState, and name helpers choose which of a filter's name fields to show or to
 * query by. Every database call goes through CacheRegistry's content resolver and is skipped when
 * that resolver is null. The object keeps no state beyond constants, but some methods change the
 * record passed to them.
 */
package com.selsavan.taka.util

import android.content.ContentResolver
import app.cache.CacheRegistry
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.PageFiltersSelectionBuilder
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.ColumnType
import com.selsavan.taka.model.CsrDrillFilter
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord
import com.selsavan.taka.model.contracts.PageFilterRecord
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord
import com.selsavan.taka.model.networkresponse.SchemaTableHeaderResponse
import com.selsavan.taka.services.FeatureService
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase
import java.util.Locale
import java.util.UUID
import java.util.stream.Stream

@Instrumented
object AnalyzerUtils {

    const val SLICER = "slicer"
    const val FILTER = "filter"

    /**
     * Reads the add-filter-type feature flag on each call and passes it to the overload below,
     * which decides whether the filter type is kept.
     */
    fun phoenixFilterToFilter(
        phoenixFilter: CsrDrillFilter,
        cardId: String?,
        pageId: String?,
        selectedCardIds: String?,
        isTemporary: Boolean?
    ): ColumnDataFilterRecord.Adapter = phoenixFilterToFilter(
        phoenixFilter,
        cardId,
        pageId,
        selectedCardIds,
        isTemporary,
        FeatureService.isFeatureEnabled("add-filter-type")
    )

    fun phoenixFilterToFilter(
        phoenixFilter: CsrDrillFilter,
        cardId: String?,
        pageId: String?,
        selectedCardIds: String?,
        isTemporary: Boolean?,
        isAddFilterTypeEnabled: Boolean
    ): ColumnDataFilterRecord.Adapter {

        val isDateFilter: Boolean = phoenixFilter.dateGrainFilter || ("CALENDAR" == phoenixFilter.filterType)
        // For a date filter with IN or NOT_IN the converted type is always that of "string". Other
        // filters use the column type, or the filter type when the column type is null. For
        // example, a CALENDAR filter with operand IN converts "string", while one with
        // GREATER_THAN converts its column type.
        val adjustedDatatype: String = JavaAnalyzerUtils.convertTypeName(
            if (isDateFilter &&
                (("IN" == phoenixFilter.operand) || ("NOT_IN" == phoenixFilter.operand))
            ) {
                "string"
            } else {
                phoenixFilter.columnType ?: phoenixFilter.filterType
            }
        )

        // Both dataType and type receive the same converted value, and the data source is set to
        // "all". The uniqueId is a fresh random UUID on each call, so every conversion gives a
        // record with a distinct id. lastModified is seconds since the epoch, truncated to Int.
        val returnFilter = ColumnDataFilterRecord.Adapter.Builder()
            .cardId(cardId)
            .pageId(pageId)
            .column(phoenixFilter.column)
            .columnDisplayName(phoenixFilter.label)
            .name(phoenixFilter.label)
            .dateJoinColumn(phoenixFilter.dateJoinColumn)
            .dataSourceId("all")
            .values(phoenixFilter.values)
            .valuesJson(CacheRegistry.GSON.toJson(phoenixFilter.values))
            .operator(phoenixFilter.operand)
            .dataType(adjustedDatatype)
            .isEnabled(true)
            .isTemporary(isTemporary)
            .selectedCards(selectedCardIds)
            .priority(phoenixFilter.priority)
            .fiscal(phoenixFilter.fiscal)
            .filterType(if (isAddFilterTypeEnabled || isDateFilter) phoenixFilter.filterType else null)
            .cardURN(phoenixFilter.cardURN)
            .type(adjustedDatatype)
            .uniqueId(UUID.randomUUID().toString())
            .lastModified((System.currentTimeMillis() / 1000).toInt())
            .build()

        // Numeric IN filters with two or more values switch to the multi-select operator, while a
        // single value keeps IN. For example, values ["3","7"] become IS_MULTISELECT and ["3"]
        // stays IN. This runs after build, so it checks the converted dataType.
        if (returnFilter.dataType() == "numeric" && returnFilter.operator() == Operation.IN.toString()) {
            val values: Array<out String>? = returnFilter.values()
            if (values != null && values.count() > 1) {
                returnFilter.setOperator(Operation.IS_MULTISELECT.toString())
            }
        }
        // Only filters tied to a page whose column or date-join column begins with calculation_
        // are looked up. Passing null data sources makes checkIfBeastMode query the page's stored
        // columns, which may rename the column and set calculatedFieldId on the returned record.
        if (pageId != null && (returnFilter.column()?.startsWith("calculation_") == true || returnFilter.dateJoinColumn()?.startsWith("calculation_") == true)) {
            checkIfBeastMode(null, returnFilter, pageId)
        }
        return returnFilter
    }

    // Marks the filter as a calculated field when a matching calculation column is found.
    @JvmStatic
    fun checkIfBeastMode(dataSources: Array<out PageFilterDataSourceRecord.Adapter>?, columnDataFilter: ColumnDataFilterRecord.Adapter, pageId: String) {
        // With data sources, each source's columns are tried with schema types converted (isEdit
        // false). The inner break stops at that source's first match, but later sources are still
        // tried. Without data sources, stored columns matching the filter's query name are fetched
        // and every one is tried with raw types (isEdit true).
        when (dataSources.isNullOrEmpty()) {
            false -> dataSources?.forEach { dataSource ->
                dataSource.columns()?.let { columns ->
                    for (column in columns) {
                        if (setIsCalculationField(column, columnDataFilter, false)) {
                            break
                        }
                    }
                }
            }
            true -> getColumnsDatasources(pageId, columnDataFilter).forEach { column ->
                setIsCalculationField(column, columnDataFilter, true)
            }
        }
    }

    @JvmStatic
    fun filtersAreEqual(
        currentFilter: ColumnFilter,
        newFilter: ColumnFilter,
        allowOperatorEquivalence: Boolean
    ): Boolean {

        // Two non-empty, equal unique ids decide equality at once, before any other field is
        // compared.
        if (!currentFilter.uniqueId().isNullOrEmpty() &&
            !newFilter.uniqueId().isNullOrEmpty() &&
            (currentFilter.uniqueId() == newFilter.uniqueId())) {
            return true
        }

        // Otherwise the comparison is one-sided: a null operator, data source or date-join column
        // on currentFilter acts as a wildcard. The column must be non-null and equal, and at least
        // one of dataType, type or filterType must be non-null and equal. For example, current
        // {column A, operator null, dataType numeric} equals new {column A, operator IN, dataType
        // numeric}. Swapped, they match only when allowOperatorEquivalence is true, because
        // operatorsAreEquivalent accepts a null on either side.
        return currentFilter.column() != null &&
                currentFilter.column() == newFilter.column() &&
                (
                        currentFilter.operator() == null ||
                                (
                                        (!allowOperatorEquivalence && currentFilter.operator() != null && currentFilter.operator() == newFilter.operator()) ||
                                                (allowOperatorEquivalence && operatorsAreEquivalent(currentFilter.operator(), newFilter.operator()))
                                        )
                        ) &&
                (
                        currentFilter.dataSourceId() == null ||
                                currentFilter.dataSourceId() == newFilter.dataSourceId()
                        ) &&
                (
                        currentFilter.dateJoinColumn() == null ||
                                currentFilter.dateJoinColumn() == newFilter.dateJoinColumn()
                        ) &&
                (
                        (
                                currentFilter.dataType() != null &&
                                        currentFilter.dataType() == newFilter.dataType()
                                ) ||
                                (
                                        currentFilter.type() != null &&
                                                currentFilter.type() == newFilter.type()
                                        ) ||
                                (
                                        currentFilter.filterType() != null &&
                                                currentFilter.filterType() == newFilter.filterType()
                                        )
                        )
    }

    /**
     * A null on either side counts as equivalent. Otherwise operators match when identical or when
     * both are among EQUALS, IN and IS_MULTISELECT, so EQUALS and IN are interchangeable but IN
     * and NOT_IN are not.
     */
    private fun operatorsAreEquivalent(operator1: String?, operator2: String?): Boolean {
        if (operator1 == null || operator2 == null) {
            return true
        } else if (operator1 == operator2) {
            return true
        } else {
            val inMultiSelectSet: Set<String> = hashSetOf(Operation.IS_MULTISELECT.toString(), Operation.EQUALS.toString(), Operation.IN.toString())
            return (inMultiSelectSet.contains(operator1) && inMultiSelectSet.contains(operator2))
        }
    }

    @JvmStatic
    fun formatFilterValuesForDisplay(values: Array<String?>?, dataType: String?, locale: Locale): Array<String> {
        // Null or empty input gives an empty array. Otherwise the output has one entry per input
        // value in the same order, with null entries turned into empty strings so positions stay
        // aligned.
        return when (values.isNullOrEmpty()) {
            true -> emptyArray()
            false -> arrayListOf<String>().apply {
                values?.forEach { value ->
                    value?.also { nnValue ->
                        if (dataType != null && isDateType(dataType)) {
                            // Only date and datetime types are reformatted for the locale, after
                            // trimming; every other type is only trimmed.
                            add(DateFormatUtils.formatDateForLocale(nnValue.trim(), dataType, locale))
                        } else {
                            add(nnValue.trim())
                        }
                    } ?: add("")
                }
            }.toTypedArray()
        }
    }

    @JvmStatic
    fun getAllCompleteFilters(viewState: AnalyzerViewState?, includeEmptyFilters: Boolean): List<ColumnFilter> =
        arrayListOf<ColumnFilter>().apply {
            // A null view state or filter list gives an empty list; completeness is judged by
            // isFilterComplete.
            viewState?.filters?.forEach { filter ->
                if (isFilterComplete(filter, includeEmptyFilters)) {
                    add(filter) }
            }
        }

    @JvmStatic
    fun getAllCompleteSlicers(viewState: AnalyzerViewState?, includeEmptyFilters: Boolean): List<ColumnFilter> =
        arrayListOf<ColumnFilter>().apply {
            // Same as getAllCompleteFilters but reads the view state's slicers.
            viewState?.slicers?.forEach { filter ->
                if (isFilterComplete(filter, includeEmptyFilters)) {
                    add(filter)
                }
            }
        }

    // Drops filters whose data sources are all outside the view's included data sources.
    @JvmStatic
    fun getAllFiltersAndSlicers(viewState: AnalyzerViewState?, includeEmptyFilters: Boolean): List<ColumnFilter> {
        // Slicers come before filters in the result. A filter is kept when the view has no
        // included list, when it has no data source, when its source is "all", or when any id in
        // its comma-separated source list is included. For example, "d1,d2" survives if only d2 is
        // included and is dropped if neither is.
        return arrayListOf<ColumnFilter>().apply {
            addAll(getAllCompleteSlicers(viewState, includeEmptyFilters))
            addAll(getAllCompleteFilters(viewState, includeEmptyFilters))
        }.filter { filter ->
            !(viewState?.includedDataSourceIds != null && filter.dataSourceId() != null && filter.dataSourceId() != "all" &&
                    filter.dataSourceId()?.split(",")?.none { dataSourceId ->
                        viewState.includedDataSourceIds?.contains(dataSourceId) == true
                    } == true
                    )
        }
    }


    @JvmStatic
    fun getBestColumnName(filter: ColumnDataFilter, forDisplay: Boolean): String? = filter.run {
        val name = name()
        val columnDisplayName = columnDisplayName()
        // For display, the user-facing name wins, then the display name, then the date-join
        // column, then the raw column.
        if (forDisplay) {
            when {
                !name.isNullOrEmpty() -> name
                !columnDisplayName.isNullOrEmpty() -> columnDisplayName
                !dateJoinColumn().isNullOrEmpty() -> dateJoinColumn()
                else -> column()
            }
        } else {
            // For queries, a calculation's name comes first, then the date-join column, then the
            // raw column, then name, then the display name. getColumnsDatasources and
            // getPageDataSourceColumn match rows on this value. For example, a non-calculation
            // filter with name Sales and column c42 shows Sales but queries c42.
            when {
                isCalculation() == true && !name.isNullOrEmpty() -> name
                !dateJoinColumn().isNullOrEmpty() -> dateJoinColumn()
                !column().isNullOrEmpty() -> column()
                !name.isNullOrEmpty() -> name
                else -> columnDisplayName
            }
        }
    }

    @JvmStatic
    fun getColumnIdDataSourcePairs(pageId: String?, column: ColumnDataFilter): Array<Pair<String, String>> {
        // Each pair is a column id and its parent data source id; both are non-null because
        // getColumnsDatasources skips rows lacking either.
        val columns = getColumnsDatasources(pageId, column)
        return ArrayList<Pair<String, String>>(columns.count()).apply {
            columns.forEach { postViewColumn ->
                add(Pair(postViewColumn.id(), postViewColumn.parentDataSourceId()))
            }
        }.toTypedArray()
    }

    @JvmStatic
    fun getColumnsDatasources(pageId: String?, columnDataFilter: ColumnDataFilter): Array<out PageFilterTableColumn> {
        return ArrayList<PageFilterTableColumn>().apply {
            // A filter with no usable query name yields an empty array without querying.
            val bestColumnName: String? = getBestColumnName(columnDataFilter, false)
            if (bestColumnName != null) {
                val selectionBuilder: String
                val selectionArgs: Array<String>
                // Without a page id the lookup spans every page's stored columns; with one, it is
                // limited to that page. The query name is matched against both the name and id
                // columns.
                when (pageId) {
                    null -> {
                        selectionBuilder = "name=? OR id=?"
                        selectionArgs = arrayOf(bestColumnName, bestColumnName)
                    }
                    else -> {
                        selectionBuilder = "pageId=? AND (name=? OR id=?)"
                        selectionArgs = arrayOf(pageId, bestColumnName, bestColumnName)
                    }
                }
                // If there is no content resolver or the query gives no cursor, the result is
                // empty. use closes the cursor even if reading a row throws.
                getContentResolver()?.query(PageFilterTableColumn.CONTENT_URI, null, selectionBuilder, selectionArgs, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val column = PageFilterTableColumnRecord.buildFromCursor(cursor)
                            // Rows missing an id or a parent data source id are dropped.
                            if (column.id() != null && column.parentDataSourceId() != null) {
                                add(column)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
        }.toTypedArray()
    }

    private fun getContentResolver(): ContentResolver? = CacheRegistry.getContentResolver()

    private fun getDateColumnDisplayName(dateFilter: ColumnDataFilter): String? {
        // The calendar label is chosen from the filter's column, while the base name follows the
        // display order of getBestColumnName.
        val bestColumnName = getBestColumnName(dateFilter, true)
        val dateColumn: String = dateFilter.column()
        val dateColumnResourceId: Int? = getDateColumnResourceId(dateColumn)

        // Known calendar column names fill the column_by template with the base name and the
        // localized calendar label; any other column returns the plain base name.
        return if (dateColumnResourceId != null) {
            val resources = DomoApplication.get().resources
            Phrase.from(resources.getString(R.string.column_by))
                .put("column_name", bestColumnName)
                .put("calendar_column_type", resources.getString(dateColumnResourceId))
                .format()
                .toString()
        } else {
            bestColumnName
        }
    }

    /**
     * Matching is exact and case-sensitive, so "calendarmonth" gives null and the caller falls
     * back to the plain name.
     */
    private fun getDateColumnResourceId(dateJoinColumn: String): Int? = when (dateJoinColumn) {
        "Year" -> R.string.calendar_year
        "CalendarQuarter" -> R.string.calendar_quarter
        "CalendarMonth" -> R.string.calendar_month
        "Date" -> R.string.calendar_date
        "CalendarWeek" -> R.string.calendar_week
        "CalendarHour" -> R.string.calendar_hour
        "CalendarMinute" -> R.string.calendar_minute
        "CalendarSecond" -> R.string.calendar_second
        else -> null
    }

    @JvmStatic
    fun getDisplayName(filter: ColumnDataFilter): String? =
        if (filter.dateJoinColumn() != null) {
            getDateColumnDisplayName(filter)
        } else getBestColumnName(filter, true)

    @JvmStatic
    fun getVisibleFilterViews(viewState: AnalyzerViewState?): Array<FilterView> =
        ArrayList<FilterView>().apply {
            // Null entries, views without a name and views of type PERSONALIZED are left out, and
            // the remaining order is kept.
            viewState?.filterViews?.filterNotNull()?.forEach { filterView ->
                if (filterView.name() != null &&
                    (filterView.type() != "PERSONALIZED")) {
                    add(filterView)
                }
            }
        }.toTypedArray()

    @JvmStatic
    fun isDateType(dataType: String?): Boolean = dataType == "date" || dataType == "datetime"

    @JvmStatic
    fun isFilterComplete(columnDataFilter: ColumnFilter, includeEmptyFilters: Boolean): Boolean {
        // The date-join column takes precedence as the name checked; every complete filter needs a
        // non-empty name and operator.
        val columnName: String? = columnDataFilter.dateJoinColumn() ?: columnDataFilter.column()
        val operator: String? = columnDataFilter.operator()
        val values: Array<String?>? = columnDataFilter.values()
        // Values are required only when includeEmptyFilters is false, and then at least one must
        // be non-null and non-empty. For example, ["", null] is incomplete, ["", "a"] is complete,
        // and an empty array is incomplete.
        return (!columnName.isNullOrEmpty()) && (!operator.isNullOrEmpty()) &&
                (includeEmptyFilters ||
                        (values != null && (values.isNotEmpty()) &&
                                Stream.of(*values).anyMatch({
                                    !it.isNullOrEmpty()
                                })
                                ))
    }

    @JvmStatic
    fun isSlicer(activeFilter: ColumnDataFilter): Boolean {
        // A null slicer flag counts as not a slicer.
        return activeFilter.isSlicer() == true
    }

    @JvmStatic
    fun setIsCalculationField(
        column: PageFilterTableColumn,
        columnDataFilter: ColumnDataFilterRecord.Adapter,
        isEdit: Boolean
    ): Boolean {
        // A column with a null type never matches and the method returns false. With isEdit the
        // stored type is used as is; otherwise it is converted from the schema type before
        // comparing.
        column.type()?.also { columnType ->
            val formattedColumnType: String =
                if (isEdit) {
                    columnType
                } else {
                    SchemaTableHeaderResponse.tableColumnTypeFromSchemaType(columnType)
                }
                var fieldName: String? = columnDataFilter.dateJoinColumn()
                if (fieldName == null) {
                    fieldName = columnDataFilter.column()
                }
                // The column qualifies when its type equals the filter's dataType ignoring case.
                // It also qualifies when the filter has a date-join column and the column is date
                // or datetime, whatever the filter's dataType.
                return@setIsCalculationField when (formattedColumnType.equals(columnDataFilter.dataType(), ignoreCase = true) ||
                        (
                                columnDataFilter.dateJoinColumn() != null &&
                                        (formattedColumnType == "date" || formattedColumnType == "datetime")
                                )
                ) {
                    true -> {
                        // The column's name or id must equal the filter's date-join column, or its
                        // column when there is no date-join column.
                        when (column.name() == fieldName ||
                                column.id() == fieldName
                        ) {
                            true -> {
                                // Only calculation columns change the filter; matching
                                // non-calculation columns return false, so the caller's loop keeps
                                // searching.
                                when (column.isCalculation() == true) {
                                    true -> {
                                        columnDataFilter.setIsCalculation(true)
                                        columnDataFilter.setName(column.name())
                                        when (columnDataFilter.dateJoinColumn()) {
                                            null -> {
                                                // The original column value is saved as
                                                // calculatedFieldId before setColumn overwrites it,
                                                // and only when none was stored yet. Reversing these
                                                // steps would store the new name instead.
                                                if (columnDataFilter.calculatedFieldId().isNullOrEmpty()) {
                                                    columnDataFilter.setCalculatedFieldId(columnDataFilter.column())
                                                }
                                                columnDataFilter.setColumn(column.name())
                                            }
                                            else -> {
                                                // For date-join filters the column itself is kept,
                                                // the date-join column is renamed, and the data
                                                // source is widened to all.
                                                columnDataFilter.setDateJoinColumn(column.name())
                                                columnDataFilter.setDataSourceId("all")
                                            }
                                        }
                                        true
                                    }
                                    false -> false
                                }
                            }
                            false -> false
                        }
                    }
                    false -> false
                }
            }
            return false
    }


    /**
     * A variable counts only when its value differs from the default and the card id is a whole
     * entry of its comma-terminated list, e.g. "12" in "5,12," but not in "112,".
     */
    fun areVariablesAppliedForCard(analyzerViewState: AnalyzerViewState, cardId: String?): Boolean {
        // A null card id never matches.
        if (cardId == null) {
            return false
        }
        analyzerViewState.variables?.filterNotNull()?.forEach {
            // Variables still at their default, or with no card list, are skipped.
            if (!it.valueEqualsDefault() && !it.cardIdList.isNullOrEmpty()) {
                it.cardIdList?.let { variableCardIdList ->
                    if (variableCardIdList.startsWith("$cardId,") || variableCardIdList.contains(",$cardId,")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Any other or null variable type maps to an empty string.
     */
    fun variableTypeToFilterType(variableDataType: String?): String =
        when (variableDataType) {
            "NUMERIC_VALUE" -> "numeric"
            "STRING_VALUE" -> "string"
            "DATE_VALUE" -> "date"
            else -> ""
        }

    /**
     * A null operation gives null.
     */
    fun getOperationSymbol(operation: Operation?): String? =
        operation?.run {
            DomoApplication.get().applicationContext.getString(
                when (operation) {
                    // Comparison and list operators show their symbol resource; all other
                    // operations show their word resource.
                    Operation.EQUALS, Operation.NOT_EQUALS, Operation.LESS_THAN,
                    Operation.LESS_THAN_EQUALS_TO, Operation.GREATER_THAN,
                    Operation.GREAT_THAN_EQUALS_TO, Operation.IN, Operation.NOT_IN,
                    Operation.CONTAINS, Operation.STARTS_WITH, Operation.ENDS_WITH,
                    Operation.IS_MULTISELECT -> operation.symbolResourceId
                    else -> operation.stringResourceId
                }
            )
        }

    fun getPageDataSourceColumn(pageId: String?, dataSourceId: String?, column: ColumnDataFilter): PageFilterTableColumn? {
        // A null data source id returns null without querying.
        return dataSourceId?.run {
            val columnName: String? = getBestColumnName(column, false)
            val selectionBuilder: String
            val selectionArgs: Array<String>
            // Rows are limited to the data source, and also to the page when one is given; the
            // column name is matched in code rather than in the selection.
            when (pageId) {
                null -> {
                    selectionBuilder = "parentDataSourceId=?"
                    selectionArgs = arrayOf(dataSourceId)
                }
                else -> {
                    selectionBuilder = "pageId=? AND parentDataSourceId=?"
                    selectionArgs = arrayOf(pageId, dataSourceId)
                }
            }
            var returnColumn: PageFilterTableColumn? = null
            getContentResolver()?.query(PageFilterTableColumn.CONTENT_URI, null, selectionBuilder, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val rowColumn = PageFilterTableColumnRecord.buildFromCursor(cursor)
                        // The first row whose id or name equals the filter's query name is
                        // returned. With a null query name no row matches and the whole cursor is
                        // read.
                        if (columnName != null && (
                                        columnName == rowColumn.id() ||
                                                columnName == rowColumn.name()
                                        )
                        ) {
                            returnColumn = rowColumn
                            break
                        }
                    } while (cursor.moveToNext())
                }
            }
            returnColumn
        }
    }

    fun isPageDataSourceColumn(pageId: String?, dataSourceId: String?, column: ColumnDataFilter): Boolean {
        // True when getPageDataSourceColumn finds a row, so it runs the same query.
        return getPageDataSourceColumn(pageId, dataSourceId, column) != null
    }

    fun removeFilterForCard(cardId: String, pageId: String) {
        // Deletes every stored page filter row for this card on this page.
        getContentResolver()?.delete(
            PageFilter.CONTENT_URI,
            "cardId=? AND pageId=?",
            arrayOf(cardId, pageId)
        )
    }

    fun removeFilterForPage(pageId: String, persistedColumns: Array<ColumnType>? =null) {
        // With a column list, rows are deleted one column at a time, matching page, column name
        // and type, with a null name or type matched as an empty string. Without a list, every
        // filter row of the page is deleted.
        if (persistedColumns != null) {
            persistedColumns.forEach { filter->
                getContentResolver()?.delete(
                    PageFilter.CONTENT_URI,
                    "pageId=? AND column=? AND type=?",
                    arrayOf(pageId, filter.name ?: "", filter.type ?: "")
                )
            }
        } else {
            getContentResolver()?.delete(
                PageFilter.CONTENT_URI,
                "pageId=?",
                arrayOf(pageId)
            )
        }
    }

    @JvmStatic
    fun removeInteractiveFiltersForCard(pageId: String, cardId: String) {
        // Rows are kept but their card link is set to null, unlike removeFilterForCard, which
        // deletes them.
        val contentValues = PageFilterRecord.contentValuesBuilder().cardId(null).build()
        getContentResolver()?.update(
            PageFilter.CONTENT_URI, contentValues,
            "pageId=? AND cardId=?",
            arrayOf(pageId, cardId)
        )
    }

    @JvmStatic
    fun removeInteractiveFiltersForPage(pageId: String) {
        // Clears the card link on every filter row of the page while keeping the rows.
        val contentValues = PageFilterRecord.contentValuesBuilder().cardId(null).build()
        getContentResolver()?.update(
            PageFilter.CONTENT_URI, contentValues,
            "pageId=?",
            arrayOf(pageId)
        )
    }

    @JvmStatic
    fun saveFilterToDatabase(filter: ColumnDataFilterRecord.Adapter) {
        // The filter is marked enabled before its content values are taken, and the record passed
        // in stays changed.
        filter.setIsEnabled(true)
        val contentValues = filter.contentValues
        // Explicit nulls are written for operator, valuesJson and aggregation when the filter has
        // none, so an update clears older stored values.
        if (filter.operator() == null) {
            contentValues.putNull("operator")
        }
        if (filter.valuesJson() == null) {
            contentValues.putNull("valuesJson")
        }
        if (filter.aggregation() == null) {
            contentValues.putNull("aggregation")
        }
        // A filter without a column is not saved.
        filter.column()?.run {
            val selectionArgs = PageFiltersSelectionBuilder(
                this, filter.dataSourceId(),
                filter.pageId(), filter.dateJoinColumn()
            ).invoke()
            // The method updates first, using the selection built from column, data source, page
            // and date-join column; only when no row was updated is a new row inserted. A missing
            // resolver leaves numRows null, so neither step happens.
            val numRows = getContentResolver()?.update(
                PageFilter.CONTENT_URI, contentValues,
                selectionArgs.selection,
                selectionArgs.selectionArgs
            )
            if (numRows != null && numRows == 0) {
                getContentResolver()?.insert(
                    PageFilter.CONTENT_URI,
                    contentValues
                )
            }
        }
    }

    fun shouldOverrideSlicers(filters: Array<out ColumnFilter?>?): Boolean {
        // Returns true when any non-null entry is a slicer; null or empty input gives false. The
        // loop does not stop at the first slicer.
        var hasSlicer =false
        filters?.forEach { slicer->
            if(slicer?.isSlicer() == true){
                hasSlicer=true
            }
        }
        return hasSlicer
    }

    /**
     * Runtime retention lets this annotation be read through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FilterType
}
