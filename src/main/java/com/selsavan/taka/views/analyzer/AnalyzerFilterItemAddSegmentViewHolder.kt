/*
 * A list row whose whole container asks the controller to select segments when tapped.
 */
package com.selsavan.taka.views.analyzer

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.databinding.AnalyzerAddSegmentRowBinding

class AnalyzerFilterItemAddSegmentViewHolder(
    private val itemBinding: AnalyzerAddSegmentRowBinding,
    private val sheetController: AnalyzerViewController
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Set once in init because the action needs no per-row data.
     */
    init {
        itemBinding.addSegmentContainer.onClick {
            sheetController.selectSegments()
        }
    }
}
