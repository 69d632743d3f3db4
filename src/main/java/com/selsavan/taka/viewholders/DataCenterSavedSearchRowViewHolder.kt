/*
 * Binds one saved-search row: it shows the search's name or a fallback label, and shows a check
 * mark when the row is the applied saved search, matched by id. A tap on the applied row sends
 * null to the listener, and a tap on any other row sends that row's saved search.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.DataCenterFilterSheetAdapter
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.databinding.DatacenterSavedSearchRowBinding

class DataCenterSavedSearchRowViewHolder(private val itemBinding: DatacenterSavedSearchRowBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(
        savedSearch: SavedSearch,
        appliedSavedSearch: SavedSearch?,
        filterSheetListener: DataCenterFilterSheetAdapter.FilterSheetListener? = null
    ) {
        itemBinding.run {
            // The == true test treats a null name like an empty one, so both get the fallback
            // label.
            if (savedSearch.name?.isNotEmpty() == true) {
                savedSearchName.text = savedSearch.name
            } else {
                savedSearchName.text = root.resources.getString(R.string.unnamed_saved_search)
            }

            // With nothing applied, the left side is null, so a row matches only if its own id is
            // null.
            if (appliedSavedSearch?.id == savedSearch.id) {
                savedSearchCheck.show()
                savedSearchContainer.onClick { filterSheetListener?.onSavedSearchClicked(null) }
            } else {
                savedSearchCheck.hide()
                savedSearchContainer.onClick { filterSheetListener?.onSavedSearchClicked(savedSearch) }
            }
        }
    }
}
