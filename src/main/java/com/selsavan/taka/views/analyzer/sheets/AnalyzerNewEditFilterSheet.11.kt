package com.selsavan.taka.views.analyzer.sheets

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.views.RangeSeekbar
import com.selsavan.taka.views.Seekbar
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList

@Instrumented
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    /**
     * The new filter this sheet is to create or edit
     */
    var activeFilter: ColumnDataFilterRecord.Adapter? = null
        private set

    /**
     * An abstract super class shared by controllers for sections of the layout which change
     * state based on certain changes of conditions
     */
    abstract class FilterController(
            val itemView: View,
    ) {
        /**
         * Reset the state of this controller to convey an initial state
         */
        abstract fun reset()

        /**
         * Hide and show `View`s of this controller for the between state change
         */
        abstract fun adjustForBetween(isBetween: Boolean)
    }

    /**
     * A controller of the layout section for inputting filter values
     */
    inner class ValueFieldController(itemView: View) : FilterController(itemView) {

        private lateinit var secondValueContainer: ViewGroup
        var ignoreTextChanges = false

        lateinit var filterValueInput: EditText
        private lateinit var filterValueInput2: EditText
        lateinit var calendarView: SublimePicker
        lateinit var seekbar: Seekbar
        lateinit var rangeSeekbar: RangeSeekbar
        lateinit var maxValueTextView: TextView
        lateinit var maxValueOnSeekBar: TextView
        lateinit var minValueTextView: TextView
        lateinit var minValueOnSeekBar: TextView
        lateinit var minDateTextView: TextView
        lateinit var maxDateTextView: TextView
        lateinit var minMaxDateContainer: ViewGroup
        lateinit var avgLabel: TextView
        lateinit var avgValueTextView: TextView
        lateinit var minMaxAveContainer: ViewGroup
        lateinit var valueRecycler: RecyclerView
        private lateinit var filterValueReadOnly: TextView
        private lateinit var filterValueReadOnly2: TextView
        lateinit var noValuesMessage: TextView
        private lateinit var valueLabel: TextView

        private lateinit var valueSelectedIndicator: View
        private lateinit var valueSelectedIndicator2: View
        private lateinit var aggregationSelectedIndicator: View

        private var valuesAdapter: ValuesAdapter? = null
        private var ignoreSeekBarChanges = false

        /**
         * Bind an active filter to this section of the layout
         */
        fun bindValue(filter: ColumnDataFilter?) {

            // Every input starts hidden so each branch shows only the fields its type needs.
            filterValueInput.hide()
            filterValueInput2.hide()
            filterValueReadOnly.hide()
            filterValueReadOnly2.hide()

            if (activeFilter?.dataType() != null) {

                // Strings and multi-select operators use the string binding only without an
                // aggregation; an aggregated string filter falls through to the numeric and date
                // checks.
                if ((isStringType() || isMultiSelectOperator()) && activeFilter?.aggregation() == null) {
                    bindStringValue(filter)
                } else if (isNumericType()) {
                    bindNumericValue(filter, true)
                } else if (isDateType()) {
                    filterValueReadOnly.show()
                    filterValueReadOnly2.show()
                    bindDateValue(filter)
                } else {
                    filterValueReadOnly.text = null
                    filterValueInput.setText(null)
                }
            } else {
                filterValueReadOnly.text = null
                filterValueInput.setText(null)
            }

        }

        override fun reset() {
            // nothing
        }

        override fun adjustForBetween(isBetween: Boolean) {
            if (isBetween) {
                secondValueContainer.show()
                valueLabel.setText(R.string.page_analyzer_label_start)
            } else {
                secondValueContainer.hide()
                valueLabel.setText(R.string.page_analyzer_value)
            }
        }

        fun endValueClicked() {
            setupEndValue(true)
        }

        fun clearValuesList() {
            // An empty list is passed rather than null, so the adapter keeps a list to show.
            valuesAdapter?.setValues(ArrayList(0))
        }

        fun inputTextChanged() {

            // Returns only when both flags are set, so text written by code while the seekbar
            // shows values does not trigger another update.
            if (ignoreTextChanges && showSeekbarWithValues) return

            if (activeFilter != null) {
                val start = filterValueInput.text
                val end = filterValueInput2.text

                // An empty start sends null even if the end field has text, so an end value is
                // only sent alongside a start value.
                if (TextUtils.isEmpty(start)) {
                    updateValuesAndSendChangedNotification(null)
                } else {
                    if (TextUtils.isEmpty(end)) {
                        updateValuesAndSendChangedNotification(
                            arrayOf(
                                start.toString()
                            )
                        )
                    } else {
                        // Two values are sent only when both fields have text, e.g. "5" and "10"
                        // become ["5", "10"].
                        updateValuesAndSendChangedNotification(
                            arrayOf(
                                start.toString(),
                                end.toString()
                            )
                        )
                    }
                }

                // The flag is true only while bindNumericValue runs, so seekbar changes caused by
                // this rebind can be told apart from user moves.
                ignoreSeekBarChanges = true
                bindNumericValue(activeFilter, false)
                ignoreSeekBarChanges = false
            }

            // The substring filter uses only the first input and runs even when there is no active
            // filter.
            valuesAdapter?.setSubstring(filterValueInput.text.toString())

        }

        fun isOnValueSelector() : Boolean {
            // True while either the first or the second value indicator is visible.
            return (valueSelectedIndicator.visibility == View.VISIBLE || valueSelectedIndicator2.visibility == View.VISIBLE)
        }

        private fun valueClicked() {
            setupValue(true)
        }

        fun setupValue(userInitiated: Boolean) {

            // Nothing can be selected until a column is chosen.
            if (isMissingColumnChoice()) return

            // A user tap while already on the value selector outside between mode does nothing;
            // calls not started by the user always rebuild the state.
            if (!userInitiated || isBetweenMode() || !isOnValueSelector()) {
                clearAllStates()
                valueSelectedIndicator.show()
                valueSelectedIndicator2.hide()
                // The aggregation indicator is shown only when the second value field is gone,
                // that is, outside between mode.
                if (secondValueContainer.visibility == View.GONE) {
                    aggregationSelectedIndicator.show()
                }
                setupValuesRecycler(true, userInitiated)
            }
        }

        fun hide() {
            minMaxAveContainer.hide()
            minMaxDateContainer.hide()
            valueSelectedIndicator.hide()
            valueSelectedIndicator2.hide()
            aggregationSelectedIndicator.hide()
            valueRecycler.hide()
            calendarView.hide()
            seekbar.hide()
            rangeSeekbar.hide()
            minValueOnSeekBar.hide()
            maxValueOnSeekBar.hide()
        }

    }
}
