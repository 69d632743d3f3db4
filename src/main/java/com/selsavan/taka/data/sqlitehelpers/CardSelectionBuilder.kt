package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.PageCardAndStatsView

/**
 * The cards of a page over PageCardAndStatsView, with the signed-in user's stats, whose title holds the search
 * text.
 */
class CardSelectionBuilder(searchQuery: String?, private val pageId: String?) : SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): CardSelectionBuilder {
        val args = arrayListOf(pageId, DomoApplication.getCurrentUser()?.userId())
        mSelection = "pageId=? AND " + PageCardAndStatsView.pageJoinUsersIdQuery
        if (!searchQuery.isNullOrEmpty()) {
            mSelection += " AND title LIKE ?"
            args.add("%$searchQuery%")
        }
        mSelectionArgs = args.toTypedArray()
        return this
    }
}
