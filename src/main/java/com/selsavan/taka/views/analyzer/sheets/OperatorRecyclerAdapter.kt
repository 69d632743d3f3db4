/*
 * Lists the operations offered for the filter and applies the one tapped to the sheet's active
 * filter. Each row holder calls handleOperationSelected. That method first adjusts the filter's
 * values to suit the operation, then records the operator, rebinds the filter and opens value
 * selection. BETWEEN fills in a two-value range from the column's bounds, IS_MULTISELECT clears
 * the values, and other operations keep the values unchanged.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.taka.R
import com.selsavan.taka.model.Operation
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.OperatorPickerViewHolder

class OperatorRecyclerAdapter(private val sheet: AnalyzerNewEditFilterSheet, private val operations: List<Operation>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmStatic
        private fun handleOperationSelected(sheet: AnalyzerNewEditFilterSheet, operation: Operation) {
            if (Operation.BETWEEN == operation) {
                val values = sheet.activeFilter?.values()
                // When at least one value is already set, a list that already holds two or more
                // values is left as it is.
                if (values != null && values.isNotEmpty()) {
                    val currentValues = sheet.activeFilter?.values()
                    // Only a single value so far: complete the range with the upper bound
                    if (currentValues == null || currentValues.size < 2) {
                        // The operator is set before the values change, so the filter already
                        // carries BETWEEN when the values notification is sent.
                        sheet.activeFilter?.setOperator(operation.name)
                        if (sheet.isNumericType) {
                            // A numeric upper bound stays null when maxValue is null.
                            val max: String? = if (sheet.maxValue != null) sheet.maxValue.toString() else null
                            // A single numeric value ["5"] becomes ["5", maxValue as a string], so
                            // the existing value turns into the lower bound.
                            sheet.updateValuesAndSendChangedNotification(
                                arrayOf(
                                    sheet.activeFilter?.values()?.get(0),
                                    max
                                )
                            )
                        } else if (sheet.isDateType) {
                            // For dates, the existing value is paired with maxDateValue. Columns
                            // that are neither numeric nor date get only the operator, and their
                            // values stay unchanged.
                            sheet.updateValuesAndSendChangedNotification(
                                arrayOf(
                                    sheet.activeFilter?.values()?.get(0),
                                    sheet.maxDateValue
                                )
                            )
                        }
                    }
                } else {
                    // With no values yet, the range spans the column's full extent: minValue to
                    // maxValue for numbers, or minDateValue to maxDateValue for dates.
                    sheet.activeFilter?.setOperator(operation.name)
                    if (sheet.isNumericType) {
                        // Either numeric bound becomes null when its source is null, and that null
                        // is passed on in the array.
                        val min: String? = if (sheet.minValue != null) sheet.minValue.toString() else null
                        val max: String? = if (sheet.maxValue != null) sheet.maxValue.toString() else null
                        sheet.updateValuesAndSendChangedNotification(arrayOf(min, max))
                    } else if (sheet.isDateType) {
                        sheet.updateValuesAndSendChangedNotification(arrayOf(sheet.minDateValue, sheet.maxDateValue))
                    }
                }
            } else if (Operation.IS_MULTISELECT == operation) {
                // A multiselect starts from an empty value list.
                sheet.clearFilterValues()
            }
            // The operator is recorded and announced for every operation, including BETWEEN, whose
            // operator was already set above.
            sheet.updateOperatorAndSendChangedNotification(operation.name)
            sheet.bindFilter(sheet.activeFilter, sheet.activeFilter?.dataType())
            // selectValue receives false only when the column is locked and numeric. Every other
            // combination passes true.
            sheet.selectValue(!(sheet.lockColumn && sheet.isNumericType))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.page_analyzer_operator_row, parent, false)
        return OperatorPickerViewHolder(
            view, Action1<Operation> { operation -> handleOperationSelected(sheet, operation) }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter has one view type, so each holder is an OperatorPickerViewHolder.
        val viewHolder = holder as OperatorPickerViewHolder
        viewHolder.bind(operations[position])
    }

    override fun getItemCount(): Int {
        return operations.size
    }
}
