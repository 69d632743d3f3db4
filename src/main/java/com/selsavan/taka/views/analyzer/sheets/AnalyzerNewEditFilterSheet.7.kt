package com.selsavan.taka.views.analyzer.sheets

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ValueListFormatter
import com.selsavan.taka.views.RangeSeekbar

/**
 * Holds the filter being edited. bindStringValue reads the operator from here, not from the filter
 * passed in.
 */
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {
    var activeFilter: ColumnDataFilterRecord.Adapter? = null

    /**
     * Base for the per-section controllers. adjustForBetween switches between one value and a pair
     * of values, and reset returns the section to its empty state.
     */
    abstract class FilterController(val itemView: View) {

        abstract fun adjustForBetween(isBetween: Boolean)

        abstract fun reset()
    }

    inner class ValueFieldController(itemView: View) : FilterController(itemView) {
        lateinit var filterValueInput: EditText
        private lateinit var filterValueInput2: EditText
        private lateinit var filterValueReadOnly: TextView
        private lateinit var filterValueReadOnly2: TextView
        private lateinit var valueSelectedIndicator: View
        private lateinit var valueSelectedIndicator2: View
        private lateinit var aggregationSelectedIndicator: View
        private lateinit var aggregationContainer: ViewGroup
        private lateinit var valueLabel: TextView
        private lateinit var firstValueContainer: ViewGroup
        private lateinit var secondValueContainer: ViewGroup
        private lateinit var clearDateValuesButton: TextView

        /**
         * Stays true while the seek bars are applied from code.
         */
        private var ignoreSeekBarChanges: Boolean = false
        /**
         * Stays true while fields are filled from code. Every bind method resets it on each exit
         * path, including the early returns in bindStringValue.
         */
        var ignoreTextChanges: Boolean = false

        private fun bindDateValue(filter: ColumnDataFilter?) {
            val values = filter?.values()
            // Returns before the flag is raised when the sheet has no context, so the flag is
            // never left set.
            val context = context ?: return
            ignoreTextChanges = true
            // The first slot shows its date only when values[0] exists and is non-null. Otherwise
            // it shows the "select value" prompt in the text2 colour.
            if (values == null || values.size == 0 || values[0] == null) {
                filterValueReadOnly.setText(R.string.select_value)
                filterValueReadOnly.setTextColor(context.getColor(R.color.text2))
            } else {
                filterValueReadOnly.text =
                    DateFormatUtils.localizedDateFromRangeDate(values[0], 3)
                filterValueReadOnly.setTextColor(context.getColor(R.color.text3))
            }
            // The second slot needs at least two values. A single value leaves the end date as a
            // prompt.
            if (values == null || values.size <= 1 || values[1] == null) {
                filterValueReadOnly2.setText(R.string.select_value)
                filterValueReadOnly2.setTextColor(context.getColor(R.color.text2))
            } else {
                filterValueReadOnly2.text =
                    DateFormatUtils.localizedDateFromRangeDate(values[1], 3)
                filterValueReadOnly2.setTextColor(context.getColor(R.color.text3))
            }
            ignoreTextChanges = false
        }

        /**
         * When updateText is false the text fields keep what the user typed, but both seek-bar
         * callbacks are still replaced.
         */
        private fun bindNumericValue(
            filter: ColumnDataFilter?,
            updateText: Boolean,
        ) {
            show(this@AnalyzerNewEditFilterSheet.filterValueInput)

            if (isBetweenMode) {
                show(filterValueInput2)
            }

            ignoreTextChanges = true
            val values = filter?.values()
            if (values == null || values.size == 0) {
                if (updateText) this@AnalyzerNewEditFilterSheet.filterValueInput.text = null
            } else {
                if (updateText) {
                    this@AnalyzerNewEditFilterSheet.filterValueInput.setText(filter!!.values()[0])
                }
            }
            // Applies the single value to the seek bar once it becomes visible
            seekbar.setOnVisibleCallback {
                ignoreSeekBarChanges = true
                val startValues = filter?.values()
                if (startValues != null && startValues.size != 0) {
                    val value = parseFloatValue(filter!!.values()[0])
                    // A value equal to the seek bar minimum is applied as 0f rather than as the
                    // value itself.
                    if (value == seekbar.minValue) {
                        seekbar.setMinStartValue(0f)
                    } else {
                        seekbar.setMinStartValue(value)
                    }
                    seekbar.setDataType(3)
                } else {
                    seekbar.setMinStartValue(0f)
                }
                seekbar.apply()
                ignoreSeekBarChanges = false
                // Clears itself, so the stored values are applied only on the first time the bar
                // becomes visible.
                seekbar.setOnVisibleCallback(null)
            }

            if (filter?.values() == null || filter.values().size <= 1) {
                if (updateText) filterValueInput2.text = null
            } else {
                if (updateText) filterValueInput2.setText(filter.values()[1])
            }
            // Applies the value range to the range seek bar once it becomes visible
            rangeSeekbar.setOnVisibleCallback {
                // Acts only for a pair of values. With fewer it does nothing but clear itself.
                if (filter?.values() != null && filter.values().size > 1) {
                    val minStart = parseFloatValue(filter.values()[0])
                    val maxStart = parseFloatValue(filter.values()[1])
                    seekbar.setDataType(3)
                    rangeSeekbar.setDataType(3)
                    // The single seek bar's maximum also follows the upper bound of the range, so
                    // switching modes keeps the same ceiling.
                    seekbar.setMaxValue(maxStart)
                    rangeSeekbar.setMinStartValue(minStart)
                    rangeSeekbar.setMaxStartValue(maxStart)
                    setSeekbarSteps(maxStart)
                    ignoreSeekBarChanges = true
                    rangeSeekbar.apply()
                    ignoreSeekBarChanges = false
                }
                rangeSeekbar.setOnVisibleCallback(null)
            }
            ignoreTextChanges = false
        }

        private fun bindStringValue(filter: ColumnDataFilter?) {
            val context = context ?: return
            var measuredWidth: Int
            val maxWidth: Float
            ignoreTextChanges = true
            val operator = activeFilter?.operator()
            // A null or empty operator, or a list operator (IN, NOT_IN, EQUALS, IS_MULTISELECT),
            // shows the values as a read-only list instead of a text field.
            if (operator == null || operator.length == 0 ||
                !isEditableStringType(activeFilter?.operator())
            ) {
                show(filterValueReadOnly)
                measuredWidth = filterValueReadOnly.measuredWidth
                maxWidth = itemView.resources.getDimension(R.dimen.max_filter_length)
                // An unmeasured view reports 0, so the width falls back to max_filter_length. A
                // wider view is also capped at that size, so the list is always fitted to at most
                // that width.
                if (measuredWidth <= 0 || measuredWidth > maxWidth) {
                    measuredWidth = maxWidth.toInt()
                }
                val values = filter?.values()
                val value =
                    ValueListFormatter.formatList(values, null, filterValueReadOnly, measuredWidth)
                // The list is formatted before this check, but an empty or null list shows the
                // "select value" prompt instead.
                if (filter?.values() == null || filter.values().size == 0) {
                    filterValueReadOnly.setText(R.string.select_value)
                    filterValueReadOnly.setTextColor(context.getColor(R.color.text2))
                } else {
                    filterValueReadOnly.text = value
                    filterValueReadOnly.setTextColor(context.getColor(R.color.text3))
                }
                ignoreTextChanges = false
                return
            }
            // Editable string operators use only one value, so the second input is cleared.
            filterValueInput2.text = null
            // With no value yet, the read-only view shows "enter value" and the text input is not
            // shown.
            if (filter?.values() == null || filter.values().size == 0) {
                show(filterValueReadOnly)
                filterValueReadOnly.setTextColor(context.getColor(R.color.text2))
                filterValueReadOnly.setText(R.string.enter_value)
                ignoreTextChanges = false
                return
            }
            show(this@AnalyzerNewEditFilterSheet.filterValueInput)
            this@AnalyzerNewEditFilterSheet.filterValueInput.setText(filter!!.values()[0])
            ignoreTextChanges = false
        }

        private fun bindUIControls(itemView: View) {
            // Each lookup is cast without a null check. A missing ID, or a view of another type,
            // fails here when the controller binds.
            valueRecycler = itemView.findViewById<View>(R.id.value_recycler) as RecyclerView
            calendarView = itemView.findViewById<View>(R.id.calendar_selector) as SublimePicker
            seekbar =
                itemView.findViewById<View>(R.id.value_seekbar) as com.selsavan.taka.views.Seekbar
            rangeSeekbar = itemView.findViewById<View>(R.id.value_range_seekbar) as RangeSeekbar
            this@AnalyzerNewEditFilterSheet.filterValueInput =
                itemView.findViewById<View>(R.id.page_analyzer_filter_value_input) as EditText
            filterValueReadOnly = itemView.findViewById<View>(R.id
                .page_analyzer_filter_value_input_readonly)
                    as TextView
            filterValueInput2 = itemView.findViewById<View>(R.id.page_analyzer_filter_value_input2)
                    as EditText
            filterValueReadOnly2 = itemView.findViewById<View>(R.id
                .page_analyzer_filter_value_input_readonly2)
                    as TextView
            valueSelectedIndicator =
                    itemView.findViewById<View>(R.id.page_analyzer_filter_value_selected_indicator)
            valueSelectedIndicator2 =
                    itemView.findViewById<View>(R.id.page_analyzer_filter_value_selected_indicator2)
            aggregationSelectedIndicator = itemView.findViewById<View>(R.id
                .aggregationIconSelectedIndicator)
            aggregationContainer = itemView
                .findViewById<View>(R.id.aggregationIconContainer) as ViewGroup
            minMaxAveContainer = itemView
                .findViewById<View>(R.id.min_max_average_container) as ViewGroup
            minValueTextView = itemView.findViewById<View>(R.id.data_min) as TextView
            avgValueTextView = itemView.findViewById<View>(R.id.data_avg) as TextView
            maxValueTextView = itemView.findViewById<View>(R.id.data_max) as TextView
            avgLabel = itemView.findViewById<View>(R.id.label_avg) as TextView
            minValueOnSeekBar = itemView.findViewById<View>(R.id.data_min_seekbar) as TextView
            maxValueOnSeekBar = itemView.findViewById<View>(R.id.data_max_seekbar) as TextView
            valueLabel = itemView.findViewById<View>(R.id.page_analyzer_filter_value_label) as
                    TextView
            minMaxDateContainer = itemView
                .findViewById<View>(R.id.min_max_date_container) as ViewGroup
            minDateTextView = itemView.findViewById<View>(R.id.data_min_date) as TextView
            maxDateTextView = itemView.findViewById<View>(R.id.data_max_date) as TextView
            clearDateValuesButton = itemView.findViewById<View>(R.id.clear_date_values) as TextView
            firstValueContainer =
                    itemView.findViewById<View>(R.id.page_analyzer_filter_value) as ViewGroup
            secondValueContainer =
                    itemView.findViewById<View>(R.id.page_analyzer_filter_second_value) as ViewGroup
            noValuesMessage = itemView.findViewById<View>(R.id.noValues) as TextView
        }
    }

    companion object {
        @JvmStatic
        fun isEditableStringType(operator: String?): Boolean {
            return "IN" != operator &&
                    "NOT_IN" != operator &&
                    "EQUALS" != operator && "IS_MULTISELECT" != operator
        }
    }
}
