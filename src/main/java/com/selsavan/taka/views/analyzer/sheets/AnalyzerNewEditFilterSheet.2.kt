package com.selsavan.taka.views.analyzer.sheets

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.jsonadapters.ColumnFilterTypeAdapter
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import java.math.BigDecimal
import java.util.Arrays
import org.joda.time.DateTime
import timber.log.Timber

open class AnalyzerNewEditFilterSheet(
    itemView: View,
    private val sheetController: AnalyzerViewController
) : AnalyzerSheet(itemView) {
  private lateinit var parentContainer: View
  private val columnFieldController: ColumnFieldController
  private val operatorButtonController: OperatorButtonController

  private lateinit var deleteFilter: View
  private lateinit var clearAll: TextView
  private lateinit var searchBox: TextView

  lateinit var saveFilter: ImageView

  private val valueFieldController: ValueFieldController?

  private var valueChangedListener: Runnable? = null

  private var searchQuery: String? = null
  internal var activeFilter: ColumnDataFilterRecord.Adapter? = null
  private var canSaveFilter = false
  private var ignoreFocusChanges = false
  private var onCloseListener: AnalyzerSheet.OnCloseListener? = null

  internal fun updateOperatorAndSendChangedNotification(newOperator: String?) {
    val filter = activeFilter
    val currentOperator = if (filter != null) filter.operator() else null
    // An unchanged operator sends no notification and keeps its values.
    if (!TextUtils.equals(newOperator, currentOperator)) {
      if (isEditableStringType(currentOperator) && !isEditableStringType(newOperator)) {
        // clear the values when switching from an editable operator to a selection operator
        filter?.setValues(arrayOf<String>())
      }
      filter?.setOperator(newOperator)
      notifyObserversOfFilterValueChange()
    }
  }

  internal fun updateAggregationAndSendChangedNotification(aggregation: String?) {
    val filter = activeFilter
    if (!TextUtils.equals(aggregation, filter?.aggregation())) {
      filter?.setAggregation(aggregation)
      notifyObserversOfFilterValueChange()
    }
  }

  /**
   * Returns true only when the values differ, in which case observers have been notified.
   */
  internal fun updateValuesAndSendChangedNotification(newValues: Array<String>?): Boolean {
    val filter = activeFilter
    if (!Arrays.equals(filter?.values(), newValues)) {
      filter?.setValues(newValues)
      notifyObserversOfFilterValueChange()
      return true
    }
    return false
  }

  /**
   * The listener runs before the save and clear-all states are recomputed.
   */
  internal fun notifyObserversOfFilterValueChange() {
    val listener = valueChangedListener
    listener?.run()
    enableSaveAs()
    updateClearAll()
  }

  private fun updateClearAll() {
    clearAll.visibility =
      if (valueFieldController?.isOnValueSelector != null && TextUtils.isEmpty(searchQuery) && !isValueEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  private val isMissingColumnChoice: Boolean
    get() = activeFilter == null || activeFilter?.dataType() == null || activeFilter?.column() == null

  private val isMultiSelectOperator: Boolean
    get() = ColumnFilterTypeAdapter.IS_MULTISELECT == activeFilter?.operator()

  /**
   * A filter with an aggregation counts as numeric, whatever the column's data type.
   */
  internal val isNumericType: Boolean
    get() = "numeric" == activeFilter?.dataType() || activeFilter?.aggregation() != null

  internal val isStringType: Boolean
    get() = "string" == activeFilter?.dataType()

  /**
   * BETWEEN counts as empty until it has both bounds. Other modes count an empty array as empty.
   * In every other case the result depends on hasActiveValue.
   */
  private fun isValueEmpty(): Boolean {
    if (isBetweenMode) {
      val filter = activeFilter
      if (filter == null || filter.values() == null || filter.values()!!.size < 2) {
        return true
      }
    } else {
      val filter = activeFilter
      if (filter != null && filter.values() != null && filter.values()!!.size == 0) {
        return true
      }
    }
    return !hasActiveValue()
  }

  private fun resetSearch() {
    searchQuery = null
    enableSearch(false)
    searchBox.text = null
  }

  private fun searchFocusChanged(focused: Boolean) {
    // While this flag is set, focus changes neither resize the sheet nor hide the keyboard.
    if (ignoreFocusChanges) {
      return
    }
    if (focused) {
      sheetController.expandSheetFullScreen()
    } else {
      KeyboardUtils.hideSoftKeyboard(parentContainer.activityOrNull())
      sheetController.readjustSheetSize()
    }
  }

  private fun selectColumn() {
    columnFieldController.columnContainerClicked()
  }

  internal fun selectOperator() {
    operatorButtonController.operatorClicked()
  }

  internal fun selectValue(userInitiated: Boolean) {
    valueFieldController?.setupValue(userInitiated)
    enableSaveAs()
  }

  /**
   * Next moves from the column step to the operator step, and from any other step to the value
   * step.
   */
  private fun nextClicked() {
    if (columnFieldController.isOnColumnSelector) {
      selectOperator()
    } else {
      selectValue(true)
    }
  }

  private fun restoreValuesFromJson(columnDataFilter: ColumnDataFilter?, filterRef: ColumnDataFilterRecord.Adapter?) {
    // Values from JSON are used only when the filter has none, so values already on the filter
    // take priority.
    if ((filterRef == null || filterRef.values() == null || filterRef.values()!!.size == 0)
      && columnDataFilter != null && !TextUtils.isEmpty(columnDataFilter.valuesJson()) && filterRef != null) {
      val gson = DomoApplication.getDefaultGson()
      filterRef.setValues(gson.fromJson(columnDataFilter.valuesJson(), Array<String>::class.java))
    }
  }

  private fun saveFilterClicked() {
    // Taps are ignored until the filter is saveable. The close listener runs only after the save.
    if (!canSaveFilter) {
      return
    }
    saveFilter()
    KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
    if (onCloseListener != null) {
      onCloseListener?.close()
    }
  }

  private fun setupListeners(view: View) {
    saveFilter.setOnClickListener { saveFilterClicked() }
    parentContainer.setOnClickListener { parentClickCatcher() }
    deleteFilter.setOnClickListener { deleteFilterClicked() }
    nextText.setOnClickListener { nextClicked() }
    searchBox.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        textChanged(s.toString())
      }
    })
    searchBox.setOnFocusChangeListener { _, focused -> searchFocusChanged(focused) }
    clearAll.setOnClickListener { clearAllClicked() }
    view.findViewById<View>(R.id.page_analyzer_back)?.setOnClickListener { closeAnalyzerButtonClicked() }
  }

  /**
   * Returns false only when a numeric value cannot be parsed as a BigDecimal. Single-value
   * operators keep only the first value; date-times and numbers are then rewritten into canonical
   * form.
   */
  private fun normalizeAndValidateFilterValues(): Boolean {
    val filter = activeFilter
    var values = filter?.values()
    // Only BETWEEN, IN, NOT_IN and IS_MULTISELECT may carry several values. Any other operator
    // with values ["a", "b"] is cut down to ["a"].
    if (values != null && values.size > 1 && filter?.operator() != null
        && Operation.BETWEEN.toString() != filter.operator()
        && Operation.IN.toString() != filter.operator()
        && Operation.NOT_IN.toString() != filter.operator()
        && Operation.IS_MULTISELECT.toString() != filter.operator()) {
      filter.setValues(arrayOf(values[0]))
      values = filter.values()
    }

    if ("datetime" == filter?.dataType() && Operation.BETWEEN.toString() == filter?.operator() && values != null) {
      // A date-only BETWEEN is widened to whole days: the start gets " 00:00:00" and the end gets
      // " 23:59:59". Values that already contain ':' are left as they are.
      if (values.size != 0 && !values[0].contains(":")) {
        values[0] = values[0] + " " + "00:00:00"
      }
      if (values.size > 1 && !values[1].contains(":")) {
        values[1] = values[1] + " " + "23:59:59"
      }
      filter?.setValues(values)
    }

    if (TextUtils.equals(filter?.dataType(), "numeric")) {
      try {
        if (isBetweenMode && values != null && values.size > 1) {
          val from = BigDecimal(values[0])
          val to = BigDecimal(values[1])
          // Bounds are stored in ascending order, so ["10", "2"] becomes ["2", "10"].
          // toPlainString drops exponent notation, so "1E+3" becomes "1000".
          if (from.compareTo(to) > 0) {
            filter?.values()!![0] = to.toPlainString()
            filter?.values()!![1] = from.toPlainString()
          } else {
            filter?.values()!![0] = from.toPlainString()
            filter?.values()!![1] = to.toPlainString()
          }
        } else if (values != null) {
          for (i in values.indices) {
            filter?.values()!![i] = BigDecimal(values[i]).toPlainString()
          }
        }
      } catch (e: NumberFormatException) {
        return false
      }
    }
    return true
  }

  /**
   * Tries the default YMD parse first, then the explicit "yyyy-MM-dd HH:mm:ss" pattern. If both
   * fail, the errors are logged and null is returned instead of throwing.
   */
  private fun parseDate(value: String?): DateTime? {
    if (value == null) {
      return null
    }
    var dateTime: DateTime? = null
    try {
      dateTime = DateFormatUtils.parseYMDDateTimeString(value)
    } catch (e: UnsupportedOperationException) {
      try {
        dateTime = DateFormatUtils.parseYMDDateTimeString(value, "yyyy-MM-dd HH:mm:ss")
      } catch (e1: UnsupportedOperationException) {
        Timber.e(e1, "Failed to parse date")
      } catch (e1: IllegalArgumentException) {
        Timber.e(e1, "Failed to parse date")
      }
    } catch (e: IllegalArgumentException) {
      try {
        dateTime = DateFormatUtils.parseYMDDateTimeString(value, "yyyy-MM-dd HH:mm:ss")
      } catch (e1: UnsupportedOperationException) {
        Timber.e(e1, "Failed to parse date")
      } catch (e1: IllegalArgumentException) {
        Timber.e(e1, "Failed to parse date")
      }
    }
    return dateTime
  }

  /**
   * Null, empty or unparseable input yields 0f. Parse failures are logged, not thrown.
   */
  internal fun parseFloatValue(valueToParse: String?): Float {
    if (valueToParse == null || valueToParse.length == 0) {
      return 0f
    }
    var value = 0f
    try {
      value = valueToParse.toFloat()
    } catch (e: NumberFormatException) {
      Timber.wtf(e, "Failed to parse min/max!")
    }
    return value
  }

  private fun parentClickCatcher() {
    // consumes clicks on the container
  }

  companion object {
    /**
     * True for every operator except the selection operators IN, NOT_IN, EQUALS and IS_MULTISELECT.
     */
    @JvmStatic
    fun isEditableStringType(operator: String?): Boolean {
      return "IN" != operator && "NOT_IN" != operator && "EQUALS" != operator && "IS_MULTISELECT" != operator
    }
  }
}
