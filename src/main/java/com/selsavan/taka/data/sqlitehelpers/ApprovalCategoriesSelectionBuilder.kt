/*
 * Builds the WHERE clause, bind arguments and sort order for approval category rows from optional
 * filters; the inherited selection fields are filled only when invoke runs.
 */
package com.selsavan.taka.data.sqlitehelpers

import android.text.TextUtils
import com.selsavan.domoutils.SelectionSelectionBuilder

class ApprovalCategoriesSelectionBuilder(
    private val categoryId: String?,
    private val viewType: String?,
    private val onlyPositiveCounts: Boolean,
    private val searchBy: String?,
    private val sortByCountFirst: Boolean
) : SelectionSelectionBuilder() {
    fun invoke(): ApprovalCategoriesSelectionBuilder {
        val args: MutableList<String> = ArrayList()
        // Starting from the always-true "1" lets every filter be appended as " AND ..." without
        // checking whether it is the first, and args are added in the same order as their ?
        // placeholders.
        var selection = "1"
        if (categoryId != null) {
            selection = selection + " AND categoryId=?"
            args.add(categoryId)
        }
        if (viewType != null) {
            selection = selection + " AND viewType=?"
            args.add(viewType)
        }
        if (onlyPositiveCounts) {
            selection = selection + " AND count > 0"
        }
        if (!TextUtils.isEmpty(searchBy)) {
            selection = selection + " AND name LIKE ?"
            args.add("%$searchBy%")
        }
        mSelection = selection
        mSelectionArgs = args.toTypedArray()
        // Example: sortByCountFirst true gives "count DESC, name COLLATE NOCASE"; false sorts by
        // name alone, ignoring case.
        mOrderBy = (if (sortByCountFirst) "count DESC, " else "") + "name COLLATE NOCASE"
        return this
    }
}
