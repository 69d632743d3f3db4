package com.selsavan.taka.data.sqlitehelpers

import android.net.Uri
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.RecentUserAndPeopleView

/**
 * The items of a Daily Domo list, stored under its id as their page: the people of the people lists ("newusers",
 * "most_followed_users") from RecentUserAndPeopleView, the cards of the others from PageCardAndStatsView.
 */
class DailyDomoSelectionBuilder(searchQuery: String?, private val dailyDomoId: String?) :
    SearchSelectionSelectionBuilder(searchQuery) {

    var uri: Uri = PageCardAndStatsView.PAGE_CONTENT_URI
        private set

    operator fun invoke(): DailyDomoSelectionBuilder {
        val people = "newusers".equals(dailyDomoId, true) || "most_followed_users".equals(dailyDomoId, true)
        if (people) {
            uri = RecentUserAndPeopleView.CONTENT_URI
            mSelection = "pageId=?"
            mSelectionArgs = arrayOf(dailyDomoId)
        } else {
            val cards = CardSelectionBuilder(null, dailyDomoId).invoke()
            mSelection = cards.selection
            mSelectionArgs = cards.selectionArgs
        }
        if (!searchQuery.isNullOrEmpty()) {
            mSelection += if (people) " AND displayName LIKE ?" else " AND title LIKE ?"
            mSelectionArgs = mSelectionArgs.plus("%$searchQuery%")
        }
        return this
    }
}
