/*
 * A header row that shows a string resource as its title and shows or hides a spacer gap above the
 * filter list.
 */
package com.selsavan.taka.views.analyzer

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.databinding.AnalyzerActiveFilterRowHeaderBinding

class AnalyzerFilterItemHeaderViewHolder(
    private val itemBinding: AnalyzerActiveFilterRowHeaderBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(@StringRes stringRes: Int, showHeaderSpacer: Boolean) {
        itemBinding.analyzerCurrentFiltersHeaderText.setText(stringRes)

        // Both branches are needed because a recycled holder keeps the gap's last visibility.
        if (showHeaderSpacer) {
            itemBinding.headerGap.show()
        } else {
            itemBinding.headerGap.hide()
        }
    }
}
