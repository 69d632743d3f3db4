/*
 * Shows the available aggregations as picker rows and applies the one the user taps to the sheet's
 * active filter. A tap goes from the row holder's callback into onAggregationSelected, which
 * stores the aggregation, rebinds the filter, recolors the icon and refreshes the rows. Half a
 * second later it fades the list out. When the fade ends, hideAndValidateAggregationFilter hides
 * the list and, for string or date columns, clears values that no longer fit the new aggregation.
 * It then moves the sheet on to operator selection.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.R
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.Operation
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.AggregationController
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.AggregationPickerViewHolder

/**
 * The static helpers take the sheet and controller as arguments. The aggregations array is indexed
 * directly by adapter position, so its size is the row count.
 */
class AggregationRecyclerAdapter(
    private val sheet: AnalyzerNewEditFilterSheet,
    private val controller: AggregationController,
    private val aggregations: Array<Aggregation>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmStatic
        private fun fadeOutAggregationRecycler(controller: AggregationController, sheet: AnalyzerNewEditFilterSheet) {
            // withEndAction runs only once the alpha animation reaches 0, so the list is hidden
            // and validated after the user has seen it fade.
            controller.aggregationRecycler.animate()
                .alpha(0f)
                .withEndAction { hideAndValidateAggregationFilter(controller, sheet) }
        }

        @JvmStatic
        private fun onAggregationSelected(
            sheet: AnalyzerNewEditFilterSheet,
            controller: AggregationController,
            adapter: AggregationRecyclerAdapter,
            aggregation: Aggregation
        ) {
            // TextUtils.equals treats two nulls as equal. Tapping the aggregation that is already
            // active therefore sends no notification and starts no fade.
            val activeFilterAggregation = sheet.activeFilter?.aggregation()
            if (TextUtils.equals(aggregation.constantName, activeFilterAggregation)) return
            sheet.updateAggregationAndSendChangedNotification(aggregation.constantName)
            sheet.bindFilter(sheet.activeFilter, sheet.activeFilter?.dataType())
            controller.setIconColor()
            adapter.notifyDataSetChanged()
            // The 500 ms delay keeps the refreshed selection visible before the fade starts. The
            // runnable is posted to the main looper whichever thread the tap arrives on.
            Handler(Looper.getMainLooper()).postDelayed(
                { fadeOutAggregationRecycler(controller, sheet) },
                500L
            )
        }

        @JvmStatic
        private fun hideAndValidateAggregationFilter(controller: AggregationController, sheet: AnalyzerNewEditFilterSheet) {
            controller.aggregationRecycler.hide()
            if (sheet.isStringType || sheet.isDateType) {
                // Removing the aggregation from a string or date filter always clears its values.
                if (sheet.activeFilter!!.aggregation() == null) {
                    sheet.clearFilterValues()
                } else {
                    // Values are also cleared when the current operator is not among
                    // validStringOperations, and the checks that follow still run.
                    if (!sheet.validStringOperations.toList()
                            .contains(Operation.enumForString(sheet.activeFilter?.operator()))
                    ) {
                        sheet.clearFilterValues()
                    }
                    if (Aggregation.COUNT.constantName == sheet.activeFilter?.aggregation()) {
                        val values = sheet.activeFilter?.values()
                        // With COUNT, a first value of "12" is kept, while "12.5" or "abc" makes
                        // toLong throw and the values are cleared. A null or empty value list is
                        // left untouched.
                        if (values != null && values.isNotEmpty()) {
                            try {
                                // A count filter only keeps its value if it parses as a whole number
                                sheet.activeFilter?.values()!![0].toLong()
                            } catch (ex: NumberFormatException) {
                                sheet.clearFilterValues()
                            }
                        }
                    }
                }
            }
            // Runs for every column type once the list is hidden, whether or not values were
            // cleared.
            sheet.selectOperator()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.page_analyzer_aggregator_row, parent, false)
        // The callback captures this adapter so a selection can call notifyDataSetChanged and
        // redraw every row's selected state.
        val callback = Action1<Aggregation> { aggregation ->
            onAggregationSelected(sheet, controller, this, aggregation)
        }
        // AggregationPickerViewHolder is an inner class of the sheet, so it is created through the
        // sheet instance.
        return sheet.AggregationPickerViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so every holder here was built by onCreateViewHolder and
        // the cast holds.
        val viewHolder = holder as AggregationPickerViewHolder
        viewHolder.bind(aggregations[position])
    }

    override fun getItemCount(): Int {
        return aggregations.size
    }
}
