/*
 * Builds a parameterised selection over page filter rows by column, optionally limited to a data
 * source and a page, with arguments collected in placeholder order.
 */
package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.domoutils.SelectionSelectionBuilder

class PageFiltersSelectionBuilder(val columName: String, val dataSourceId: String?, val pageId: String?, val dateJoinColumn: String?) : SelectionSelectionBuilder() {
    operator fun invoke(): PageFiltersSelectionBuilder {

        val newArgs = mutableListOf<String?>()

        if (!dateJoinColumn.isNullOrEmpty()) {
            mSelection = "(column=? OR dateJoinColumn=?)"
            newArgs.add(dateJoinColumn)
            newArgs.add(dateJoinColumn)
        } else {
            // Without a date join column, only rows whose dateJoinColumn is null or empty match
            // the given column.
            mSelection = "column=?"
            newArgs.add(columName)
            mSelection += " AND (dateJoinColumn IS null OR dateJoinColumn='')"
        }

        dataSourceId?.let {
            mSelection += " AND dataSourceId=?"
            newArgs.add(dataSourceId)
        }

        pageId?.let {
            mSelection += " AND pageId=?"
            newArgs.add(pageId)
        }

        // The argument order matches the order in which placeholders were appended.
        mSelectionArgs = newArgs.toTypedArray()

        return this
    }
}
