/*
 * Edits one existing date slicer on a card, reusing the new/edit filter sheet. Every value change
 * saves the filter at once and records a date-slicer tracking event. Because of that, the save
 * button only closes the sheet. Closing hides the soft keyboard and asks the controller to show
 * the main analyzer sheet again.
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

class AnalyzerDateSlicerSheet(
    sheetController: AnalyzerViewController,
    activeFilter: SlicerRecord.Adapter,
    cardId: String,
    v: View,
    viewState: AnalyzerViewState?)
    : AnalyzerNewEditFilterSheet(
        sheetController,
        v,
        true) {

    init {
        setValueChangedListener {
            saveFilter()
            sheetController.trackDateSlicerChanged()
        }

        // No data source is passed because the sheet starts from the given slicer; the close
        // callback routes to closeSheet.
        initSheetWithDatasourceOrFilter(null, activeFilter, cardId, { closeSheet() }, viewState)
        title.visibility = View.VISIBLE
        // There is no next step when editing a slicer, so only the title is shown.
        nextText.visibility = View.GONE

        saveFilter.setOnClickListener {
            closeSheet()
        }

        // Set after initialisation so the slicer's display name is the title that stays.
        title.text = AnalyzerUtils.getDisplayName(activeFilter)

        // Tint the save button.
        saveFilter.imageTintList = saveFilter.context.getColorStateList(R.color.brandVivid)
    }

    /**
     * Used both by the save button and by the close callback given to the parent sheet.
     */
    private fun closeSheet() {
        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
        sheetController.showAnalyzerSheet()
    }
}
