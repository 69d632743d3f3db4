/*
 * Builds the SQL where clause and positional arguments for a person query: either an id IN list
 * from the filter list, or only active people, optionally ANDed with a LIKE search over four
 * columns. Calling the builder fills the inherited mSelection and mSelectionArgs and returns
 * itself for chaining.
 */
package com.selsavan.taka.builders

import android.text.TextUtils

import com.selsavan.taka.data.sqlitehelpers.SearchSelectionSelectionBuilder

class PersonSelectionBuilder(
        private val mFilterList: List<String>?,
        searchQuery: String?) : SearchSelectionSelectionBuilder(searchQuery) {

    /**
     * Makes one placeholder per filter id, so 3 gives "?,?,?" and the ids are bound as arguments,
     * not put into the SQL text.
     */
    private fun makeInClausePlaceholders(nPlaceholders: Int): String {
        val pParams = ArrayList<String>(nPlaceholders)

        for (i in 0 until nPlaceholders) {
            pParams.add("?")
        }

        return pParams.joinToString(",")
    }

    operator fun invoke(): PersonSelectionBuilder {
        val args = ArrayList<String>()

        // Filter list of those to include, otherwise only active people
        mSelection = mFilterList?.let {
            args.addAll(it)
            "id in (${makeInClausePlaceholders(it.size)})"
        } ?: "active=1"

        // Reset args
        mSelectionArgs = null

        // Handle searching
        if (!TextUtils.isEmpty(searchQuery)) {
            if (!TextUtils.isEmpty(mSelection)) {
                mSelection = mSelection + " and "
            }

            mSelection = mSelection +
                    "(displayName like ? or title like ? or phoneNumber like ? or deskPhoneNumber like ? )"
            ("%" + searchQuery + "%").apply {
                // The same %term% pattern is added four times, once per ? in the search clause and
                // after any filter ids, so argument order matches placeholder order.
                args.addAll(Array(4) { this })
            }
        }

        // Set args
        mSelectionArgs = args.toTypedArray()

        return this
    }
}
