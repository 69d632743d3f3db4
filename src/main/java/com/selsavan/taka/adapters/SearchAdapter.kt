/*
 * Shows search results for users and groups from a cursor, creating a user or group holder by view
 * type and letting each holder read its own row. View types come from a SortedMergeCursor when the
 * cursor is one; otherwise every row is type 2. Stable ids are turned on, so getItemId builds each
 * row's id from the cursor's "id" column.
 */
package com.selsavan.taka.adapters

import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.databinding.SearchUserRowBinding
import com.selsavan.taka.fragments.GroupSearchViewHolder
import com.selsavan.taka.fragments.UserSearchViewHolder
import com.selsavan.taka.viewholders.SearchViewHolder

class SearchAdapter(
    private val controller: UserAndGroupSearchController,
    cursor: Cursor?
) : CursorRecyclerViewAdapter<SearchViewHolder>(cursor) {
    override fun onBindViewHolder(viewHolder: SearchViewHolder, cursor: Cursor) {
        viewHolder.bind(cursor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val itemBinding = SearchUserRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // View type 2 is a user row; anything else is shown as a group row.
        return if (viewType == 2) {
            UserSearchViewHolder(controller, itemBinding)
        } else {
            GroupSearchViewHolder(controller, itemBinding)
        }
    }

    override fun getItemId(position: Int): Long {
        val type = getItemViewType(position)
        getCursor()?.let { cursor ->
            if (cursor.moveToPosition(position)) {
                // Types 2 and 3 read the "id" string; any other type gives null and so item id 0.
                val id = when (type) {
                    2 -> {
                        cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    }

                    3 -> {
                        cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    }

                    else -> {
                        null
                    }
                }
                return if (id.isNullOrEmpty()) {
                    0
                } else {
                    // The id string's Int hash is widened to Long. A missing cursor, a failed move
                    // or an empty id all give 0.
                    id.hashCode().toLong()
                }
            }
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return getCursor()?.let {
            if (it is SortedMergeCursor) {
                return it.getViewType(position)
            }
            // A cursor that is not a merge cursor, and a null cursor, both make every row a user
            // row.
            return 2
        } ?: 2
    }

    init {
        setHasStableIds(true)
    }
}
