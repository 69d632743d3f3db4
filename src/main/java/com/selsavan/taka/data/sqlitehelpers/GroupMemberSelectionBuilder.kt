package com.selsavan.taka.data.sqlitehelpers

/**
 * Selects the members of one group (the group members view joins each member's user row), and
 * with a search query only those whose display name contains it. Ordered by display name.
 */
class GroupMemberSelectionBuilder(searchQuery: String?, private val groupId: String?) :
    SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): GroupMemberSelectionBuilder {
        mOrderBy = "displayName COLLATE NOCASE"
        if (searchQuery.isNullOrEmpty()) {
            mSelection = "groupId=?"
            mSelectionArgs = arrayOf(groupId)
        } else {
            mSelection = "groupId=? AND displayName LIKE ?"
            mSelectionArgs = arrayOf(groupId, "%$searchQuery%")
        }
        return this
    }
}
