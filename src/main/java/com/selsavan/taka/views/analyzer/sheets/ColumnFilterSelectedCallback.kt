/*
 * Handles a column picked from the list. The active filter takes the chosen column, display name
 * and name, and is reset to EQUALS with no values. The sheet then rebinds, notifies observers and
 * moves on to operator selection.
 */
package com.selsavan.taka.views.analyzer.sheets

import com.selsavan.taka.adapters.ColumnNameAdapter
import com.selsavan.taka.model.ColumnFilter

class ColumnFilterSelectedCallback(private val sheet: AnalyzerNewEditFilterSheet) :
    ColumnNameAdapter.OnDrillFilterSelectedCallback {
    override fun selected(filter: ColumnFilter?, type: String?) {
        sheet.activeFilter?.setColumn(filter!!.column())
        sheet.activeFilter?.setColumnDisplayName(filter?.columnDisplayName())
        sheet.activeFilter?.setName(filter?.name())
        sheet.activeFilter?.setOperator("EQUALS")
        sheet.activeFilter?.setValues(null)
        sheet.activeFilter?.setValuesJson(null)
        sheet.bindFilter(sheet.activeFilter, type)
        sheet.notifyObserversOfFilterValueChange()
        sheet.selectOperator()
    }
}
