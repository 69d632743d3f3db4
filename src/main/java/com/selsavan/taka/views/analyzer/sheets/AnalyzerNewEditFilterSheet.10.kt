package com.selsavan.taka.views.analyzer.sheets

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.extensions.getDefaultLocale
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    internal var activeFilter: ColumnDataFilterRecord.Adapter? = null
    private var ignoreFocusChanges = false
    internal var maxValue: Number? = null
    internal var minValue: Number? = null
    internal val lockColumn: Boolean

    companion object {
        @JvmStatic
        fun isEditableStringType(operator: String?): Boolean {
            // Returns true for every operator except IN, NOT_IN, EQUALS and IS_MULTISELECT,
            // including a null or unknown operator.
            if(operator != "IN" && operator != "NOT_IN" && operator != "EQUALS" && operator != "IS_MULTISELECT") {
                return true
            }

            return false
        }
    }

    abstract class FilterController(val itemView: View) {
        abstract fun adjustForBetween(isBetween: Boolean)
        abstract fun reset()
    }

    inner class ValueFieldController(itemView: View) : FilterController(itemView) {

        private lateinit var firstValueContainer: ViewGroup

        private lateinit var valueSelectedIndicator: View

        private lateinit var valueSelectedIndicator2: View

        private lateinit var aggregationSelectedIndicator: View

        private lateinit var filterValueInput2: EditText

        private lateinit var filterValueReadOnly: TextView

        private lateinit var filterValueReadOnly2: TextView

        private lateinit var secondValueContainer: ViewGroup

        private lateinit var clearDateValuesButton: TextView

        private var valuesAdapter : ValuesAdapter? = null

        /**
         * Scales the step to two orders of magnitude below the maximum: 4500 gives floor(log10
         * 4500) = 3, so 10^1 = 10. A negative maximum, or a step under 0.01 (for example 0.5 gives
         * 10^-3), falls back to -1. A maximum of 0 gives log10 = -Infinity, so the step is 0 and
         * also becomes -1.
         */
        fun setSeekbarSteps(maxStart:Float) {
            var step = -1.0F
            if(maxStart >= 0) {
                step = 10.0.pow(
                    floor(log10(maxStart.toDouble())) - 2).toFloat()

                if (step < 0.01)
                    step = -1.0F
            }

            seekbar.setSteps(step)
            rangeSeekbar.setSteps(step)
        }

        private fun setupCalendar(firstValue: Boolean) {
            val sb = this@AnalyzerNewEditFilterSheet
            val sbo = SublimeOptions()

            sbo.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
            sbo.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER)
            // Single date only, with no range and no recurrence. Each of the two values opens its
            // own picker.
            sbo.setCanPickDateRange(false)
            sbo.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, "")

            val dates = sb.getDatesFromFilter()
            val startDate = dates.left
            val endDate = dates.right

            // preselect the start date when filling in the first value
            if(firstValue && startDate != null) {
                sbo.setDateParams(startDate.toCalendar(Locale.US))
            }

            // preselect the end date when filling in the second value
            if(!firstValue && endDate != null) {
                sbo.setDateParams(endDate.toCalendar(Locale.US))
            }

            calendarView.initializePicker(sbo, CalendarPickerCallback(sb,firstValue,this))
            calendarView.show()

            // Called after the picker is initialized, with the same options object.
            requestMinMaxDateInfo(sbo)
        }

        private fun setupEndValue(userInitiated: Boolean) {
            if(isMissingColumnChoice()) {
                return
            }

            // if the filter has no values, there is nothing to edit
            val values = activeFilter?.values() ?: return
            if(values.isEmpty()) {
                return
            }

            // Other selector states are cleared unless the value selector is already showing.
            if(!isOnValueSelector()) {
                clearAllStates()
            }

            valueSelectedIndicator.hide()
            valueSelectedIndicator2.show()
            aggregationSelectedIndicator.show()

            setupValuesRecycler(false, userInitiated)
        }

        private fun setupListeners() {
            addSeekbarListeners()
            // One watcher is shared by both inputs, so any edit in either field requests min, max
            // and averages again.
            val valueTextWatchers = object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    requestMinMaxAverages()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}
            }
            filterValueInput.addTextChangedListener(valueTextWatchers)
            filterValueInput2.addTextChangedListener(valueTextWatchers)
            firstValueContainer.setOnClickListener { setupValue(true) }
            secondValueContainer.setOnClickListener { setupEndValue(true) }
            clearDateValuesButton.setOnClickListener { clearDateValuesClicked() }
            filterValueInput.setOnFocusChangeListener { _, hasFocus -> editTextFocusChanged(hasFocus) }
            filterValueInput2.setOnFocusChangeListener { _, hasFocus -> editTextFocusChangedInput2(hasFocus) }
        }

        private fun setupNumberInput(firstValue: Boolean, userInitiated: Boolean) {
            if (firstValue) {
                filterValueInput.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    isFocusable = true
                    // In between mode, NEXT moves the keyboard on to the second input. A single
                    // value finishes with DONE.
                    imeOptions = if(isBetweenMode()) {
                        EditorInfo.IME_ACTION_NEXT
                    } else {
                        EditorInfo.IME_ACTION_DONE
                    }
                }
                if (userInitiated) {
                    KeyboardUtils.showSoftKeyboard(filterValueInput, filterValueInput.activityOrNull())
                }
            } else {
                filterValueInput2.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    isFocusable = true
                }
                if (userInitiated) {
                    KeyboardUtils.showSoftKeyboard(filterValueInput2, filterValueInput2.activityOrNull())
                }
            }

            requestMinMaxAverages()
            // The single seekbar and the range seekbar are never visible together. Between mode
            // picks the range one.
            seekbar.isVisible = showSeekbarWithValues && !isBetweenMode()
            seekbar.setThumbColor(itemView.context.getColor(R.color.brand))
            seekbar.setThumbHighlightColor(itemView.context.getColor(R.color.brand))
            seekbar.setBarColor(itemView.context.getColor(R.color.icon))
            seekbar.setBarHighlightColor(itemView.context.getColor(R.color.brand))
            rangeSeekbar.isVisible = showSeekbarWithValues && isBetweenMode()
            maxValueOnSeekBar.isVisible = showSeekbarWithValues
            minValueOnSeekBar.isVisible = showSeekbarWithValues
        }

        private fun setupStringInput(userInitiated: Boolean) {
            filterValueInput.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                isFocusable = true
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
            // String filters use one value, so the second input is emptied and hidden.
            filterValueInput2.setText(null)

            filterValueInput2.hide()
            filterValueReadOnly.hide()
            filterValueReadOnly2.hide()
            if (userInitiated) {
                KeyboardUtils.showSoftKeyboard(filterValueInput, filterValueInput.activityOrNull())
            }
            seekbar.hide()
            rangeSeekbar.hide()
            maxValueOnSeekBar.hide()
            minValueOnSeekBar.hide()
        }

        private fun setupStringsRecycler(userInitiated: Boolean) {
            valueRecycler.show()

            noValuesMessage.hide()
            this@AnalyzerNewEditFilterSheet.enableSearch(
                activeFilter?.operator().isNullOrEmpty() || !isEditableStringType(activeFilter!!.operator())
            )

            // A set, so duplicate filter values collapse to one entry and the order is not kept.
            val values = hashSetOf<String>()
            // Saved values are restored only on programmatic setup. A user-initiated setup keeps
            // the values already on the filter.
            if (!userInitiated) {
                this@AnalyzerNewEditFilterSheet.restoreValuesFromJson(
                    activeFilter,
                    activeFilter
                )
            }
            if(activeFilter?.values() != null && activeFilter!!.values()!!.isNotEmpty()) {
                values.addAll(activeFilter!!.values()!!.toList())
            }

            val locale = context?.resources?.getDefaultLocale() ?: Locale.getDefault()
            val operator = Operation.enumForString(activeFilter?.operator())

            valuesAdapter = ValuesAdapter(
                values,
                operator,
                ValueSelectedCallback(this@AnalyzerNewEditFilterSheet),
                false, locale
            )

            valueRecycler.adapter = valuesAdapter
            requestColumnValues(valuesAdapter!!)
        }

        private fun setupValuesRecycler(firstValue: Boolean, userInitiated: Boolean) {
            if (checkThatColumnHasBeenSelected()) {
                return
            }
            // Aggregated filters always take the numeric path, whatever the column type. String
            // and multi-select columns get the value list, and date columns get the calendar.
            if ((isStringType() || isMultiSelectOperator()) && activeFilter?.aggregation() == null) {

                // if it is an editable filter, set up the editable drop down instead
                if (!TextUtils.isEmpty(activeFilter?.operator()) && isEditableStringType(activeFilter?.operator())) {
                    setupStringInput(userInitiated) // filterValueInput.edittext
                    setupStringsRecycler(userInitiated) // show recycler for search results
                } else {
                    KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                    setupStringsRecycler(userInitiated)
                }
                return
            } else if (isDateType() && activeFilter?.aggregation() == null) {
                KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                setupCalendar(firstValue)
                // Only the first date value expands the sheet, and not while focus changes are
                // ignored or the column is locked.
                if(!ignoreFocusChanges && !this@AnalyzerNewEditFilterSheet.lockColumn && firstValue) {
                    sheetController.expandSheetFullScreen()
                }
                return
            }

            setupNumberInput(firstValue, userInitiated)
        }

        private fun updateFilterValueInput(value: Number) {
            // Clamps only when both bounds are known. With min 0 and max 100, the value 150 is
            // shown as "100.0". Without both bounds the number keeps its own toString, so an Int 5
            // shows as "5".
            val adjustedValue = if (minValue != null && maxValue != null) {
                value.toFloat().coerceAtLeast(minValue!!.toFloat()).coerceAtMost(maxValue!!.toFloat())
            } else {
                value
            }
            filterValueInput.setText(adjustedValue.toString())
        }

        private fun updateFilterValueInputs(minValue: Number,maxValue:Number) {
            // Each side is clamped only against its own bound, when that bound is known. A min
            // above max is not swapped.
            val adjustedMin = this@AnalyzerNewEditFilterSheet.minValue?.run {
                minValue.toFloat().coerceAtLeast(this@AnalyzerNewEditFilterSheet.minValue!!.toFloat())
            }
            val adjustedMax = this@AnalyzerNewEditFilterSheet.maxValue?.run {
                maxValue.toFloat().coerceAtMost(this@AnalyzerNewEditFilterSheet.maxValue!!.toFloat())
            }

            filterValueInput.setText((adjustedMin ?: minValue).toString())
            filterValueInput2.setText((adjustedMax ?: maxValue).toString())
        }
    }
}
