/*
 * Makes the value controller ignore text changes while a range seekbar is being dragged. It sets
 * ignoreTextChanges on drag start and clears it on drag end.
 */
package com.selsavan.taka.views.analyzer.sheets

import com.selsavan.taka.model.SeekbarDragListener
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ValueFieldController

class ValueRangeSeekbarDragListener(private val controller: ValueFieldController) :
    SeekbarDragListener {
    override fun onDragStart() {
        controller.ignoreTextChanges = true
    }

    override fun onDragEnd() {
        controller.ignoreTextChanges = false
    }
}
