/*
 * Shows a section header in the filter sheet, taking its text from the string resource id passed
 * to bind.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.DatacenterFilterRowHeaderBinding

class DataCenterFilterSheetRowHeaderViewHolder(private val itemBinding: DatacenterFilterRowHeaderBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(titleId: Int) {
        itemBinding.run {
            headerText.text = root.resources.getString(titleId)
        }
    }
}
