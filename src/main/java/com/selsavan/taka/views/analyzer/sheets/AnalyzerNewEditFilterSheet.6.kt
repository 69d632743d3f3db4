package com.selsavan.taka.views.analyzer.sheets

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.views.DomoEditText
import com.selsavan.taka.views.RangeSeekbar
import com.selsavan.taka.views.Seekbar
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Bottom sheet for creating or editing a column filter. Its controllers read the shared
 * activeFilter and report clicks through the listeners below.
 */
@Instrumented
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    companion object {
        /**
         * Operations offered for date columns, in display order.
         */
        val validDateOperations = arrayOf(
            Operation.LAST_N_DAYS,
            Operation.THIS_DAY_LAST_YEAR,
            Operation.THIS_WEEK_LAST_YEAR,
            Operation.THIS_MONTH_LAST_YEAR,
            Operation.THIS_YEAR,
            Operation.THIS_QUARTER,
            Operation.LAST_QUARTER,
            Operation.LAST_4_QUARTERS,
            Operation.HISTORICAL,
            Operation.PREVIOUS_WEEK,
            Operation.PREVIOUS_MONTH,
            Operation.PREVIOUS_YEAR,
        )

        /**
         * The only operations offered for boolean columns.
         */
        val validBooleanOperations = arrayOf(
            Operation.TRUE,
            Operation.FALSE,
        )

    }

    /**
     * While this is null, the controllers return early or fall back to the EQUALS operator.
     */
    private var activeFilter: ColumnDataFilterRecord.Adapter? = null
    private var onOperatorClick: EventListener? = null
    private var onValueFieldClick: EventListener? = null

    /**
     * Common base for the parts of the sheet that must be cleared by reset and re-laid out when an
     * operation takes two values.
     */
    abstract class FilterController(val itemView: View) {
        abstract fun adjustForBetween(isBetween: Boolean)

        abstract fun reset()
    }

    /**
     * Manages the value side of a filter: text inputs, the value list, the calendar, and the
     * single and range sliders.
     */
    inner class ValueFieldController(itemView: View) : FilterController(itemView) {
        lateinit var valueRecycler: RecyclerView
        lateinit var noValuesMessage: TextView
        private lateinit var aggregationSelectedIndicator: View
        lateinit var filterValueInput: EditText
        private lateinit var filterValueInput2: EditText
        private lateinit var firstValueContainer: ViewGroup
        private lateinit var secondValueContainer: ViewGroup
        private lateinit var valueSelectedIndicator: View
        private lateinit var valueSelectedIndicator2: View
        private lateinit var valueLabel: TextView
        private lateinit var filterValueReadOnly: TextView
        private lateinit var filterValueReadOnly2: TextView
        private lateinit var aggregationContainer: ViewGroup
        private lateinit var clearDateValuesButton: TextView
        lateinit var calendarView: SublimePicker
        lateinit var minMaxAveContainer: ViewGroup
        lateinit var minValueTextView: TextView
        lateinit var maxValueTextView: TextView
        lateinit var seekbar: Seekbar
        lateinit var rangeSeekbar: RangeSeekbar
        lateinit var minMaxDateContainer: ViewGroup
        lateinit var minDateTextView: TextView
        lateinit var maxDateTextView: TextView
        lateinit var avgValueTextView: TextView
        lateinit var avgLabel: TextView
        lateinit var maxValueOnSeekBar: TextView
        lateinit var minValueOnSeekBar: TextView


        var ignoreTextChanges = false
        private var ignoreSeekBarChanges = false

        private var valuesAdapter: ValuesAdapter? = null

        /**
         * bindUIControls must run first, because the layout manager and listeners below read
         * lateinit views. Touching them before binding throws
         * UninitializedPropertyAccessException.
         */
        init {
            bindUIControls(itemView)
            valueRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            setupListeners()
        }

        private fun setupListeners() {
            aggregationContainer.setOnClickListener {
                onValueFieldClick?.invoke()
            }
            // Clearing the date empties the picker, restores the default input background, hides
            // the first value row and blanks its text.
            clearDateValuesButton.setOnClickListener {
                calendarView.clearDate()
                clearDateValuesButton.hide()
                firstValueContainer.setBackgroundResource(R.drawable.filter_value_input)
                firstValueContainer.hide()
                filterValueInput.setText("")
            }

            // Returning false lets the EditText still handle the touch itself, for focus and
            // cursor placement. The indicator is only shown alongside.
            filterValueInput.setOnTouchListener { _, _ -> aggregationSelectedIndicator.show(); false }
            filterValueInput2.setOnTouchListener { _, _ ->
                aggregationSelectedIndicator.show(); false
            }

            filterValueInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The callback is deferred with doOnNext. Returning false leaves the DONE
                    // action unconsumed, so the editor's default handling still runs.
                    doOnNext {
                        onValueFieldClick?.invoke()
                    }
                    return@OnEditorActionListener false
                }
                return@OnEditorActionListener false
            })

            filterValueInput2.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doOnNext {
                        onValueFieldClick?.invoke()
                    }
                    return@OnEditorActionListener false
                }
                return@OnEditorActionListener false
            })
            
            addSeekbarListeners()
            setupSelectAllValuesButton()
        }

        private fun setupSelectAllValuesButton() {
            val selectAllValuesButton = itemView.findViewById<LinearLayout>(R.id.select_all_values_button)
            selectAllValuesButton.setOnClickListener {
                valuesAdapter?.selectAll()
            }
        }

        private fun addSeekbarListeners() {
            seekbar.setSeekbarDragListener { isDragging ->}
            // While ignoreSeekBarChanges is set, slider callbacks do not overwrite the text in the
            // value inputs.
            seekbar.setOnSeekbarChangeListener { if (!ignoreSeekBarChanges) updateFilterValueInput(it!!) }
            seekbar.setOnSeekbarFinalValueListener { if (!ignoreSeekBarChanges) updateFilterValueInput(it!!) }

            rangeSeekbar.setSeekbarDragListener { isDragging ->}
            // The range slider writes both ends at once, the minimum into the first input and the
            // maximum into the second.
            rangeSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
                if (!ignoreSeekBarChanges) updateFilterValueInputs(minValue, maxValue)
            }
            rangeSeekbar.setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
                if (!ignoreSeekBarChanges) updateFilterValueInputs(minValue, maxValue)
            }
        }

        override fun adjustForBetween(isBetween: Boolean) {
        }


        override fun reset() {
            filterValueInput.setText("")
            filterValueInput2.setText("")
            // Invoking the picker's cancel button runs its own click handler to drop any pending
            // calendar selection.
            calendarView.cancelButton.callOnClick()
        }

        private fun bindSequentialOperation() {
            val adapter = activeFilter ?: return

            val columnModel = adapter.column() ?: return
            val fieldType = columnModel.fieldType
            val value1 = adapter.value()
            val value2 = adapter.value_2()

            // With both values null there is nothing to bind, and both inputs keep whatever text
            // they already had.
            if (value1 == null && value2 == null) return

            if (fieldType == FieldType.DATE_TIME) {
                // A missing value maps to 0L, which the checks below skip. For example, if value1
                // is set and value2 is null, only the first input is filled and the second keeps
                // its current text.
                val milli1 = if (value1 != null) SublimePickerHelper.millisFromPattern(value1, "yyyy-MM-dd HH:mm:ss") else 0L
                val milli2 = if (value2 != null) SublimePickerHelper.millisFromPattern(value2, "yyyy-MM-dd HH:mm:ss") else 0L

                if (milli1 > 0) {
                    filterValueInput.setText(TimeUtils.format(milli1, TimeUtils.dashedFormat))
                    filterValueInput.compoundDrawablePadding = itemView.context.resources.getDimensionPixelSize(R.dimen.default_padding_half)
                    // Index 0 of compoundDrawables is the left drawable. It is tinted to the
                    // normal text color once a date is shown.
                    filterValueInput.compoundDrawables[0].setTintColor(itemView.context, R.color.text)
                }

                if (milli2 > 0) {
                    filterValueInput2.setText(TimeUtils.format(milli2, TimeUtils.dashedFormat))
                    filterValueInput2.compoundDrawablePadding = itemView.context.resources.getDimensionPixelSize(R.dimen.default_padding_half)
                    filterValueInput2.compoundDrawables[0].setTintColor(itemView.context, R.color.text)
                }
            }
            else {
                filterValueInput.setText(value1)
                filterValueInput2.setText(value2)
            }
        }

        private fun autoPopulateListFilterValue() {
            val adapter = activeFilter ?: return

            calendarView.hide()
            clearDateValuesButton.hide()

            val filterValues = adapter.value()
            if (filterValues != null && filterValues.isNotEmpty()) {
                // List filters store their selected values as one newline-separated string. For
                // example, "East\nWest" selects the two values "East" and "West".
                valuesAdapter?.setSelectedValues(filterValues.split("\n"))?.selectSelecteds()
            } else {
                // When no values are stored, every value starts selected, but only if the filter
                // has a column.
                adapter.column()?.let {
                    valuesAdapter?.selectAll()
                }
            }
        }

        private fun autoPopulateDateRangeOperations() {
            val adapter = activeFilter ?: return
            // The text inputs are filled from the stored values before the calendar is given the
            // same dates.
            bindSequentialOperation()
            SublimePickerHelper.populateCalendarDates(adapter, calendarView)
        }

        /**
         * Results from loadAggregatedTotal fill the average label, the slider's minimum label and
         * the overall min/max labels.
         */
        fun handleKnownFilterAdded(addedTo : AnalyzerFilterListener) {
            noValuesMessage.hide()
            updateValuesRecycler()
            loadAggregatedTotal(object : Action1<Double> {
                override fun run(value: Double) {
                    // NaN or infinite totals leave the average and min/max labels unchanged.
                    if (value.isFinite()) {
                        avgValueTextView.text = getAverageLabel(activeFilter)
                        avgValueTextView.text = Utils.formatNumber(value, Config.defaultNumberFormatting)
                        avgLabel?.text = getAverageLabel(activeFilter)

                        if (!TextUtils.isEmpty(activeFilter?.minimum)) {
                            setMinMaxSeekBarLabels(Utils.formatNumber(activeFilter?.minimum?.toDouble(), Config.defaultNumberFormatting))
                        }
                        if (!TextUtils.isEmpty(activeFilter?.allMin)) {
                            setMinMaxValueLabels(Utils.formatNumber(activeFilter?.allMin?.toDouble(), Config.defaultNumberFormatting), Utils.formatNumber(activeFilter?.allMax?.toDouble(), Config.defaultNumberFormatting))
                        }
                    }
                }
            })
            proceedToSheet()
        }

        /**
         * Same as the known-filter path, but the slider minimum comes from the quick-filter
         * adapter rather than activeFilter.
         */
        fun handleQuickFilterAdded(adapter : ColumnQuickFilterAdapterOld) {
            noValuesMessage.hide()
            updateQuickValuesRecycler(adapter)
            loadAggregatedTotal(object : Action1<Double> {
                override fun run(value: Double) {
                    if (value.isFinite()) {
                        avgValueTextView.text = getAverageLabel(activeFilter)
                        avgValueTextView.text = Utils.formatNumber(value, Config.defaultNumberFormatting)
                        avgLabel?.text = getAverageLabel(activeFilter)

                        if (!TextUtils.isEmpty(adapter?.minimum)) {
                            setMinMaxSeekBarLabels(Utils.formatNumber(adapter?.minimum?.toDouble(), Config.defaultNumberFormatting))
                        }
                        if (!TextUtils.isEmpty(activeFilter?.allMin)) {
                            setMinMaxValueLabels(Utils.formatNumber(activeFilter?.allMin?.toDouble(), Config.defaultNumberFormatting), Utils.formatNumber(activeFilter?.allMax?.toDouble(), Config.defaultNumberFormatting))
                        }
                    }
                }
            })
            proceedToSheet()

        }
    }

    /**
     * Manages the operator button and its pop-up list of operations. Whether clicks are allowed is
     * decided by buttonAdapter.
     */
    inner class OperatorButtonController(
        itemView: View,
        private val buttonAdapter: OperatorButtonAdapter
    ) : FilterController(itemView) {
        private lateinit var operatorImageView: ImageView
        private lateinit var textOperatorColumn: View
        private lateinit var operatorRecycler: RecyclerView
        private lateinit var operatorIndicator: View
        private lateinit var operatorName: TextView
        private lateinit var valueInput1: DomoEditText
        private lateinit var valueInput2: DomoEditText
        private lateinit var operatorOuterCircle: ImageView

        /**
         * Views are bound before the recycler and click listeners are set up, for the same
         * lateinit reason.
         */
        init {
            bindUIControls(itemView);
            operatorRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            textOperatorColumn.setOnClickListener { operatorClicked() }
            // Tapping anywhere on the operator container behaves the same as tapping the operator
            // text column.
            itemView.findViewById<ViewGroup>(R.id.operator_container)?.setOnClickListener { operatorClicked() }
        }

        private fun setOperationImage(selected: Boolean) {
            activeFilter?.apply {
                column()?.apply {
                    val activeFilterOperation = activeFilter!!.operator()
                    // A null or empty stored operator falls back to EQUALS. Any other text must
                    // match an Operation constant name exactly, or valueOf throws
                    // IllegalArgumentException.
                    val operation = if (!TextUtils.isEmpty(activeFilterOperation)) Operation.valueOf(activeFilterOperation!!) else Operation.EQUALS
                    setOperatorImageAndName(operation.imageResourceId, operation)

                } ?: run {
                    setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
                }
            } ?: run {
                setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
            }

            // A selected operator is tinted with the brand color; otherwise the circle and icon
            // return to the divider and icon colors.
            if(selected) {
                operatorOuterCircle.imageTintList = itemView.context.getColorStateList(R.color.brand)
                operatorImageView.imageTintList = itemView.context.getColorStateList(R.color.brand)
            }else {
                operatorOuterCircle.imageTintList = itemView.context.getColorStateList(R.color.contentDivider)
                operatorImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.icon3))
            }
        }

        private fun bindUIControls(itemView: View) {
            operatorImageView = itemView.findViewById(R.id.page_analyzer_operator)
            operatorRecycler = itemView.findViewById(R.id.operator_recycler)
            textOperatorColumn = itemView.findViewById(R.id.text_operator_container)
            operatorIndicator = itemView.findViewById(R.id.page_analyzer_operator_large_indicator)
            operatorName = itemView.findViewById<TextView>(R.id.text_operator_name)
            valueInput1 = itemView.findViewById<DomoEditText>(R.id.page_analyzer_filter_value_input)
            valueInput2 = itemView.findViewById<DomoEditText>(R.id.page_analyzer_filter_value_input2)
            operatorOuterCircle = itemView.findViewById<ImageView>(R.id.operatorOuterCircle)
        }

        private fun setOperatorImageAndName(resId: Int, value: Operation) {
            operatorImageView.setImageResource(resId)
            operatorName.setText(value.stringResourceId)
        }

        private fun setupOperatorRecycler() {
            // When operator clicks are not allowed, the operator list is never shown or given an
            // adapter.
            if (!buttonAdapter.allowOperatorClick()) return

            operatorRecycler.show()

            val allowedOperations = mutableListOf<Operation>()
            getValidStringOperations().forEach {
                // Operations whose imageResourceId is 0 have no icon to show, so they are left out
                // of the picker list.
                if (it.imageResourceId != 0) allowedOperations.add(it)
            }

            operatorRecycler.adapter = OperatorRecyclerAdapter(this@AnalyzerNewEditFilterSheet, allowedOperations)
        }

        fun operatorClicked() {
            // The keyboard is hidden before the permission check, so it closes even when the click
            // is refused.
            KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())

            if (!buttonAdapter.allowOperatorClick()) return
            buttonAdapter.operatorClicked()

            setOperationImage(true)
            operatorIndicator.show()

            setupOperatorRecycler()

            valueInput1.clearFocus()
            valueInput2.clearFocus()
        }

        /**
         * This collapses the operator list and returns the button to its unselected tint.
         */
        fun hide() {
            operatorRecycler.hide()
            operatorIndicator.hide()
            setOperationImage(false)
        }

        /**
         * True while the operator list is showing. Callers can use it to tell whether a back or
         * dismiss should close the list first.
         */
        fun isOnOperatorSelector() = operatorRecycler.isVisible

        override fun reset() {
            setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
        }

        override fun adjustForBetween(isBetween: Boolean) {
        }

        fun bindOperation(filter: ColumnDataFilter) {
            filter.operator()?.let {
                // Only null falls back to EQUALS here. An empty or unknown operator string makes
                // valueOf throw IllegalArgumentException.
                val operation = Operation.valueOf(it)
                setOperatorImageAndName(operation.imageResourceId, operation)
            } ?: run {
                setOperatorImageAndName(Operation.EQUALS.imageResourceId, Operation.EQUALS)
            }
        
        } 
    }

    /**
     * Lets the host allow or refuse operator clicks and react when one is accepted.
     */
    interface OperatorButtonAdapter {
        fun operatorClicked()
        fun allowOperatorClick(): Boolean
    }

    /**
     * One row in the operator list. Tapping it passes the bound operation to the callback.
     */
    class OperatorPickerViewHolder(itemView: View, private val operationClickedCallback: Action1<Operation>?) : RecyclerView.ViewHolder(itemView) {

        private var operation: Operation? = null

        private var operatorName: TextView = itemView.findViewById(R.id.operator_name)
        private var operatorIcon: ImageView = itemView.findViewById(R.id.operator_icon)

        init {
            itemView.findViewById<ViewGroup>(R.id.operator_container)?.setOnClickListener { operatorSelected() }
        }

        private fun operatorSelected() {
            // A click before bind has set an operation does nothing.
            operation?.also { operationClickedCallback?.run(it) }
        }

        fun bind(operation: Operation) {
            this.operation = operation

            operatorName.setText(operation.stringResourceId)
            operatorIcon.setImageResource(operation.imageResourceId)
            operatorIcon.imageTintList = itemView.context.getColorStateList(R.color.text)
        }
    }
}
