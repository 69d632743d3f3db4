/*
 * Binds one row of the filter-view picker. A null view shows the "no view selected" text, with the
 * check mark shown only when forceSelected is true. A real view shows the icon unless its scope is
 * "USER", wraps its name in the default template when isDefault is true, and shows the check when
 * applied. A tap reaches the controller only for a null or unapplied view, so tapping the applied
 * view does nothing.
 */
package com.selsavan.taka.views.analyzer

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.invisible
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnalyzerFilterViewRowBinding
import com.selsavan.taka.model.contracts.FilterView
import com.squareup.phrase.Phrase

internal class AnalyzerFilterViewItemViewHolder(
    private val itemBinding: AnalyzerFilterViewRowBinding
) : RecyclerView.ViewHolder(itemBinding.getRoot()) {

    fun bind(
        filterView: FilterView?,
        sheetController: AnalyzerViewController,
        forceSelected: Boolean? = false
    ) {
        if (filterView == null) {
            itemBinding.filterViewName.text = itemView.resources.getString(R.string.no_view_selected)
            itemBinding.filterViewIcon.invisible()
            if (forceSelected == true) {
                itemBinding.filterViewCheck.show()
            } else {
                itemBinding.filterViewCheck.hide()
            }
        } else {
            if (filterView.scope() != "USER") {
                itemBinding.filterViewIcon.show()
            } else {
                itemBinding.filterViewIcon.invisible()
            }

            // A null isDefault or isApplied is treated as false.
            if (filterView.isDefault() != null && filterView.isDefault() == true) {
                itemBinding.filterViewName.text = Phrase.from(itemView.resources.getString(R.string.default_filter_view))
                    .putOptional("filter_view_name", filterView.name())
                    .format()
            } else {
                itemBinding.filterViewName.text = filterView.name()
            }

            if (filterView.isApplied() != null && filterView.isApplied() == true) {
                itemBinding.filterViewCheck.show()
            } else {
                itemBinding.filterViewCheck.hide()
            }
        }

        // The listener is replaced on every bind and captures this call's filterView, so a
        // recycled row always reports the view it currently shows.
        itemBinding.filterViewContainer.onClick {
            if (filterView == null || filterView.isApplied() == null || !filterView.isApplied()!!) {
                sheetController.onFilterViewClicked(filterView, itemView)
            }
        }
    }
}
