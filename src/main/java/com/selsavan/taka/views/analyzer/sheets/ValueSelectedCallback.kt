package com.selsavan.taka.views.analyzer.sheets

import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.Operation
import org.apache.commons.lang3.ArrayUtils

/**
 * The values ticked in the sheet's value list are the active filter's values.
 */
class ValueSelectedCallback(private val sheet: AnalyzerNewEditFilterSheet) : ValuesAdapter.OnValueChangedListener {
    override fun onSelected(value: String?) {
        sheet.updateValuesAndSendChangedNotification(ArrayUtils.add(sheet.activeFilter?.values(), value))
    }

    override fun onUnselected(value: String?) {
        sheet.updateValuesAndSendChangedNotification(ArrayUtils.removeElement(sheet.activeFilter?.values(), value))
    }

    /**
     * The list has cleared its selection, so the filter keeps no values.
     */
    override fun onToggleAllNone(operation: Operation?) {
        sheet.updateValuesAndSendChangedNotification(arrayOf())
    }
}
