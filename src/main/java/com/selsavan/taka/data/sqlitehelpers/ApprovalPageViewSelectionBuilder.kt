/*
 * Builds the selection for approval rows of one approval page, optionally narrowed by a text
 * search, with an order that can put snoozed rows last.
 */
package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.taka.services.FeatureService

class ApprovalPageViewSelectionBuilder(searchQuery: String?, private val approvalPageId: String? = null) :
    SearchSelectionSelectionBuilder(searchQuery) {

    private fun buildOrderByString(): String {
        val sb = StringBuilder()
        // With the feature on, rows with snoozed=1 sort after all others, and within each group
        // the newest modifiedTimeMillis comes first.
        if (FeatureService.isFeatureEnabled("approvalcenter-snooze")) {
            sb.append("CASE WHEN snoozed=1 THEN 1 ELSE 0 END ASC, ")
        }
        sb.append("modifiedTimeMillis DESC")
        return sb.toString()
    }

    operator fun invoke(): ApprovalPageViewSelectionBuilder {
        val selectionList: MutableList<String?> = java.util.ArrayList()
        // The page id is always the first bind value, even when null, to fill the leading
        // approvalPageId=? placeholder.
        selectionList.add(approvalPageId)
        val selection: String
        if (searchQuery == null || searchQuery!!.isEmpty()) {
            selection = "approvalPageId=? "
        } else {
            var wildcardCount = 2
            var selectionString = "approvalPageId=? AND (requestTitle like ? OR templateTitle like ?"
            // Pages whose id contains this marker also search three coupa columns, so the wildcard
            // is bound five times instead of two; for example, query "inv" gives the args pageId
            // followed by five copies of "%inv%".
            if (approvalPageId != null && approvalPageId!!.contains("waitingOnMeCoupaOnly")) {
                selectionString += " OR coupaItemsJson like ? OR coupaJustification like ? OR coupaTotal like ?"
                wildcardCount = 5
            }
            selection = "$selectionString)"
            for (i in 0 until wildcardCount) {
                selectionList.add("%$searchQuery%")
            }
        }
        mSelection = selection
        mSelectionArgs = selectionList.toTypedArray()
        mOrderBy = buildOrderByString()
        return this
    }
}
