package com.selsavan.taka.data.sqlitehelpers

/**
 * Which pages a page list shows, over PageTileView: those whose title holds the search text; hidden pages,
 * feature pages and trend pages only when asked for; and, for the pickers, no built-in pages (negative ids), no
 * publication groups, only pages the user can open, or only pages that take cards.
 */
class PagesSelectionBuilder(
    searchQuery: String?,
    private val showHidden: Boolean,
    private val showFeatures: Boolean,
    private val showTrends: Boolean,
    private val excludeBuiltInPages: Boolean,
    private val excludePublicationGroups: Boolean,
    private val onlyAccessiblePages: Boolean,
    private val onlyPagesTakingCards: Boolean
) : SearchSelectionSelectionBuilder(searchQuery) {

    operator fun invoke(): PagesSelectionBuilder {
        val clauses = ArrayList<String>()
        if (!showHidden) clauses.add("IFNULL(pageVisible, 1)=1")
        if (!showFeatures) clauses.add("IFNULL(isFeature, 0)=0")
        if (!showTrends) clauses.add("IFNULL(isTrend, 0)=0")
        if (excludeBuiltInPages) clauses.add("id NOT LIKE '-%'")
        if (excludePublicationGroups) clauses.add("IFNULL(isPublicationGroup, 0)=0")
        if (onlyAccessiblePages) clauses.add("IFNULL(hasAccess, 1)=1")
        if (onlyPagesTakingCards) clauses.add("canAddCard=1")
        mSelectionArgs = null
        if (!searchQuery.isNullOrEmpty()) {
            clauses.add("title LIKE ?")
            mSelectionArgs = arrayOf("%$searchQuery%")
        }
        mSelection = if (clauses.isEmpty()) null else clauses.joinToString(" AND ")
        return this
    }
}
