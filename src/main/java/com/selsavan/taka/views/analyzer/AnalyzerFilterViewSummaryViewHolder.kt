/*
 * Binds one summary row for the chosen filter view. The row shows the name, wrapped in a
 * default-view template when the view is flagged as default. It shows an icon for scopes other
 * than the user scope and a check mark when the view is applied. Tapping the row asks the
 * controller to open filter-view selection.
 */
package com.selsavan.taka.views.analyzer

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnalyzerFilterViewRowBinding
import com.selsavan.taka.model.contracts.FilterView
import com.squareup.phrase.Phrase

class AnalyzerFilterViewSummaryViewHolder(
    private val itemBinding: AnalyzerFilterViewRowBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(filterView: FilterView?, sheetController: AnalyzerViewController) = with(itemBinding) {
        // The divider is hidden in every state of this row.
        itemDivider.hide()
        if (filterView == null) {
            filterViewName.text = itemView.resources.getString(R.string.select_filter_view)
            filterViewIcon.hide()
            filterViewCheck.hide()
        } else {
            // Any scope other than the exact string USER shows the icon, and that includes a null
            // scope.
            if (filterView.scope() != "USER") {
                filterViewIcon.show()
            } else {
                filterViewIcon.hide()
            }
            // A null default flag is treated like false, so the plain name is shown.
            if (filterView.isDefault() != null) {
                val isDefault = filterView.isDefault()!!
                if (isDefault) {
                    // putOptional fills the filter_view_name placeholder only when the template
                    // contains that key.
                    filterViewName.text = Phrase.from(itemView.resources.getString(R.string.default_filter_view))
                        .putOptional("filter_view_name", filterView.name())
                        .format()
                } else {
                    filterViewName.text = filterView.name()
                }
            } else {
                filterViewName.text = filterView.name()
            }
            // A null applied flag hides the check mark, the same as false.
            if (filterView.isApplied() != null) {
                val isApplied = filterView.isApplied()!!
                if (isApplied) {
                    filterViewCheck.show()
                } else {
                    filterViewCheck.hide()
                }
            } else {
                filterViewCheck.hide()
            }
        }

        // The listener is set on every bind, so even the placeholder row with no filter view opens
        // the selector.
        filterViewContainer.onClick {
            sheetController.showSelectFilterView()
        }
    }
}
