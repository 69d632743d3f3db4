/*
 * Binds a row that shows a segment name; tapping the row asks the controller to open segment
 * selection.
 */
package com.selsavan.taka.views.analyzer

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.databinding.AnalyzerSegmentViewRowBinding

class AnalyzerSegmentViewItemViewHolder(
    private val itemBinding: AnalyzerSegmentViewRowBinding,
    private val sheetController: AnalyzerViewController
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(name: String?) = with(itemBinding) {
        // A null name clears the text and leaves the click handler untouched.
        if (name == null) {
            segmentName.text = ""
            return@with
        }
        segmentName.text = name
        // The controller is fixed in the constructor, so every rebind installs a listener aimed at
        // that same controller.
        root.onClick {
            sheetController.selectSegments()
        }
    }
}
