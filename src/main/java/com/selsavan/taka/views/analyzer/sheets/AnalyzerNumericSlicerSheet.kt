/*
 * Edits one existing numeric slicer, reusing the new/edit filter sheet with its seek bar and value
 * display turned on. Each value change saves the filter immediately and records a numeric-slicer
 * tracking event. As a result, the save button only needs to close the sheet. Unlike the date
 * slicer sheet, cardId may be null here, and closeSheet is public.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.view.View
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.views.analyzer.AnalyzerViewController

class AnalyzerNumericSlicerSheet(
    sheetController: AnalyzerViewController,
    slicer: SlicerRecord.Adapter,
    cardId: String?,
    v: View,
    viewState: AnalyzerViewState?)
    : AnalyzerNewEditFilterSheet(
        sheetController,
        v,
        true) {

    init {
        // Set before initSheetWithDatasourceOrFilter runs further down this block.
        showSeekbarWithValues = true
        setValueChangedListener {
            saveFilter()
            sheetController.trackNumericSlicerChanged()
        }

        // Starts from the slicer itself rather than a data source; the close callback hides the
        // keyboard and returns to the analyzer sheet.
        initSheetWithDatasourceOrFilter(null, slicer, cardId, { closeSheet() }, viewState)
        title.visibility = View.VISIBLE
        nextText.visibility = View.GONE

        saveFilter.setOnClickListener {
            closeSheet()
        }

        // Assigned after initialisation so the slicer's display name is the final title.
        title.text = AnalyzerUtils.getDisplayName(slicer)

        // Tint the save button.
        saveFilter.imageTintList = saveFilter.context.getColorStateList(R.color.brandVivid)
    }

    /**
     * Hides the soft keyboard before returning to the main analyzer sheet.
     */
    fun closeSheet() {
        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
        sheetController.showAnalyzerSheet()
    }
}
