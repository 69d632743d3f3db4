package com.selsavan.taka.data.sqlitehelpers

/**
 * Selects the columns (table_columns) of one card table whose name contains the search query (all
 * of them for a null or empty query), less the names in excludeColumns.
 */
class FilterColumnSelectionBuilder(
    searchQuery: String?,
    private val tableName: String?,
    private val excludeColumns: Array<String>?,
) : SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): FilterColumnSelectionBuilder {
        val selection = StringBuilder("tableName=?")
        val args = mutableListOf(tableName)
        if (!searchQuery.isNullOrEmpty()) {
            selection.append(" AND name LIKE ?")
            args.add("%$searchQuery%")
        }
        excludeColumns?.forEach {
            selection.append(" AND name!=?")
            args.add(it)
        }
        mSelection = selection.toString()
        mSelectionArgs = args.toTypedArray()
        return this
    }
}
