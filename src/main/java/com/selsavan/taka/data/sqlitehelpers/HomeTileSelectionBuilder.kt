/*
 * Builds a selection for rows that have a tileId, narrowed to a title or id substring match when a
 * search query is given.
 */
package com.selsavan.taka.data.sqlitehelpers

class HomeTileSelectionBuilder(searchQuery: String?) : SearchSelectionSelectionBuilder(searchQuery) {
    operator fun invoke(): HomeTileSelectionBuilder {
        mSelection = "tileId IS NOT NULL"
        mSelectionArgs = null
        if (!searchQuery.isNullOrEmpty()) {
            mSelection += " AND (title LIKE ? OR id LIKE ?)"
            val str = "%${searchQuery}%"
            mSelectionArgs = arrayOf(str, str)
        }
        return this
    }
}
