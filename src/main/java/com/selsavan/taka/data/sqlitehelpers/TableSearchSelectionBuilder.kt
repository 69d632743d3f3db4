/*
 * Builds a LIKE search selection over the given columns, falling back to _id, and can append an
 * _id exclusion list; each invoke call resets and rebuilds the selection and its arguments.
 */
package com.selsavan.taka.data.sqlitehelpers

class TableSearchSelectionBuilder(
        searchQuery: String?,
        private val mColumns: Array<String>?,
        private val mExcludeRows: String?) : SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): TableSearchSelectionBuilder {
        // A null or empty query selects every row (unless rows are excluded, below).
        mSelection = null
        mSelectionArgs = null
        if (!searchQuery.isNullOrEmpty()) {
            val keyWordSearch = "%${searchQuery}%"
            val selectionArray = StringBuilder("(")
            val searchQueryArray = mutableListOf<String?>()
            // With no columns given, only _id is searched.
            if(mColumns.isNullOrEmpty()){
                selectionArray.append("_id  LIKE ? ")
                searchQueryArray.add(keyWordSearch)
            }else{
                val length = mColumns.size
                var i = 0
                // Each column adds one placeholder and one copy of the pattern; columns a and b
                // give "(a LIKE ?  OR b LIKE ? )" with two arguments.
                for (item in mColumns) {
                    selectionArray.append(item).append(" LIKE ? ")
                    searchQueryArray.add(keyWordSearch)
                    i++
                    if (i < length) {
                        selectionArray.append(" OR ")
                    }
                }
            }
            selectionArray.append(")")

            mSelection = selectionArray.toString()
            mSelectionArgs = searchQueryArray.toTypedArray()

        }

        if (!mExcludeRows.isNullOrEmpty()) {
            // mExcludeRows is inserted into the SQL text rather than bound as an argument, so it
            // has to already be valid IN-list text such as 3,7; it adds no arguments.
            val excludeValue = "_id NOT IN ($mExcludeRows)"
            // A null or empty query drops the search part and its arguments; otherwise the exclusion
            // is joined onto the search selection.
            mSelection = if (searchQuery.isNullOrEmpty()) {
                mSelectionArgs = null
                excludeValue
            }else{
                "$mSelection AND $excludeValue"
            }
        }
        return this
    }
}
