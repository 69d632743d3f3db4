package com.selsavan.taka.views.analyzer.sheets

import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ValueFieldController
import org.joda.time.DateTime
import java.util.Calendar

/**
 * The date picked becomes the filter's first value (firstValue) or its second, the end of a
 * BETWEEN range; outside BETWEEN the filter keeps just the one date. The picker closes after a
 * pick or a cancel.
 */
class CalendarPickerCallback(
    private val sheet: AnalyzerNewEditFilterSheet,
    private val firstValue: Boolean,
    private val controller: ValueFieldController,
) : SublimeListenerAdapter() {
    override fun onCancelled() {
        controller.calendarView.hide()
    }

    override fun onDateTimeRecurrenceSet(
        picker: SublimePicker,
        selectedDate: Calendar,
        hourOfDay: Int,
        minute: Int,
        recurrenceOption: SublimeRecurrencePicker.RecurrenceOption,
        recurrenceRule: String,
    ) {
        val date = DateTime(selectedDate).toString(AnalyzerNewEditFilterSheet.DATE_PATTERN_Y_M_D)
        val values = sheet.activeFilter?.values()
        val newValues: Array<String?> = when {
            !sheet.isBetweenMode -> arrayOf(date)
            firstValue -> arrayOf(date, values?.getOrNull(1))
            else -> arrayOf(values?.getOrNull(0), date)
        }
        sheet.updateValuesAndSendChangedNotification(newValues)
        controller.bindValue(sheet.activeFilter)
        controller.calendarView.hide()
    }
}
