/*
 * Builds, for one page, a single raw SQL statement over page_filter_table_columns that unions
 * synthesized heading rows with real column rows and can filter them by search text. invoke turns
 * expandedColumns into OR'd name/type clauses, and each create* helper embeds those clauses, while
 * getSelectedColumnsSql appends their bind values to mSelectionArgs as a side effect. Because
 * values are only ever appended, the helpers run in the same order as their placeholders appear in
 * the final statement.
 */
package com.selsavan.taka.data.sqlitehelpers

import android.text.TextUtils
import com.selsavan.taka.model.ExpandedColumn
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils

class GroupedColumnSelectionBuilder(
    searchQuery: String?,
    private val pageId: String,
    private val expandedColumns: List<ExpandedColumn?>?
) : SearchSelectionSelectionBuilder(searchQuery) {
    /**
     * Returns, as a UNION ALL branch, the real rows whose name and type match an expanded entry,
     * keeping their own parentDataSourceId and id; it is empty when there are no expanded entries,
     * and its bind values are appended through getSelectedColumnsSql.
     */
    private fun createAllColumnsQuery(
        excludeColumnsList: ArrayList<String>,
        columnName: String,
        columnType: String,
        parentDataSourceId: String,
        id: String,
        filterTable: String,
        pageIdColumnName: String,
        builder: GroupedColumnSelectionBuilder
    ): String {
        var selectAllSql = ""
        if (excludeColumnsList.size != 0) {
            val selectedColumns = getSelectedColumnsSql(builder, excludeColumnsList)

            selectAllSql = "UNION ALL SELECT " +
                columnName +
                "," +
                columnType +
                "," +
                parentDataSourceId +
                "," +
                id +
                " FROM " +
                filterTable +
                " WHERE (" +
                selectedColumns +
                ") AND " +
                filterTable +
                "." +
                pageIdColumnName +
                "=\"" +
                builder.pageId +
                "\""
        }
        return selectAllSql
    }

    /**
     * Returns a SELECT DISTINCT of heading rows in which each distinct name and type gets -2
     * (selectAll false) or -3 (selectAll true) as parentDataSourceId and -1 as id; with expanded
     * entries, false keeps only rows that do not match them and true keeps only rows that do.
     */
    private fun createDistinctColumnsQuery(
        builder: GroupedColumnSelectionBuilder,
        filterTable: String,
        columnName: String,
        columnType: String,
        parentDataSourceId: String,
        id: String,
        pageIdColumnName: String,
        excludeColumnsList: ArrayList<String>,
        selectAll: Boolean,
        handleExpandedColumns: Boolean
    ): String {
        var condition = ""
        val columns = builder.expandedColumns
        // Without expanded entries, the -3 branch is dropped, while the -2 branch keeps every row
        // of the page and binds nothing.
        if (columns == null || columns.isEmpty()) {
            if (selectAll) {
                return ""
            }
        } else {
            val not = if (selectAll) "" else "NOT"
            val selectedColumns = getSelectedColumnsSql(builder, excludeColumnsList)
            condition =
                "AND " +
                    filterTable +
                    "._id " +
                    not +
                    " IN (SELECT _id FROM " +
                    filterTable +
                    " WHERE " + selectedColumns + ")"
        }
        val typeColumnType: String
        var handleExpandedColumnsSql = ""
        typeColumnType = if (selectAll) TYPE_COLUMN_HEADING_EXPANDED else TYPE_COLUMN_HEADING
        // The leading UNION ALL lets this branch follow the previous one directly in the
        // concatenated SQL.
        if (handleExpandedColumns) {
            handleExpandedColumnsSql = "UNION ALL"
        }
        val placeholderHeadingName = HEADING_ID
        return handleExpandedColumnsSql +
            " SELECT DISTINCT " +
            columnName +
            "," +
            columnType +
            ", " +
            typeColumnType +
            " AS " +
            parentDataSourceId +
            ", " +
            placeholderHeadingName +
            " AS " +
            id +
            " FROM " +
            filterTable +
            " WHERE " +
            filterTable +
            "." +
            pageIdColumnName +
            "=\"" +
            builder.pageId +
            "\" " +
            condition
    }

    /**
     * Returns an outer WHERE clause, or an empty string when there is no search text; the pattern
     * is bound before and after the three inner branches, matching the two LIKE placeholders
     * around them.
     */
    private fun createSearchQuery(
        builder: GroupedColumnSelectionBuilder,
        columnNameColumnName: String,
        headingTypeColumnName: String,
        filterTable: String,
        columnTypeColumnName: String,
        id: String,
        pageIdColumnName: String,
        excludeColumnsList: ArrayList<String>
    ): String {
        var searchQuerySql = ""
        if (!TextUtils.isEmpty(builder.searchQuery)) {
            val selectionArgs = "%" + builder.searchQuery + "%"
            // Appended before the inner branches add their values, because the first LIKE ? comes
            // before their placeholders in the SQL.
            builder.mSelectionArgs = ArrayUtils.addAll(builder.mSelectionArgs, selectionArgs)
            val headingColumnsQuery =
                createDistinctColumnsQuery(
                    builder,
                    filterTable,
                    columnNameColumnName,
                    columnTypeColumnName,
                    headingTypeColumnName,
                    id,
                    pageIdColumnName,
                    excludeColumnsList,
                    false,
                    false
                )
            val expandedHeadingColumnQuery =
                createDistinctColumnsQuery(
                    builder,
                    filterTable,
                    columnNameColumnName,
                    columnTypeColumnName,
                    headingTypeColumnName,
                    id,
                    pageIdColumnName,
                    excludeColumnsList,
                    true,
                    true
                )
            val allColumnsQuery =
                createAllColumnsQuery(
                    excludeColumnsList,
                    columnNameColumnName,
                    columnTypeColumnName,
                    headingTypeColumnName,
                    id,
                    filterTable,
                    pageIdColumnName,
                    builder
                )
            // Match column names, or headings that contain a matching column
            searchQuerySql = "WHERE (" +
                columnNameColumnName +
                " LIKE ? OR ((" +
                headingTypeColumnName +
                "=-2 OR " +
                headingTypeColumnName +
                "=-3) AND " +
                columnNameColumnName +
                " IN ( SELECT DISTINCT " +
                columnNameColumnName +
                " FROM (" +
                headingColumnsQuery +
                " " +
                expandedHeadingColumnQuery +
                " " +
                allColumnsQuery +
                ") WHERE " + columnNameColumnName + " LIKE ? )))"
            // The same pattern is bound again for the trailing LIKE ? after the inner branches.
            builder.mSelectionArgs = ArrayUtils.addAll(builder.mSelectionArgs, selectionArgs)
        }
        return searchQuerySql
    }

    /**
     * Returns the OR'd clauses and, as a side effect, appends each expanded entry's name and then
     * its type, two per clause, so each call must match exactly one embedding of the clauses in
     * the SQL; a null entry fails at the !!.
     */
    private fun getSelectedColumnsSql(
        builder: GroupedColumnSelectionBuilder,
        excludeColumnsList: ArrayList<String>
    ): String {
        val columns = builder.expandedColumns
        if (columns != null) {
            for (expandedColumnObj in columns) {
                builder.mSelectionArgs =
                    ArrayUtils.addAll(
                        builder.mSelectionArgs,
                        expandedColumnObj!!.columnName,
                        expandedColumnObj.columnType
                    )
            }
        }
        return StringUtils.join(excludeColumnsList, ' ')
    }

    /**
     * Adds one (name=? AND type=?) clause per entry and prefixes the second one onward with OR, so
     * two entries joined with spaces give (name=? AND type=?) OR (name=? AND type=?).
     */
    private fun populateExpandedColumnList(
        expandedColumns: List<ExpandedColumn?>?,
        columnNameColumnName: String,
        columnTypeColumnName: String,
        excludeColumnsList: ArrayList<String>
    ) {
        if (expandedColumns != null) {
            for (i in expandedColumns.indices) {
                val selectedString =
                    "(" + columnNameColumnName + "=? AND " + columnTypeColumnName + "=?)"
                val selString = if (i > 0) {
                    "OR " + selectedString
                } else {
                    selectedString
                }
                excludeColumnsList.add(selString)
            }
        }
    }

    operator fun invoke(): GroupedColumnSelectionBuilder {
        val columnNameColumnName = "name"
        val columnTypeColumnName = "type"
        val parentDataSourceId = "parentDataSourceId"
        val id = "id"
        val pageIdColumnName = "pageId"
        val filterTable = "page_filter_table_columns"
        var filteredResultsQuery: String
        // Clearing first stops a repeated invoke from binding values on top of an earlier run's
        // arguments, since the helpers only append.
        mSelection = null
        mSelectionArgs = null
        // Exclude all columns that are already selected
        val excludeColumnsList = ArrayList<String>()
        populateExpandedColumnList(
            this.expandedColumns,
            columnNameColumnName,
            columnTypeColumnName,
            excludeColumnsList
        )
        // Example with one expanded entry and search "ab": the three branches bind name and type
        // each, then the search adds "%ab%", three more name/type pairs and "%ab%" again, 14
        // values in all.
        val headingColumnsQuery =
            createDistinctColumnsQuery(
                this,
                filterTable,
                columnNameColumnName,
                columnTypeColumnName,
                parentDataSourceId,
                id,
                pageIdColumnName,
                excludeColumnsList,
                false,
                false
            )
        val expandedHeadingColumnsQuery =
            createDistinctColumnsQuery(
                this,
                filterTable,
                columnNameColumnName,
                columnTypeColumnName,
                parentDataSourceId,
                id,
                pageIdColumnName,
                excludeColumnsList,
                true,
                true
            )
        val allColumnsQuery =
            createAllColumnsQuery(
                excludeColumnsList,
                columnNameColumnName,
                columnTypeColumnName,
                parentDataSourceId,
                id,
                filterTable,
                pageIdColumnName,
                this
            )
        // The search clause filters on the parentDataSourceId column, where heading rows carry
        // their -2 or -3 markers.
        val searchQuery =
            createSearchQuery(
                this,
                columnNameColumnName,
                parentDataSourceId,
                filterTable,
                columnTypeColumnName,
                id,
                pageIdColumnName,
                excludeColumnsList
            )
        // mSelection holds a complete SELECT statement rather than a WHERE fragment, sorted by
        // type and then by name, ignoring case.
        filteredResultsQuery = "\n            SELECT * FROM (\n                    " +
            headingColumnsQuery +
            "\n                    " +
            expandedHeadingColumnsQuery +
            "\n                    " +
            allColumnsQuery +
            "\n            ) " +
            searchQuery +
            "\n            ORDER BY " +
            columnTypeColumnName +
            ", " +
            columnNameColumnName +
            " COLLATE NOCASE\n        "
        mSelection = filteredResultsQuery
        return this
    }

    companion object {
        /**
         * Id given to every synthesized heading row.
         */
        const val HEADING_ID = "-1"
        /**
         * Value written to parentDataSourceId in the selectAll=false heading branch.
         */
        const val TYPE_COLUMN_HEADING = "-2"
        /**
         * Value written to parentDataSourceId in the selectAll=true heading branch, which exists
         * only when there are expanded entries.
         */
        const val TYPE_COLUMN_HEADING_EXPANDED = "-3"
    }
}
