package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.taka.model.contracts.TableColumn

/**
 * Selects the columns of one card table whose name contains the search query (all of them for a
 * null or empty query), less the names in excludeColumns.
 */
class FilterColumnSelectionBuilder(
    searchQuery: String?,
    private val tableName: String?,
    private val excludeColumns: Array<String>?,
) : SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): FilterColumnSelectionBuilder {
        val selection = StringBuilder("${TableColumn.TABLE_ID}=?")
        val args = mutableListOf(tableName)
        if (!searchQuery.isNullOrEmpty()) {
            selection.append(" AND ${TableColumn.NAME} LIKE ?")
            args.add("%$searchQuery%")
        }
        excludeColumns?.forEach {
            selection.append(" AND ${TableColumn.NAME}!=?")
            args.add(it)
        }
        mSelection = selection.toString()
        mSelectionArgs = args.toTypedArray()
        return this
    }
}
