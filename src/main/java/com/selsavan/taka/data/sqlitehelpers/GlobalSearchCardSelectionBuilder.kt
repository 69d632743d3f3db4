/*
 * Selects cards whose ids are in a comma-separated list and that belong to the current user or to
 * no user, ordered by their position in that list.
 */
package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.taka.DomoApplication
import com.squareup.phrase.Phrase

class GlobalSearchCardSelectionBuilder : SelectionSelectionBuilder {
    private val cardIds: String?

    constructor(cardIds: String?) {
        this.cardIds = cardIds
    }

    // Orders the results in the order of the given card ids
    override fun getOrderBy(): String? {
        if (cardIds != null && cardIds.length != 0) {
            val whenString = StringBuilder()
            // Each id maps to its position; for example, "7,9" gives (CASE id WHEN "7" THEN 0 WHEN
            // "9" THEN 1 END), and ids are used exactly as split, without trimming.
            for ((i, id) in cardIds.split(",").toTypedArray().withIndex()) {
                whenString.append("WHEN \"").append(id).append("\" THEN ").append(i).append(" ")
            }
            return Phrase.from("(CASE {id} {when} END)")
                .put("id", "id")
                .put("when", whenString.toString())
                .format().toString()
        }

        return null
    }

    operator fun invoke(): GlobalSearchCardSelectionBuilder {
        // With no current user, nothing is set and the builder is returned as it was.
        val user = DomoApplication.getCurrentUser() ?: return this

        mSelection = "id in (" + cardIds + ") AND (userId=? or userId is null)"
        mSelectionArgs = arrayOf(user.id)

        return this
    }
}
