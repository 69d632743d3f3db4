/*
 * Drives a bottom sheet that creates or edits one column filter for a page or a card analyzer,
 * keeping the filter being worked on in activeFilter together with shared state such as page and
 * card ids, data source ids and the search query. Four inner controllers each own one area of the
 * sheet: column choice, operator choice, value entry and aggregation choice. They read and change
 * activeFilter directly, and clearAllStates closes every controller's picker before another one
 * opens. A session starts in initSheetWithDatasourceOrFilter, which builds a new filter or
 * prepares an existing one and pushes it through bindFilter into the controllers. Edits then flow
 * through the update…AndSendChangedNotification methods, which refresh the save button and the
 * Clear All link. Value lists and min/max figures arrive asynchronously and are matched against
 * random tags so late replies are dropped, and saveFilter normalizes the values before handing the
 * filter to the AnalyzerViewController.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.database.Cursor
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.Operation.BETWEEN
import com.selsavan.taka.model.Operation.CONTAINS
import com.selsavan.taka.model.Operation.ENDS_WITH
import com.selsavan.taka.model.Operation.EQUALS
import com.selsavan.taka.model.Operation.GREATER_THAN
import com.selsavan.taka.model.Operation.GREAT_THAN_EQUALS_TO
import com.selsavan.taka.model.Operation.IN
import com.selsavan.taka.model.Operation.IS_MULTISELECT
import com.selsavan.taka.model.Operation.LESS_THAN
import com.selsavan.taka.model.Operation.LESS_THAN_EQUALS_TO
import com.selsavan.taka.model.Operation.NOT_CONTAINS
import com.selsavan.taka.model.Operation.NOT_ENDS_WITH
import com.selsavan.taka.model.Operation.NOT_EQUALS
import com.selsavan.taka.model.Operation.NOT_IN
import com.selsavan.taka.model.Operation.NOT_STARTS_WITH
import com.selsavan.taka.model.Operation.STARTS_WITH
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord
import com.selsavan.taka.services.AnalyzerColumnValuesRequester
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.tuple.Pair
import org.joda.time.DateTime
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import android.text.Editable
import android.text.TextWatcher
import com.selsavan.taka.model.jsonadapters.ColumnFilterTypeAdapter
import com.selsavan.taka.util.DateFormatUtils
import java.math.BigDecimal
import java.util.Arrays
import timber.log.Timber
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterDataSource
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.TableUtils
import java.util.UUID
import org.apache.commons.lang3.math.NumberUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.Aggregation
import java.util.ArrayList
import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.adapters.GroupedColumnByDatasetAdapter
import com.selsavan.taka.data.sqlitehelpers.FilterColumnSelectionBuilder
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.views.DomoEditText
import pl.droidsonroids.gif.GifImageView
import android.content.res.ColorStateList
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.selsavan.taka.views.RangeSeekbar
import com.selsavan.taka.views.Seekbar
import com.selsavan.taka.util.ValueListFormatter
import android.content.Context
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest
import com.selsavan.taka.services.CardAnalyzerColumnValuesRequester
import com.selsavan.taka.services.PageAnalyzerColumnValuesRequester
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.views.LoadingImageView
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import android.text.InputType
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.selsavan.taka.extensions.defaultLocale
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * In locked column mode the column chooser is hidden and binding a filter opens the value picker
 * straight away. Most controller callbacks read and write the outer activeFilter, so the
 * controllers only work after bindFilter has set it.
 */
@Instrumented
open class AnalyzerNewEditFilterSheet(
    internal val sheetController: AnalyzerViewController,
    itemView: View,
    lockedColumnMode: Boolean,
) : AnalyzerSheet(itemView) {
    /**
     * Built in init after lockColumn is assigned, because this controller's own init reads
     * lockColumn to decide whether the column container is visible.
     */
    private val columnFieldController: ColumnFieldController
    private val operatorButtonController: OperatorButtonController
    /**
     * Assigned in init like the other controllers; callers in this class still reach it through
     * safe calls.
     */
    private val valueFieldController: ValueFieldController?
    private val aggregationController: AggregationController

    /**
     * The filter under edit, or null before bindFilter runs and after clearPreviousValues. A null
     * value counts as "no column chosen" for isMissingColumnChoice, so the operator and value
     * pickers stay closed while it is null.
     */
    internal var activeFilter: ColumnDataFilterRecord.Adapter? = null

    // UI Elements.
    private lateinit var loadingContainer: ViewGroup
    lateinit var title: TextView
    private lateinit var searchBox: TextView
    private lateinit var searchDivider: View
    private lateinit var parentContainer: View
    private lateinit var deleteFilter: View
    private lateinit var newEditHeaderContainer: View
    lateinit var saveFilter: ImageView
    lateinit var nextText: TextView
    private lateinit var clearAll: TextView

    // State.
    internal var showSeekbarWithValues = false
    private var pageId: String? = null
    private var cardId: String? = null
    /**
     * A single entry equal to "all" gets special handling in getJoinedDataSourceId, saveFilter and
     * the min/max requests. The column picker callback replaces this array with the ids of the
     * chosen column and sets it to null when the column is cleared.
     */
    private var dataSourceIds: Array<String>? = null
    private var allowRemoveFilter = true
    /**
     * Set only by enableSaveAs, so it reflects the last validation; saveFilterClicked does nothing
     * while it is false.
     */
    private var canSaveFilter = false
    /**
     * Last text typed in the search box. It is used both to filter the column list and, through
     * the value requesters, to search column values.
     */
    private var searchQuery: String? = null
    /**
     * Raised while code resets or rebuilds the sheet, so that focus changes caused by hiding the
     * search box do not expand or shrink the sheet. setupValuesRecycler also reads it to skip the
     * full-screen expand during setup.
     */
    private var ignoreFocusChanges = false
    internal val lockColumn: Boolean
    private var valueChangedListener: Runnable? = null
    private var viewState: AnalyzerViewState? = null
    /**
     * The seek bar handlers clamp a dragged value into minValue..maxValue, and they do this only
     * when the matching bound is non-null.
     */
    internal var minValue: Number? = null
    internal var maxValue: Number? = null
    internal var minDateValue: String? = null
    internal var maxDateValue: String? = null
    private var onCloseListener: AnalyzerSheet.OnCloseListener? = null
    /**
     * Table name used by the card column lookups, by the content observer URI and by
     * JavaAnalyzerUtils.getType when the data type is derived.
     */
    private var uniqueTableName: String? = null
    /**
     * Requesters for the value list currently on screen. textChanged re-queues each of them with
     * the new search text, and clearAllStates empties the list so that typing in the search box no
     * longer reaches requests from a closed picker.
     */
    private val currentValueRequesters = ArrayList<AnalyzerColumnValuesRequester>()

    /**
     * The order matters here: the views must be bound before setupListeners attaches click
     * handlers to them, and lockColumn must be set before ColumnFieldController is constructed.
     */
    init {
        bindUIControls(itemView)

        this.lockColumn = lockedColumnMode

        // Initialize all controllers.
        this.columnFieldController = ColumnFieldController(itemView)
        // Operator clicks are refused until both a column and a data type are set; an accepted
        // click first closes every other picker through clearAllStates.
        operatorButtonController =
            OperatorButtonController(
                itemView,
                object : OperatorButtonAdapter {
                    override fun allowOperatorClick(): Boolean = !isMissingColumnChoice

                    override fun operatorClicked() = clearAllStates()
                },
            )

        valueFieldController = ValueFieldController(itemView)
        aggregationController = AggregationController(itemView)

        // Runs last because it attaches listeners to views that bindUIControls and the controllers
        // have already looked up.
        setupListeners(itemView)
    }

    /**
     * Reads isBetweenMode once from activeFilter and passes the same flag to the column, operator
     * and value controllers.
     */
    private fun adjustValueFieldsForBetween() {
        val betweenMode = isBetweenMode
        columnFieldController.adjustForBetween(betweenMode)
        operatorButtonController.adjustForBetween(betweenMode)
        valueFieldController?.adjustForBetween(betweenMode)
    }

    /**
     * The controllers receive the filter exactly as passed in, while their type checks (string,
     * numeric, date, multiselect) read activeFilter, so activeFilter must be set before this call.
     */
    private fun bindControllers(filter: ColumnDataFilter) {
        columnFieldController.bindColumnName(filter)
        operatorButtonController.bindOperation(filter)
        valueFieldController?.bindValue(filter)
        aggregationController.bindAggregation(filter)
    }

    /**
     * Sets activeFilter from ColumnDataFilterRecord.Adapter.copy of the argument and then rebinds
     * every controller. A null filter returns at once and leaves the previous activeFilter and
     * views as they were.
     */
    fun bindFilter(
        filter: ColumnDataFilter?,
        filterType: String?,
    ) {
        // If the filter is null, then we got nothing to bind.
        if (filter == null) return

        activeFilter = ColumnDataFilterRecord.Adapter.copy(filter)

        // If we have more than one value with an IN operator, then adjust the operator to IS_MULTISELECT.
        val activeValues = activeFilter?.values()
        // Example: values ["a","b"] with operator "in" (matched without regard to case) makes
        // activeFilter's operator IS_MULTISELECT. A single value leaves IN untouched.
        if (activeValues != null && activeValues.size > 1) {
            val activeOp = activeFilter?.operator()

            if (activeOp != null && activeOp.equals(IN.toString(), ignoreCase = true)) {
                activeFilter?.setOperator(IS_MULTISELECT.toString())
            }
        }

        // Apply the filterType as both the type and the data type.
        activeFilter?.setType(filterType)
        // A null filterType clears both fields. That makes isMissingColumnChoice true, which is
        // the state a new filter from initSheetWithDatasourceOrFilter starts in, so operator and
        // value pickers stay blocked until a column is picked.
        activeFilter?.setDataType(filterType)

        adjustValueFieldsForBetween()

        bindControllers(filter)

        // With the column locked there is no column step, so the value picker opens directly
        // without showing the keyboard.
        if (lockColumn) {
            selectValue(false)
        }

        // Runs after binding so the save icon and the Next text match the freshly bound filter.
        enableSaveAs()
    }

    /**
     * Looks up the outer sheet's views by id; the lateinit fields below rely on this running first
     * in init.
     */
    private fun bindUIControls(itemView: View) {
        loadingContainer = itemView.findViewById(R.id.loading_container)
        title = itemView.findViewById(R.id.new_edit_title)
        searchBox = itemView.findViewById(R.id.page_analyzer_dataset_search)
        searchDivider = itemView.findViewById(R.id.search_divider)
        parentContainer = itemView.findViewById(R.id.page_analyzer_sheet_add_edit_filter)
        deleteFilter = itemView.findViewById(R.id.delete_filter)
        newEditHeaderContainer = itemView.findViewById(R.id.new_edit_header_container)
        saveFilter = itemView.findViewById(R.id.save_filter)
        nextText = itemView.findViewById(R.id.next_text)
        clearAll = itemView.findViewById(R.id.page_analyzer_clear_all)
    }

    /**
     * Filters without values may be created only in page context by users with the page-edit
     * authority. On a card-only sheet pageId is empty, so this is false there.
     */
    private val canCreateNoValueFilter: Boolean
        get() =
            AuthoritiesService.hasAuthority("content.page.edit") && !TextUtils.isEmpty(pageId)

    /*
     * ------------------------------------
     *  Helper Methods
     * ------------------------------------
     */
    private fun checkThatColumnHasBeenSelected(): Boolean = isMissingColumnChoice

    /**
     * Closes every picker before a new one opens. It also drops the active value requesters, so
     * later search text is not sent to requests for a closed list. The focus flag is raised around
     * resetSearch because hiding the search box can move focus, and searchFocusChanged would
     * otherwise resize the sheet.
     */
    private fun clearAllStates() {
        ignoreFocusChanges = true
        currentValueRequesters.clear()
        columnFieldController.hide()
        operatorButtonController.hide()
        valueFieldController!!.hide()
        aggregationController.hide()
        resetSearch()
        ignoreFocusChanges = false
    }

    /**
     * Clears both the value array and its JSON form, so restoreValuesFromJson cannot bring the old
     * values back, then redraws the value field.
     */
    fun clearFilterValues() {
        activeFilter?.setValues(null)
        activeFilter?.setValuesJson(null)

        valueFieldController?.bindValue(activeFilter)
    }

    /**
     * Resets the column, operator and aggregation views; the value controller keeps its inputs
     * until the next bindValue.
     */
    private fun clearPreviousValues() {
        activeFilter = null

        columnFieldController.reset()
        operatorButtonController.reset()
        aggregationController.reset()
    }

    private fun closeAnalyzerButtonClicked() {
        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())

        if (onCloseListener != null) {
            onCloseListener!!.close()
        }
    }

    /**
     * Does nothing without an active filter. Otherwise it hides the keyboard, asks the sheet
     * controller to delete the filter and closes the sheet.
     */
    private fun deleteFilterClicked() {
        if (activeFilter != null) {
            KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
            sheetController.deleteFilter(activeFilter)

            if (onCloseListener != null) {
                onCloseListener!!.close()
            }
        }
    }

    /**
     * A valid filter gets the brand-tinted save icon. An invalid one gets a dimmed icon, and the
     * Next text replaces it when the user is on the operator list, or on the column list with a
     * column already chosen. Because && binds tighter than ||, the operator-list case alone is
     * enough. Example: on the operator list with no value yet, Next is shown and nextClicked moves
     * on to the value step.
     */
    private fun enableSaveAs() {
        if (validateFields()) {
            saveFilter.show()
            nextText.hide()
            saveFilter.imageTintList =
                itemView.context.getColorStateList(
                    R.color.brandVivid,
                )
            canSaveFilter = true
        } else {
            saveFilter.imageTintList =
                itemView.context.getColorStateList(
                    R.color.textAlpha,
                )
            canSaveFilter = false
            if (!isMissingColumnChoice && columnFieldController.isOnColumnSelector() ||
                operatorButtonController.isOnOperatorSelector()
            ) {
                saveFilter.hide()
                nextText.show()
            } else {
                saveFilter.show()
                nextText.hide()
            }
        }
    }

    /**
     * Hiding the search box also hides Clear All; showing it lets updateClearAll decide whether
     * Clear All appears.
     */
    private fun enableSearch(enable: Boolean) {
        searchBox.visibility =
            if (enable) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (enable) {
            updateClearAll()
        } else {
            clearAll.hide()
        }
    }

    /**
     * Requires a non-null activeFilter. One value fills only the first date and two values fill
     * both; any other count, or a value that parseDate cannot read, leaves that side null.
     */
    internal fun getDatesFromFilter(): Pair<DateTime?, DateTime?> {
        val values = activeFilter!!.values()

        var dateOne: DateTime? = null
        var dateTwo: DateTime? = null

        if (values != null && values.size == 1) {
            dateOne = parseDate(values[0])
        } else if (values != null && values.size == 2) {
            dateOne = parseDate(values[0])
            dateTwo = parseDate(values[1])
        }

        return Pair.of(dateOne, dateTwo)
    }

    /**
     * Builds the comma-separated data source ids for requests and for saving. It returns "" when
     * there are no ids, and joins the stored ids directly unless the sheet holds exactly one id
     * "all" in page context with an active filter. With limit set, only the first 3 ids are used.
     * Example: ids [a,b,c,d] with limit gives "a,b,c", and without limit gives "a,b,c,d".
     */
    internal fun getJoinedDataSourceId(limit: Boolean): String {
        if (dataSourceIds == null) {
            return ""
        }

        // If limit is requested, then join up to 3 datasource ids; otherwise join up to Int.MAX datasource ids.
        var maxRecords = Int.MAX_VALUE

        if (limit) {
            maxRecords = 3
        }

        // With no active filter, no page, or more or fewer than one id, the stored ids are joined
        // as they are.
        if (activeFilter == null || pageId == null || dataSourceIds!!.size != 1) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        } else if ("all" != dataSourceIds!![0]) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        }

        // A date join column, when set, takes the place of the filter's own column in the lookup.
        val col =
            if (activeFilter?.dateJoinColumn() == null) {
                activeFilter?.column()
            } else {
                activeFilter?.dateJoinColumn()
            }
        val type = activeFilter?.dataType()

        // Without a column name or a data type there is nothing to match rows against, so the ids
        // are joined as stored.
        if (TextUtils.isEmpty(col) || TextUtils.isEmpty(type)) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        }

        // A LinkedHashSet keeps the ids in cursor order and drops repeats. Example: matching rows
        // from ds1, ds2, ds1 give "ds1,ds2".
        val joinDsIds: MutableSet<String> = LinkedHashSet()

        // Now do the query and build the dsIds.
        var data: Cursor? = null
        // The finally block closes the cursor on every path out of the loop, including an
        // exception from wrapping a row.
        try {
            data =
                DomoApplication.get().getContentResolver().query(
                    PageFilterTableColumn.CONTENT_URI,
                    null,
                    "pageId=? and name=?",
                    arrayOf(
                        pageId,
                        col,
                    ),
                    null,
                )

            if (data != null && data.moveToFirst()) {
                // Walk the cursor now, and grab dataSourceIds.
                var currentRow = 0
                while (true) {
                    val record = PageFilterTableColumnRecord.wrapCursor(data)

                    // A row matches when its type equals the filter's data type, when it is "date"
                    // and a date join column is set, or when it is "datetime" whatever the join
                    // column. All comparisons ignore case.
                    if (record.type().equals(type, ignoreCase = true) ||
                        (
                            (activeFilter?.dateJoinColumn() != null && record.type().equals("date", ignoreCase = true)) ||
                                record.type().equals("datetime", ignoreCase = true)
                        )
                    ) {
                        // currentRow counts matching rows, not distinct ids. With limit 3, rows
                        // ds1, ds1, ds2 stop the walk after the third row and give "ds1,ds2".
                        currentRow++
                        joinDsIds.add(record.parentDataSourceId())

                        if (currentRow == maxRecords) {
                            break
                        }
                    }

                    // Ends the walk when the cursor runs out of rows.
                    if (!data!!.moveToNext()) {
                        break
                    }
                }
            }
        } finally {
            data?.close()
        }

        // Returns "" when no row matched, even though the sheet holds "all".
        return StringUtils.join(joinDsIds.toTypedArray(), ",")
    }

    /**
     * Compares exactly against "BETWEEN", so an operator in other letter case is not treated as a
     * range.
     */
    internal val isBetweenMode: Boolean
        get() = "BETWEEN" == activeFilter?.operator()

    internal val isDateType: Boolean
        get() =
            "date" == activeFilter?.dataType() ||
                "datetime" == this.activeFilter?.dataType()

    /**
     * Despite the name, this gives the operator list for every data type. Plain string columns
     * without an aggregation get IN and NOT_IN, plus the six text-matching operators on cards when
     * the "filter-enhancements" feature is on. Everything else gets the comparison list, and
     * IS_MULTISELECT is offered only when there is no aggregation. Example: a numeric column with
     * SUM gets seven operators ending in BETWEEN. A null data type also falls through to the
     * comparison list.
     */
    internal val validStringOperations: Array<Operation?>
        get() {
            if (activeFilter?.dataType() != null) {
                // If this is a plain text field, by default add the IN/NOT IN operation.
                if (activeFilter?.aggregation() == null && isStringType) {
                    // The text-matching operators need both a card id and the feature flag; a
                    // page-only sheet always gets the two-item list here.
                    return if (cardId != null && FeatureService.isFeatureEnabled("filter-enhancements")) {
                        arrayOf(
                            IN,
                            NOT_IN,
                            STARTS_WITH,
                            NOT_STARTS_WITH,
                            ENDS_WITH,
                            NOT_ENDS_WITH,
                            CONTAINS,
                            NOT_CONTAINS,
                        )
                    } else {
                        arrayOf(IN, NOT_IN)
                    }
                }
            }

            if (activeFilter?.aggregation() == null) {
                return arrayOf(
                    EQUALS,
                    IS_MULTISELECT,
                    NOT_EQUALS,
                    LESS_THAN,
                    LESS_THAN_EQUALS_TO,
                    GREATER_THAN,
                    GREAT_THAN_EQUALS_TO,
                    BETWEEN,
                )
            }

            // An aggregated value is a single computed number, so the multiselect operator is left
            // out of this list.
            return arrayOf(
                EQUALS,
                NOT_EQUALS,
                LESS_THAN,
                LESS_THAN_EQUALS_TO,
                GREATER_THAN,
                GREAT_THAN_EQUALS_TO,
                BETWEEN,
            )
        }

    /**
     * Requires a non-null activeFilter. Example: ["", "x"] gives true because "x" is non-empty,
     * while [""] or an empty array gives false.
     */
    fun hasActiveValue(): Boolean {
        val values = activeFilter!!.values()

        // Check if any non-empty value set.
        if (values != null && values.size != 0) {
            for (number in values) {
                if (!TextUtils.isEmpty(number)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Lets the operator controller ask whether a click is allowed and report an accepted click
     * back to the sheet.
     */
    interface OperatorButtonAdapter {
        fun allowOperatorClick(): Boolean

        fun operatorClicked()
    }

    companion object {
        /**
         * Pattern used by bindSequentialOperation to show datetime values as a plain
         * year-month-day date.
         */
        internal const val DATE_PATTERN_Y_M_D: String = "yyyy-MM-dd"

        /**
         * True for every operator except IN, NOT_IN, EQUALS and IS_MULTISELECT, including null.
         * Callers that must treat a missing operator as a selection operator check for null or
         * empty themselves. Example: "CONTAINS" gives true and "IN" gives false.
         */
        @JvmStatic
        fun isEditableStringType(operator: String?): Boolean = !("IN" == operator) && !("NOT_IN" == operator) && !("EQUALS" == operator) && !("IS_MULTISELECT" == operator)
        /**
         * Fixed list of relative date operations, kept in this order.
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
         * The two operations available for boolean values.
         */
        val validBooleanOperations = arrayOf(
            Operation.TRUE,
            Operation.FALSE,
        )

    }
  /**
   * Does nothing when the operator has not changed. Example: switching from CONTAINS with ["abc"]
   * to IN empties the values, while switching from IN to CONTAINS keeps them. With a null
   * activeFilter nothing is stored, but observers are still notified.
   */
  internal fun updateOperatorAndSendChangedNotification(newOperator: String?) {
    val filter = activeFilter
    val currentOperator = if (filter != null) filter.operator() else null
    if (!TextUtils.equals(newOperator, currentOperator)) {
      if (isEditableStringType(currentOperator) && !isEditableStringType(newOperator)) {
        // clear the values when switching from an editable operator to a selection operator
        filter?.setValues(arrayOf<String>())
      }
      filter?.setOperator(newOperator)
      notifyObserversOfFilterValueChange()
    }
  }

  /**
   * Stores a null aggregation for "no aggregation". Any change is followed by the shared
   * notification, which revalidates the save button.
   */
  internal fun updateAggregationAndSendChangedNotification(aggregation: String?) {
    val filter = activeFilter
    if (!TextUtils.equals(aggregation, filter?.aggregation())) {
      filter?.setAggregation(aggregation)
      notifyObserversOfFilterValueChange()
    }
  }

  /**
   * Returns whether the values changed, so callers can tell whether a notification went out.
   * Arrays.equals compares element by element, so a new array with the same contents, or null
   * replacing null, counts as unchanged.
   */
  internal fun updateValuesAndSendChangedNotification(newValues: Array<String?>?): Boolean {
    val filter = activeFilter
    if (!Arrays.equals(filter?.values(), newValues)) {
      filter?.setValues(newValues)
      notifyObserversOfFilterValueChange()
      return true
    }
    return false
  }

  /**
   * The outside listener runs first. The save icon and Clear All are then refreshed from the
   * updated filter.
   */
  internal fun notifyObserversOfFilterValueChange() {
    val listener = valueChangedListener
    listener?.run()
    enableSaveAs()
    updateClearAll()
  }

  private fun updateClearAll() {
    // Clear All appears only while the value picker is open, the search box is empty and the
    // filter holds a usable value; searching hides it.
    clearAll.visibility =
      if (valueFieldController?.isOnValueSelector() == true && TextUtils.isEmpty(searchQuery) && !isValueEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  /**
   * True until both a column and a data type are known. The operator button, setupValue and
   * setupEndValue all refuse to open while this is true.
   */
  private val isMissingColumnChoice: Boolean
    get() = activeFilter == null || activeFilter?.dataType() == null || activeFilter?.column() == null

  /**
   * Compares against the constant from ColumnFilterTypeAdapter, not against
   * Operation.IS_MULTISELECT.
   */
  private val isMultiSelectOperator: Boolean
    get() = ColumnFilterTypeAdapter.IS_MULTISELECT == activeFilter?.operator()

  /**
   * Any aggregation makes the value numeric; for example COUNT over a string column is edited with
   * number inputs.
   */
  internal val isNumericType: Boolean
    get() = "numeric" == activeFilter?.dataType() || activeFilter?.aggregation() != null

  internal val isStringType: Boolean
    get() = "string" == activeFilter?.dataType()

  /**
   * In between mode fewer than two entries counts as empty; otherwise an explicitly empty array
   * counts as empty. Remaining cases defer to hasActiveValue. Example: between with ["5"] is
   * empty, and between with ["", "7"] is not, because "7" is non-empty.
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

  /**
   * The box is hidden before its text is cleared, and Clear All is hidden with it.
   */
  private fun resetSearch() {
    searchQuery = null
    enableSearch(false)
    searchBox.text = null
  }

  /**
   * Gaining focus expands the sheet to full screen for typing. Losing it hides the keyboard and
   * lets the controller resize the sheet. Both are skipped while ignoreFocusChanges is set.
   */
  private fun searchFocusChanged(focused: Boolean) {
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

  /**
   * userInitiated decides whether the keyboard may appear; the save state is refreshed because
   * opening the value step can change which of save and Next is shown.
   */
  internal fun selectValue(userInitiated: Boolean) {
    valueFieldController?.setupValue(userInitiated)
    enableSaveAs()
  }

  /**
   * From the column list, Next moves to the operator list; from any other step it opens the value
   * picker as a user action.
   */
  private fun nextClicked() {
    if (columnFieldController.isOnColumnSelector()) {
      selectOperator()
    } else {
      selectValue(true)
    }
  }

  /**
   * Fills filterRef's values from columnDataFilter's JSON only when filterRef has none. Example:
   * valuesJson ["a","b"] becomes values a and b; values already present are left alone.
   */
  private fun restoreValuesFromJson(columnDataFilter: ColumnDataFilter?, filterRef: ColumnDataFilterRecord.Adapter?) {
    if ((filterRef == null || filterRef.values() == null || filterRef.values()!!.size == 0)
      && columnDataFilter != null && !TextUtils.isEmpty(columnDataFilter.valuesJson()) && filterRef != null) {
      val gson = DomoApplication.getDefaultGson()
      filterRef.setValues(gson.fromJson(columnDataFilter.valuesJson(), Array<String>::class.java))
    }
  }

  /**
   * Returns at once while validation fails. Otherwise it saves, hides the keyboard and closes the
   * sheet.
   */
  private fun saveFilterClicked() {
    if (!canSaveFilter) {
      return
    }
    saveFilter()
    KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
    if (onCloseListener != null) {
      onCloseListener?.close()
    }
  }

  /**
   * The search box watcher reports only the final text, so each edit reaches textChanged once with
   * the whole string.
   */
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
    // The back button is optional in the layout; when it is missing no close handler is attached.
    view.findViewById<View>(R.id.page_analyzer_back)?.setOnClickListener { closeAnalyzerButtonClicked() }
  }

  /**
   * Prepares values for saving and returns false when a numeric value does not parse, which aborts
   * the save. It runs three steps in order: trim to one value for single-value operators, add
   * times to datetime ranges, and normalize numbers.
   */
  private fun normalizeAndValidateFilterValues(): Boolean {
    val filter = activeFilter
    var values = filter?.values()
    // Example: EQUALS with ["3","5"] keeps only ["3"]; BETWEEN, IN, NOT_IN and IS_MULTISELECT keep
    // every value.
    if (values != null && values.size > 1 && filter?.operator() != null
        && Operation.BETWEEN.toString() != filter.operator()
        && Operation.IN.toString() != filter.operator()
        && Operation.NOT_IN.toString() != filter.operator()
        && Operation.IS_MULTISELECT.toString() != filter.operator()) {
      filter.setValues(arrayOf(values[0]))
      values = filter.values()
    }

    if ("datetime" == filter?.dataType() && Operation.BETWEEN.toString() == filter?.operator() && values != null) {
      // A start value without a colon gets " 00:00:00" and an end value gets " 23:59:59", so the
      // range covers both whole days; values that already contain a time are kept as they are.
      if (values.size != 0 && !values[0].contains(":")) {
        values[0] = values[0] + " " + "00:00:00"
      }
      if (values.size > 1 && !values[1].contains(":")) {
        values[1] = values[1] + " " + "23:59:59"
      }
      filter?.setValues(values)
    }

    // Numbers are rewritten through BigDecimal.toPlainString, so "1e3" is saved as "1000" and "05"
    // as "5".
    if (TextUtils.equals(filter?.dataType(), "numeric")) {
      try {
        if (isBetweenMode && values != null && values.size > 1) {
          val from = BigDecimal(values[0])
          val to = BigDecimal(values[1])
          // Example: between ["10","2"] is stored as ["2","10"], so the lower bound always comes
          // first.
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
        // A value such as "abc" makes BigDecimal throw, and the caller stops without saving.
        return false
      }
    }
    return true
  }

  /**
   * Tries the default year-month-day parse first and falls back to the pattern with hours, minutes
   * and seconds. If both fail, the error is logged and null is returned, so callers must handle a
   * missing date.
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
   * Null, empty or unparsable text gives 0. Example: "12.5" gives 12.5f, and "abc" logs the error
   * and gives 0f.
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

    /**
     * Checks the column name shown on screen, not activeFilter's column. Strings pass with any
     * non-empty value. Numbers need a value NumberUtils accepts, in both slots for between; for
     * example "12.5" passes and "abc" fails. Other types need non-empty values. An empty value
     * passes only when canCreateNoValueFilter allows filters without values.
     */
    private fun validateFields(): Boolean {

        if (TextUtils.isEmpty(columnFieldController.columnName.text)) {
            return false
        }

        if (TextUtils.equals(activeFilter?.dataType(), "string")) {
            if (!hasActiveValue()) {
                return if (canCreateNoValueFilter) {
                    true
                } else false
            }
            return true
        }
        if (TextUtils.equals(activeFilter?.dataType(), "numeric")) {
            if (!isBetweenMode) {
                if (isValueEmpty()) {
                    return if (canCreateNoValueFilter) {
                        true
                    } else false
                }
                // Only the first slot is checked outside between mode; a second value there is
                // trimmed away later by normalizeAndValidateFilterValues.
                return NumberUtils.isCreatable(activeFilter?.values()?.get(0))
            }

            if (isValueEmpty()) {
                return if (canCreateNoValueFilter) {
                    true
                } else false
            }
            // In between mode both values must parse as numbers.
            return NumberUtils.isCreatable(activeFilter?.values()?.get(0)) &&
                NumberUtils.isCreatable(activeFilter?.values()?.get(1))
        }

        if (isValueEmpty()) {
            return if (canCreateNoValueFilter) {
                true
            } else false
        }
        if (!isBetweenMode) {
            return !(activeFilter?.values()?.get(0) == null || activeFilter?.values()?.get(0)?.isEmpty()!!)
        } else {
            if (activeFilter?.values()?.get(0) == null || activeFilter?.values()?.get(0)?.isEmpty()!!) {
                return false
            }

            return !(activeFilter?.values()?.get(1) == null || activeFilter?.values()?.get(1)?.isEmpty()!!)
        }
    }

    /**
     * The other slicer filters and the view state are not used; the data type is derived from the
     * slicer itself and the table name.
     */
    final override fun bindSlicer(
        filter: SlicerRecord.Adapter,
        filters: Array<ColumnFilter>,
        viewState: AnalyzerViewState
    ) {
        bindFilter(filter, JavaAnalyzerUtils.getType(ColumnFilter(filter), uniqueTableName))
    }

    /**
     * Empties the list selection and the filter values, then rebinds with the filter's own data
     * type, so the type stays the same while every controller redraws.
     */
    fun clearAllClicked() {
        val recycler = valueFieldController?.valueRecycler
        if (recycler != null) {
            val adapter = recycler.adapter as ValuesAdapter?
            adapter?.clearSelection()
            updateValuesAndSendChangedNotification(arrayOf())

            bindFilter(activeFilter, activeFilter?.dataType())
        }

    }

    fun onStop() {
        columnFieldController.reset()
    }

    /**
     * Starts a session. A data source builds a new filter and opens the column list; an existing
     * filter is prepared for editing and opens its value picker. With neither, the sheet stays as
     * it was. Focus changes are ignored throughout so the rebuild does not resize the sheet.
     */
    fun initSheetWithDatasourceOrFilter(
        dataSource: PageFilterDataSource?,
        filter: ColumnDataFilter?,
        cardId: String?,
        onCloseListener: AnalyzerSheet.OnCloseListener?,
        viewState: AnalyzerViewState?
    ) {

        if (dataSource == null && filter == null) {
            return
        }

        ignoreFocusChanges = true

        // Moving focus to the container takes it away from the search box and the value inputs
        // before they are rebuilt.
        parentContainer.requestFocus()

        this.onCloseListener = onCloseListener
        this.viewState = viewState

        // activeFilter is null from here on until bindFilter runs, which also decides how
        // getJoinedDataSourceId behaves just below.
        clearPreviousValues()

        title.show()

        if (dataSource != null) {
            // A new filter starts from exactly one data source id, the data source's own.
            dataSourceIds = arrayOf(dataSource.dataId())
            pageId = dataSource.pageId()
            this.cardId = cardId

            title.setText(R.string.page_analyzer_new_filter)
            deleteFilter.hide()

            // The sheet's card id wins; the passed filter's card id is used only when the sheet
            // has none. Because activeFilter is null at this point, getJoinedDataSourceId returns
            // the stored id unchanged.
            val builder = ColumnDataFilterRecord.Adapter.Builder(0)
                .cardId(if (TextUtils.isEmpty(this.cardId) && filter != null) filter.cardId() else this.cardId)
                .pageId(pageId)
                .dataSourceId(getJoinedDataSourceId(false))
                .uniqueId(UUID.randomUUID().toString())

            val newFilter = builder.build()

            // A null type leaves the column unchosen, so only the column step is usable until a
            // column is picked.
            bindFilter(newFilter, null)

            selectColumn()
        } else if (filter != null) {
            dataSourceIds = arrayOf(filter.dataSourceId())
            pageId = filter.pageId()
            this.cardId = cardId
            title.setText(R.string.page_analyzer_edit_filter)
            deleteFilter.visibility = if (allowRemoveFilter) View.VISIBLE else View.GONE
            // The same best column name is used by the page and card type lookups below.
            val colName = AnalyzerUtils.getBestColumnName(filter, false)

            var dataType = filter.dataType()
            // Only page filters with a data source but no stored type look the type up in the
            // page's column table, matching page, data source and column name.
            if (dataType == null && filter.dataSourceId() != null && filter is PageFilter) {

                if (colName != null) {
                    itemView.context.contentResolver.query(PageFilterTableColumn.CONTENT_URI, null, "pageId=? and parentDataSourceId=? and name=?",
                        arrayOf(pageId, dataSourceIds?.get(0), colName), null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // Only the first matching row counts; use closes the cursor whether or
                            // not a row was found.
                            dataType = TableUtils.normalizeType(PageFilterTableColumnRecord.wrapCursor(cursor).type())
                        }
                    }
                }
            }

            // A card column's type comes from the card's table when the page lookup gave nothing.
            if (dataType == null && this.cardId != null && !TextUtils.isEmpty(uniqueTableName)) {
                val columnDto = ModelUtils.getTableColumn(uniqueTableName,colName)
                if (columnDto != null) {
                    dataType = TableUtils.normalizeType(columnDto.type())
                }
            }

            val filterToModify = ColumnDataFilterRecord.Adapter.copy(filter)

            // Filters stored with only their JSON form get their value array back before binding.
            restoreValuesFromJson(filter, filterToModify)

            // When neither lookup found a type, it is derived from the filter and the table name.
            bindFilter(filterToModify, dataType ?: JavaAnalyzerUtils.getType(ColumnFilter(filterToModify), uniqueTableName))

            // Opens the value step without showing the keyboard.
            selectValue(false)

            // Slicers cannot be deleted from this sheet, whatever setAllowRemove was given.
            if (filter.isSlicer() == true) {
                deleteFilter.hide()
            }
        }

        ignoreFocusChanges = false
    }

    /**
     * Fills in routing fields, then saves through the sheet controller when the values allow it.
     * Nothing is saved when there is no active filter or no column, when between mode has fewer
     * than two values, when number normalization fails, or when values are missing and missing
     * values are not allowed.
     */
    fun saveFilter() {
        if (activeFilter != null) {
            // A single "all" id is stored as it is; anything else goes through
            // getJoinedDataSourceId without the 3-id limit.
            if (dataSourceIds != null && dataSourceIds!!.size == 1 && "all" == dataSourceIds!![0]) {
                activeFilter?.setDataSourceId("all")
            } else {
                activeFilter?.setDataSourceId(getJoinedDataSourceId(false))
            }
            // A card filter is stored with a null page id; only a filter without any card id keeps
            // the sheet's page id.
            val cardId = if (!cardId.isNullOrEmpty()) cardId else activeFilter?.cardId()

            if (!cardId.isNullOrEmpty()) {
                activeFilter?.setPageId(null)
            } else {
                activeFilter?.setPageId(pageId)
            }
            activeFilter?.setCardId(cardId)

            // Seconds since the epoch, stored as an Int.
            activeFilter?.setLastModified((System.currentTimeMillis() / 1000).toInt())

            if (activeFilter?.column() == null) {
                return
            }

            // A new page filter gets the next sort order after the page's current maximum; an
            // existing sort order is kept.
            if (pageId != null) {
                if (activeFilter?.sortOrder() == null) {
                    val maxFilterSortOrder = JavaAnalyzerUtils.getMaxFilterSortOrder(pageId)
                    activeFilter?.setSortOrder(maxFilterSortOrder + 1)
                }
            }
            // warning marks an incomplete range, and neither save branch runs while it is set.
            var warning = false

            // In between mode both bounds are needed
            if (isBetweenMode) {
                if ((activeFilter?.values()?.size ?: 0) < 2) {
                    warning = true
                }
            }

            // This branch handles filters with at least one value; the else branch handles empty
            // or missing values, which covers slicers and no-value filters.
            if (!activeFilter?.values().isNullOrEmpty() && !warning) {
                if (activeFilter?.values() == null) {
                    activeFilter?.setValues(arrayOf())
                }

                var isIn = false
                // A missing operator and EQUALS are treated alike. For a string column without an
                // aggregation they become IN; example: ["x"] with EQUALS is saved as IN ["x"].
                if (activeFilter?.operator() == null || Operation.EQUALS.toString() == activeFilter?.operator()) {
                    isIn = true
                }

                // Default to Operator.IN for strings
                if (isIn && isStringType && activeFilter?.aggregation() == null) {
                    activeFilter?.setOperator(Operation.IN.toString())
                }

                if (!normalizeAndValidateFilterValues()) {
                    return
                }

                // Non-string filters that still have no operator are saved with EQUALS.
                if (activeFilter?.operator() == null) {
                    activeFilter?.setOperator(Operation.EQUALS.toString())
                }

                // The JSON copy is written from the normalized values, so both forms agree when
                // the filter is saved.
                activeFilter?.setValuesJson(DomoApplication.getDefaultGson().toJson(activeFilter?.values()))

                (sheetController).saveFilter(activeFilter)
            } else {
                // Empty values are allowed only for slicers and for users who may create filters
                // without values.
                if (activeFilter?.isSlicer() != true && !canCreateNoValueFilter) {
                    return
                }

                // A missing value array is stored as an empty one along with its JSON, so the
                // saved filter always carries a values field.
                if (!warning) {
                    if (activeFilter?.values() == null) {
                        activeFilter?.setValues(arrayOf())
                        activeFilter?.setValuesJson(DomoApplication.getDefaultGson().toJson(activeFilter?.values()))
                    }
                    // The type is set to the data type, so the two fields agree in the saved
                    // filter.
                    activeFilter?.setDataType(activeFilter?.dataType())
                    activeFilter?.setType(activeFilter?.dataType())

                    sheetController.saveFilter(activeFilter)
                }
            }
        }
    }

    /**
     * Also hides or shows the delete button right away; initSheetWithDatasourceOrFilter applies
     * the flag again when editing.
     */
    fun setAllowRemove(allowRemove: Boolean) {
        allowRemoveFilter = allowRemove
        deleteFilter.visibility = if (allowRemoveFilter) View.VISIBLE else View.GONE
    }

    /**
     * Returns the sheet so calls can be chained.
     */
    fun setOnCloseListener(onCloseListener: AnalyzerSheet.OnCloseListener?): AnalyzerNewEditFilterSheet {
        this.onCloseListener = onCloseListener
        return this
    }

    fun setUniqueTableName(tableName: String?) {
        uniqueTableName = tableName
    }
    fun setValueChangedListener(valueChangedListener: Runnable?) {
        this.valueChangedListener = valueChangedListener
    }

    /**
     * Stores the query and refreshes Clear All. While value requests exist, each one is re-queued
     * with the query. Otherwise, while the column list is open, the column list is filtered
     * instead. Nothing is searched without an active filter.
     */
    fun textChanged(newText: CharSequence) {
        searchQuery = newText.toString()
        updateClearAll()
        if (activeFilter != null) {
            // With several requesters the results are merged into one list, so the list is emptied
            // first to stop old matches staying in the merge.
            if (currentValueRequesters.isNotEmpty() && valueFieldController?.isOnValueSelector() != null) {
                //Clear the values if multiple values are being displayed
                if (currentValueRequesters.size > 1) {
                    valueFieldController?.clearValuesList()
                }
                for (requester in currentValueRequesters) {
                    requester.queueRequest(searchQuery)
                }
            } else if (columnFieldController.isOnColumnSelector()) {
                columnFieldController.setupColumnRecycler(searchQuery)
            }
        }
    }

    /**
     * Base type for the four controllers. Every controller must implement reset and
     * adjustForBetween, even when there is nothing to do.
     */
    abstract class FilterController(itemView: View) {
        val itemView: View = itemView

        abstract fun reset()
        abstract fun adjustForBetween(isBetween: Boolean)
    }

    /**
     * Shows the aggregation icon and toggles a list of aggregations for the current data type. The
     * choice is stored on activeFilter, and the icon is tinted while an aggregation is set.
     */
    inner class AggregationController(itemView: View) : FilterController(itemView) {
        private var aggregationContainer: ViewGroup = itemView.findViewById(R.id.aggregationIconContainer)
        private var aggregationIcon: ImageView? = itemView.findViewById(R.id.aggregationIcon)
        private var aggregationSelectedIndicator: View = itemView.findViewById(R.id.aggregationIconSelectedIndicator)
        var aggregationRecycler: RecyclerView = itemView.findViewById(R.id.aggregationRecycler)

        /**
         * A tap on the icon hides an open list. Otherwise it hides the keyboard, closes every
         * other picker and builds the list again from the current data type.
         */
        init {
            aggregationContainer.show()
            aggregationRecycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            setIconColor()
            aggregationContainer.setOnClickListener {
                if (aggregationRecycler.visibility == View.VISIBLE) {
                    aggregationRecycler.hide()
                } else {
                    // If the keyboard is open, turn it off
                    KeyboardUtils.hideSoftKeyboard(this.itemView.activityOrNull())

                    clearAllStates()

                    setupAggregationRecycler(itemView)
                }
            }
        }

        /**
         * The list is faded in before the data type is checked, so with no data type it is shown
         * with no adapter change. Strings and dates get only no aggregation and COUNT; every other
         * type gets eight choices.
         */
        private fun setupAggregationRecycler(itemView: View) {
            aggregationRecycler.animate()
                .alpha(1F)
                .withStartAction { aggregationRecycler.show() }

            val aggregations: Array<Aggregation>
            if (activeFilter?.dataType() == null) {
                return
            } else if (isStringType || isDateType) {
                aggregations = arrayOf(
                        Aggregation.NO_AGGREGATION,
                        Aggregation.COUNT
                )
            } else {
                aggregations = arrayOf(
                        Aggregation.NO_AGGREGATION,
                        Aggregation.SUM,
                        Aggregation.MIN,
                        Aggregation.MAX,
                        Aggregation.AVG,
                        Aggregation.COUNT,
                        Aggregation.MEDIAN,
                        Aggregation.STDDEV
                )
            }
            aggregationRecycler.adapter = object : RecyclerView.Adapter<AggregationPickerViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AggregationPickerViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aggregation_picker_item, parent, false)
                    // The picked aggregation is stored on the filter, then the list closes and the
                    // icon tint is re-read from activeFilter.
                    return AggregationPickerViewHolder(view, Action1<Aggregation> {
                        // NO_AGGREGATION is stored as null, which isNumericType and the operator
                        // list read as "no aggregation".
                        updateAggregationAndSendChangedNotification(
                            if (it == Aggregation.NO_AGGREGATION) null else it.constantName
                        )
                        hide()
                        setIconColor()
                    })
                }

                override fun onBindViewHolder(holder: AggregationPickerViewHolder, position: Int) {
                    holder.bind(aggregations[position])
                }

                override fun getItemCount(): Int = aggregations.size
            }
        }

        /**
         * Slicers hide the aggregation control; a null slicer flag counts as not a slicer.
         */
        fun bindAggregation(activeFilter: ColumnDataFilter) {
            val hideAggregationControl = activeFilter.isSlicer() ?: false
            if (!hideAggregationControl) {
                aggregationContainer.show()
                setIconColor()
            } else {
                aggregationContainer.hide()
            }
        }

        override fun reset() {
            aggregationIcon?.imageTintList = itemView.context.getColorStateList(R.color.icon)
        }

        override fun adjustForBetween(isBetween: Boolean) {
        }

        /**
         * The icon is brand colored only while the active filter has an aggregation.
         */
        fun setIconColor() {
            aggregationIcon?.imageTintList = if (activeFilter != null) {
                if (activeFilter?.aggregation() != null) {
                    itemView.context.getColorStateList(R.color.brandVivid)
                } else {
                    itemView.context.getColorStateList(R.color.icon)
                }
            } else {
                itemView.context.getColorStateList(R.color.icon)
            }
        }

        fun hide() {
            aggregationRecycler.hide()
        }
    }

    /**
     * Marks the current aggregation with a checkmark, and marks NO_AGGREGATION when the filter has
     * none; a tap passes the row's aggregation to the callback.
     */
    inner class AggregationPickerViewHolder(itemView: View, private val aggregationClickedCallback: Action1<Aggregation>?) : RecyclerView.ViewHolder(itemView) {
        private var aggregationName: TextView = itemView.findViewById(R.id.aggregationName)
        private var aggregationContainer: ViewGroup = itemView.findViewById(R.id.aggregationContainer)
        private var aggregationCheckmark: ImageView = itemView.findViewById(R.id.aggregationCheckmark)

        fun bind(aggregation: Aggregation) {
            aggregationName.setText(aggregation.stringResourceId)
            if (activeFilter?.aggregation() != null && activeFilter?.aggregation().equals(aggregation.constantName)) {
                aggregationCheckmark.show()
            } else if (activeFilter?.aggregation() == null && Aggregation.NO_AGGREGATION == aggregation) {
                aggregationCheckmark.show()
            } else {
                aggregationCheckmark.hide()
            }

            aggregationContainer.setOnClickListener {
                aggregationClickedCallback?.run(aggregation)
            }
        }
    }

    /**
     * Shows the chosen column's name and a searchable list of columns. Pages use a grouped adapter
     * built over the page's data sets; cards read columns from the card's table, waiting for them
     * to load when the table is still empty.
     */
    inner class ColumnFieldController(itemView: View) : FilterController(itemView) {

        lateinit var columnNamesRecycler: RecyclerView
        lateinit var loadingImageView: GifImageView
        lateinit var columnName: TextView
        //Container / Indicator
        private lateinit var parentContainer: ViewGroup
        private lateinit var columnSelectedIndicator: View
        //Input Controls
        private lateinit var valueInput1: DomoEditText
        private lateinit var valueInput2: DomoEditText
        //Handlers / Listener
        private var contentObserver: ContentObserver? = null

        /**
         * The column container is hidden entirely when the column is locked.
         */
        init {
            bindUIControls(itemView)
            parentContainer.setOnClickListener { columnContainerClicked() }
            columnNamesRecycler.layoutManager = LinearLayoutManager(itemView.context,RecyclerView.VERTICAL,false)
            parentContainer.visibility = if(lockColumn) View.GONE else View.VISIBLE
            loadingImageView.hide()
        }

        private fun bindUIControls(itemView: View) {
            parentContainer = itemView.findViewById<ViewGroup>(R.id.page_analyzer_filter_column_container)
            columnNamesRecycler = itemView.findViewById<RecyclerView>(R.id.type_recycler)
            columnName = itemView.findViewById<TextView>(R.id.page_analyzer_filter_column_name)
            columnSelectedIndicator = itemView.findViewById<View>(R.id.page_analyzer_filter_type_selected_indicator)
            loadingImageView = itemView.findViewById<GifImageView>(R.id.card_loading)
            valueInput1 = itemView.findViewById<DomoEditText>(R.id.page_analyzer_filter_value_input)
            valueInput2 = itemView.findViewById<DomoEditText>(R.id.page_analyzer_filter_value_input2)
        }

        /**
         * Does nothing when the column is locked. Otherwise it opens the column list with the
         * search box shown and takes focus from both value inputs so their keyboards close.
         */
        fun columnContainerClicked() {

            if (lockColumn) return

            KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
            clearAllStates()
            columnSelectedIndicator.show()
            enableSearch(true)
            columnFieldController.setupColumnRecycler(null)
            valueInput1.clearFocus()
            valueInput2.clearFocus()
        }

        override fun adjustForBetween(isBetween: Boolean) {
            // No-op for the column field
        }

        /**
         * The cursor is released before the adapter is detached, then the shown name is cleared.
         */
        override fun reset() {
            (columnNamesRecycler.adapter as CursorRecyclerViewAdapter<*>?)?.changeCursor(null)
            columnNamesRecycler.adapter = null
            columnName.text = null
        }

        fun hide() {
            columnSelectedIndicator.hide()
            columnNamesRecycler.hide()
        }

        /**
         * The selected indicator doubles as the "column list is open" flag used by enableSaveAs,
         * nextClicked and textChanged.
         */
        fun isOnColumnSelector(): Boolean {
            return columnSelectedIndicator.visibility == View.VISIBLE
        }

        /**
         * Requires a non-null filter.
         */
        fun bindColumnName(filter: ColumnDataFilter?) {
            val displayName = AnalyzerUtils.getDisplayName(filter!!)
            columnName.text = displayName
        }

        /**
         * Pages reuse an existing grouped adapter and only apply the search. The first call builds
         * the adapter, wires the selection callback and scrolls to the current column. Cards load
         * the column cursor instead and show a loading image meanwhile.
         */
        fun setupColumnRecycler(searchQuery: String?) {

            columnNamesRecycler.show()

            if (pageId != null) {

                val adapter = columnNamesRecycler.adapter as GroupedColumnByDatasetAdapter?
                    loadingImageView.hide()

                if(adapter != null) {
                    adapter.applySearch(searchQuery)
                }else{

                    // Built once per adapter; later calls with the same adapter only change the
                    // search.
                    val cardColumnAdapter = GroupedColumnByDatasetAdapter(pageId, activeFilter)

                    // A null selection clears the column, rebinds with a null type so the other
                    // steps block, refreshes the list and drops the data source ids. A real
                    // selection copies column, name and calculation flag, resets the operator to
                    // EQUALS and clears values before rebinding with the picked type.
                    cardColumnAdapter.setOnDrillFilterSelectedCallback { filter, filterType ->
                        if (filter == null) {
                            activeFilter?.setColumn(null)
                            bindFilter(activeFilter, null)
                            notifyObserversOfFilterValueChange()
                            columnFieldController.setupColumnRecycler(this@AnalyzerNewEditFilterSheet.searchQuery)
                            dataSourceIds = null
                            return@setOnDrillFilterSelectedCallback
                        }

                        activeFilter?.setColumn(filter.column())
                        activeFilter?.setName(filter.name())
                        activeFilter?.setIsCalculation(filter.isCalculation())

                        // Calculated fields keep their id and are addressed by name
                        if (filter.isCalculation() != null && filter.isCalculation()!!) {
                            // An existing calculated field id is kept; otherwise the picked column
                            // id is stored as the calculated field id before the column is
                            // replaced by the name.
                            if (activeFilter?.calculatedFieldId().isNullOrEmpty()) {
                                activeFilter?.setCalculatedFieldId(filter.column())
                            }
                            activeFilter?.setColumn(filter.name())
                        }

                        activeFilter?.setOperator("EQUALS")
                        activeFilter?.setValues(null)
                        activeFilter?.setValuesJson(null)

                        // The data source ids come from the picked column's comma-separated list.
                        // Example: "a,b," becomes [a,b], because trailing empty parts are dropped.
                        dataSourceIds = filter.dataSourceId()!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        bindFilter(activeFilter, filterType)
                        notifyObserversOfFilterValueChange()
                        columnFieldController.setupColumnRecycler(this@AnalyzerNewEditFilterSheet.searchQuery)
                    }
                    columnNamesRecycler.adapter = cardColumnAdapter

                    // Scrolls to the current column only when the filter has both a column name
                    // and a data type (the type is held in datasetId).
                    if(activeFilter != null) {

                        val columnName = activeFilter?.column()
                        val datasetId = activeFilter?.dataType()

                        if(!TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(datasetId)) {

                            // The position is looked up after 100 ms on the main thread, giving
                            // the new adapter time to fill; a position of 0 or below leaves the
                            // list where it is.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                val scrollToIndex = cardColumnAdapter.getItemPosition(columnName, datasetId)

                                if (scrollToIndex > 0) {
                                    val linearLayoutManager = columnNamesRecycler.layoutManager as LinearLayoutManager?
                                    linearLayoutManager?.scrollToPosition(scrollToIndex)
                                }
                            }, 100)
                        }
                    }
                }

            } else {
                loadingImageView.show()
                // Results arrive through ColumnLoadedCallback, which is given this controller and
                // the sheet.
                getColumnDataForCard(searchQuery, ColumnLoadedCallback(this, this@AnalyzerNewEditFilterSheet))
            }
        }

        /**
         * When the card table has rows, the cursor goes straight to the callback, which takes over
         * closing it. When it is empty, the callback first gets null, the empty cursor is closed,
         * and an observer on the table's URI waits while the card service loads the column names.
         * The first non-empty requery is handed over and the observer unregisters itself.
         */
        private fun getColumnDataForCard(searchQuery: String?, columnLoadedCallback: Action1<Cursor?>) {

            val resolver = itemView.context.contentResolver!!
            val cursor = this.getColumnsCursor(searchQuery, resolver)

            if (cursor == null || cursor.count == 0) {

                columnLoadedCallback.run(null)
                cursor?.close()

                // Unregisters the observer from an earlier lookup, so two loads cannot both
                // deliver cursors.
                contentObserver?.let { resolver.unregisterContentObserver(it) }
                val uiThreadHandler = Handler(Looper.getMainLooper())
                // Waits for the column names to arrive, then hands them to the callback
                contentObserver = object : ContentObserver(uiThreadHandler) {
                    // Each change requeries with the search text captured at the time of the
                    // request; an empty result is closed and the observer keeps waiting.
                    override fun onChange(selfChange: Boolean) {
                        val updatedCursor = getColumnsCursor(searchQuery, resolver)
                        if (updatedCursor != null && updatedCursor.count != 0) {
                            resolver.unregisterContentObserver(this)
                            columnLoadedCallback.run(updatedCursor)
                        } else {
                            updatedCursor?.close()
                        }
                    }
                }
                // The observer listens to the card's table URI and its descendants.
                val changes = Uri.withAppendedPath(DynamicTable.CONTENT_URI, uniqueTableName)
                resolver.registerContentObserver(changes, true, contentObserver!!)

                // Requires a card id and a table name; the load fills the table that the observer
                // watches.
                val cardService = DomoApplication.getApplicationComponent().cardService
                cardService.loadTableColumnNames(cardId!!, uniqueTableName!!, true)

            } else {
                columnLoadedCallback.run(cursor)
            }
        }

        /**
         * Rows are sorted by type and then by name without regard to case; the selection comes
         * from the search text and the table name.
         */
        internal fun getColumnsCursor(searchQuery: String?, resolver: ContentResolver): Cursor? {

            val selectionBuilder = FilterColumnSelectionBuilder(searchQuery, uniqueTableName, null).invoke()
            return resolver.query(TableColumn.CONTENT_URI, null, selectionBuilder.selection, selectionBuilder.selectionArgs, "type,name COLLATE NOCASE")

        }
    }

    private var onOperatorClick: (() -> Unit)? = null
    /**
     * Run when DONE is pressed in a value input or the aggregation area is tapped; while it is
     * null, those actions do nothing.
     */
    private var onValueFieldClick: (() -> Unit)? = null

    /**
     * Picks the value editor by data type. Strings and multiselect without aggregation get a
     * selectable value list with search, or a text input for editable operators. Dates get a
     * calendar, and numbers or any aggregated value get number inputs with optional seek bars and
     * min/max/average figures. Typed text becomes the filter's values through inputTextChanged.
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


        /**
         * Raised while values are written into the inputs; inputTextChanged ignores the watcher
         * only when showSeekbarWithValues is also set.
         */
        var ignoreTextChanges = false
        /**
         * Raised while code moves the seek bar thumbs, so the seek bar listeners do not write
         * those positions back into the inputs.
         */
        private var ignoreSeekBarChanges = false

        /** The column's smallest and largest values, from the last min/max/average reply. */
        var allMin: String? = null
        var allMax: String? = null

        /** Told the column's average when the min/max/average reply comes (loadAggregatedTotal). */
        var aggregatedTotalListener: Action1<Double>? = null

        /**
         * Replaced each time setupStringsRecycler runs; the select-all button and search substring
         * act on the current one.
         */
        private var valuesAdapter: ValuesAdapter? = null

        init {
            bindUIControls(itemView)
            valueRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            setupListeners()
        }

        private fun setupListeners() {
            aggregationContainer.setOnClickListener {
                onValueFieldClick?.invoke()
            }
            // Clearing dates resets the calendar, hides this button and the first value box and
            // empties the first input, whose watcher then clears the filter values.
            clearDateValuesButton.setOnClickListener {
                calendarView.clearDate()
                clearDateValuesButton.hide()
                firstValueContainer.setBackgroundResource(R.drawable.filter_value_input)
                firstValueContainer.hide()
                filterValueInput.setText("")
            }

            // Touching either input marks the aggregation area as active; returning false lets the
            // touch continue to the input.
            filterValueInput.setOnTouchListener { _, _ -> aggregationSelectedIndicator.show(); false }
            filterValueInput2.setOnTouchListener { _, _ ->
                aggregationSelectedIndicator.show(); false
            }

            filterValueInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The callback is deferred with post. Returning false leaves the DONE
                    // action unconsumed, so the editor's default handling still runs.
                    v.post {
                        onValueFieldClick?.invoke()
                    }
                    return@OnEditorActionListener false
                }
                return@OnEditorActionListener false
            })

            filterValueInput2.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.post {
                        onValueFieldClick?.invoke()
                    }
                    return@OnEditorActionListener false
                }
                return@OnEditorActionListener false
            })
            
            // One watcher serves both inputs, because inputTextChanged always reads both fields to
            // build the value array.
            val valueTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    inputTextChanged()
                }
            }
            filterValueInput.addTextChangedListener(valueTextWatcher)
            filterValueInput2.addTextChangedListener(valueTextWatcher)

            addSeekbarListeners()
            setupSelectAllValuesButton()
        }

        /**
         * Selects every loaded value in the current list adapter; it does nothing until a list
         * adapter exists.
         */
        private fun setupSelectAllValuesButton() {
            val selectAllValuesButton = itemView.findViewById<LinearLayout>(R.id.select_all_values_button)
            selectAllValuesButton.setOnClickListener {
                valuesAdapter?.selectAll()
            }
        }

        private fun addSeekbarListeners() {
            seekbar.setSeekbarDragListener(ValueSeekbarDragListener(this))
            // Both the moving and the final position go through the same clamping writer, unless
            // code is moving the thumb itself.
            seekbar.setOnSeekbarChangeListener { if (!ignoreSeekBarChanges) updateFilterValueInput(it!!) }
            seekbar.setOnSeekbarFinalValueListener { if (!ignoreSeekBarChanges) updateFilterValueInput(it!!) }

            rangeSeekbar.setSeekbarDragListener(ValueRangeSeekbarDragListener(this))
            // The range bar fills both inputs from its two thumbs, each clamped to the known
            // column bounds.
            rangeSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
                if (!ignoreSeekBarChanges) updateFilterValueInputs(minValue, maxValue)
            }
            rangeSeekbar.setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
                if (!ignoreSeekBarChanges) updateFilterValueInputs(minValue, maxValue)
            }
        }

        override fun adjustForBetween(isBetween: Boolean) {
        }


        /**
         * Clearing the inputs fires their watchers; the calendar is reset by clicking its cancel
         * button.
         */
        override fun reset() {
            filterValueInput.setText("")
            filterValueInput2.setText("")
            calendarView.cancelButton.callOnClick()
        }

        /**
         * Needs an active filter with a column and at least one value. Datetime values are read
         * with hours, minutes and seconds and shown as a plain date; a value that gives 0 ms or
         * less leaves its input untouched. Other types are copied as text.
         */
        private fun bindSequentialOperation() {
            val adapter = activeFilter ?: return

            adapter.column() ?: return
            val fieldType = adapter.dataType()
            val value1 = adapter.values()?.getOrNull(0)
            val value2 = adapter.values()?.getOrNull(1)

            if (value1 == null && value2 == null) return

            if (fieldType == TableColumn.TYPE_DATETIME) {
                val milli1 = if (value1 != null) DateFormatUtils.getLongFromDateTimeWithPattern(value1, "yyyy-MM-dd HH:mm:ss") else 0L
                val milli2 = if (value2 != null) DateFormatUtils.getLongFromDateTimeWithPattern(value2, "yyyy-MM-dd HH:mm:ss") else 0L

                if (milli1 > 0) {
                    filterValueInput.setText(DateTime(milli1).toString(DATE_PATTERN_Y_M_D))
                    filterValueInput.compoundDrawablePadding = itemView.context.resources.getDimensionPixelSize(R.dimen.default_padding_half)
                    // The date input's first compound drawable is tinted, so the input must carry
                    // a start drawable.
                    filterValueInput.compoundDrawables[0].setTint(itemView.context.getColor(R.color.text))
                }

                if (milli2 > 0) {
                    filterValueInput2.setText(DateTime(milli2).toString(DATE_PATTERN_Y_M_D))
                    filterValueInput2.compoundDrawablePadding = itemView.context.resources.getDimensionPixelSize(R.dimen.default_padding_half)
                    filterValueInput2.compoundDrawables[0].setTint(itemView.context.getColor(R.color.text))
                }
            }
            else {
                filterValueInput.setText(value1)
                filterValueInput2.setText(value2)
            }
        }

        /**
         * Existing filter values are marked as selected in the list; with no values but a chosen
         * column, every value is selected.
         */
        private fun autoPopulateListFilterValue() {
            val adapter = activeFilter ?: return

            calendarView.hide()
            clearDateValuesButton.hide()

            val filterValues = adapter.values()
            if (filterValues != null && filterValues.isNotEmpty()) {
                valuesAdapter?.setSelectedValues(filterValues.filterNotNull())?.selectSelecteds()
            } else {
                adapter.column()?.let {
                    valuesAdapter?.selectAll()
                }
            }
        }

        /**
         * Fills the inputs from the filter and then opens the calendar on the first value; it does
         * nothing without an active filter.
         */
        private fun autoPopulateDateRangeOperations() {
            val adapter = activeFilter ?: return
            bindSequentialOperation()
            setupCalendar(true)
        }

        /**
         * Non-finite averages are ignored. The average text view ends up holding the formatted
         * average, the average label goes to avgLabel, the seek bar's minimum label shows the
         * filter's first value, and the min and max labels show allMin and allMax.
         */
        fun handleKnownFilterAdded(addedTo : AnalyzerFilterListener) {
            noValuesMessage.hide()
            setupValuesRecycler(false, false)
            loadAggregatedTotal(object : Action1<Double> {
                override fun run(value: Double) {
                    if (value.isFinite()) {
                        avgValueTextView.text = getAverageLabel(activeFilter)
                        avgValueTextView.text = Utils.formatNumber(value, Config.defaultNumberFormatting)
                        avgLabel?.text = getAverageLabel(activeFilter)

                        if (!TextUtils.isEmpty(activeFilter?.values()?.firstOrNull())) {
                            setMinMaxSeekBarLabels(Utils.formatNumber(activeFilter?.values()?.firstOrNull()?.toDouble(), Config.defaultNumberFormatting))
                        }
                        if (!TextUtils.isEmpty(allMin)) {
                            setMinMaxValueLabels(Utils.formatNumber(allMin?.toDouble(), Config.defaultNumberFormatting), Utils.formatNumber(allMax?.toDouble(), Config.defaultNumberFormatting))
                        }
                    }
                }
            })
            setupValue(false)
        }

        /**
         * Loads the quick filter adapter's values into the list and then requests the average. The
         * seek bar's minimum label uses the quick filter's minimum instead of the filter's first
         * value.
         */
        fun handleQuickFilterAdded(adapter : ColumnQuickFilterAdapterOld) {
            noValuesMessage.hide()
            valuesAdapter?.setValues(adapter.values)
            loadAggregatedTotal(object : Action1<Double> {
                override fun run(value: Double) {
                    if (value.isFinite()) {
                        avgValueTextView.text = getAverageLabel(activeFilter)
                        avgValueTextView.text = Utils.formatNumber(value, Config.defaultNumberFormatting)
                        avgLabel?.text = getAverageLabel(activeFilter)

                        if (!TextUtils.isEmpty(adapter?.minimum)) {
                            setMinMaxSeekBarLabels(Utils.formatNumber(adapter?.minimum?.toDouble(), Config.defaultNumberFormatting))
                        }
                        if (!TextUtils.isEmpty(allMin)) {
                            setMinMaxValueLabels(Utils.formatNumber(allMin?.toDouble(), Config.defaultNumberFormatting), Utils.formatNumber(allMax?.toDouble(), Config.defaultNumberFormatting))
                        }
                    }
                }
            })
            setupValue(false)

        }
        /**
         * Shows each date slot as a localized date, or a "select value" placeholder in the lighter
         * color when that slot is missing. Example: values with one entry fill the first slot and
         * leave the second as a placeholder.
         */
        private fun bindDateValue(filter: ColumnDataFilter?) {
            val values = filter?.values()
            val context = context ?: return
            ignoreTextChanges = true
            if (values == null || values.size == 0 || values[0] == null) {
                filterValueReadOnly.setText(R.string.select_value)
                filterValueReadOnly.setTextColor(context.getColor(R.color.text2))
            } else {
                filterValueReadOnly.text =
                    DateFormatUtils.localizedDateFromRangeDate(values[0], 3)
                filterValueReadOnly.setTextColor(context.getColor(R.color.text3))
            }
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
         * updateText false keeps the text the user is typing and only repositions the seek bars.
         * The seek bar positions are applied when each bar becomes visible, and each callback then
         * removes itself so it runs once.
         */
        private fun bindNumericValue(
            filter: ColumnDataFilter?,
            updateText: Boolean,
        ) {
            filterValueInput.show()

            if (isBetweenMode) {
                filterValueInput2.show()
            }

            ignoreTextChanges = true
            val values = filter?.values()
            if (values == null || values.size == 0) {
                if (updateText) filterValueInput.text = null
            } else {
                if (updateText) {
                    filterValueInput.setText(filter!!.values()[0])
                }
            }
            // Applies the single value to the seek bar once it becomes visible
            seekbar.setOnVisibleCallback {
                // A value equal to the bar's minimum is applied as a start of 0; a missing value
                // also starts at 0.
                ignoreSeekBarChanges = true
                val startValues = filter?.values()
                if (startValues != null && startValues.size != 0) {
                    val value = parseFloatValue(filter!!.values()[0])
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
                seekbar.setOnVisibleCallback(null)
            }

            if (filter?.values() == null || filter.values().size <= 1) {
                if (updateText) filterValueInput2.text = null
            } else {
                if (updateText) filterValueInput2.setText(filter.values()[1])
            }
            // Applies the value range to the range seek bar once it becomes visible
            rangeSeekbar.setOnVisibleCallback {
                // The range bar is only positioned when two values exist; the upper value also
                // becomes the single bar's maximum and sets the step size.
                if (filter?.values() != null && filter.values().size > 1) {
                    val minStart = parseFloatValue(filter.values()[0])
                    val maxStart = parseFloatValue(filter.values()[1])
                    seekbar.setDataType(3)
                    rangeSeekbar.setDataType(3)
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

        /**
         * Operators that select from a list show a read-only summary of the values, formatted to
         * fit the field. The width falls back to the maximum filter length before layout, when the
         * measured width is still 0. Editable operators show a placeholder when empty, or else the
         * first value in the text input.
         */
        private fun bindStringValue(filter: ColumnDataFilter?) {
            val context = context ?: return
            var measuredWidth: Int
            val maxWidth: Float
            ignoreTextChanges = true
            val operator = activeFilter?.operator()
            // A null or empty operator is treated as a selection operator here, unlike
            // isEditableStringType on its own.
            if (operator == null || operator.length == 0 ||
                !isEditableStringType(activeFilter?.operator())
            ) {
                filterValueReadOnly.show()
                measuredWidth = filterValueReadOnly.measuredWidth
                maxWidth = itemView.resources.getDimension(R.dimen.max_filter_length)
                if (measuredWidth <= 0 || measuredWidth > maxWidth) {
                    measuredWidth = maxWidth.toInt()
                }
                val values = filter?.values()
                val value =
                    ValueListFormatter.formatList(values, null, filterValueReadOnly, measuredWidth)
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
            filterValueInput2.text = null
            if (filter?.values() == null || filter.values().size == 0) {
                filterValueReadOnly.show()
                filterValueReadOnly.setTextColor(context.getColor(R.color.text2))
                filterValueReadOnly.setText(R.string.enter_value)
                ignoreTextChanges = false
                return
            }
            filterValueInput.show()
            filterValueInput.setText(filter!!.values()[0])
            ignoreTextChanges = false
        }

        private fun bindUIControls(itemView: View) {
            valueRecycler = itemView.findViewById<View>(R.id.value_recycler) as RecyclerView
            calendarView = itemView.findViewById<View>(R.id.calendar_selector) as SublimePicker
            seekbar =
                itemView.findViewById<View>(R.id.value_seekbar) as com.selsavan.taka.views.Seekbar
            rangeSeekbar = itemView.findViewById<View>(R.id.value_range_seekbar) as RangeSeekbar
            filterValueInput =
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
        /**
         * All color and string lookups in this controller use the item view's context.
         */
        private val context: Context
            get() = itemView.context

        /**
         * Clears the filter values, reopens the value step as a user action, and shows the
         * calendar with the first field focused.
         */
        private fun clearDateValuesClicked() {
            clearAllClicked()
            setupValue(true)
            filterValueReadOnly.requestFocus()
            calendarView.show()
        }

        /**
         * Only the latest listener is kept, so a reply that arrives after a newer call reaches the
         * newer listener.
         */
        private fun loadAggregatedTotal(onTotal: Action1<Double>) {
            aggregatedTotalListener = onTotal
            requestMinMaxAverages()
        }

        /**
         * Always returns the plain "average" string; the filter argument is not read.
         */
        private fun getAverageLabel(filter: ColumnDataFilter?): String = itemView.context.getString(R.string.average)

        private fun setMinMaxSeekBarLabels(min: String) {
            minValueOnSeekBar.text = min
        }

        private fun setMinMaxValueLabels(min: String, max: String) {
            minValueTextView.text = min
            maxValueTextView.text = max
        }

        internal fun clearMinMaxValues() {
            minValueTextView.text = null
            avgValueTextView.text = null
            maxValueTextView.text = null
            minValueOnSeekBar.text = null
            maxValueOnSeekBar.text = null
        }

        private fun editTextFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                setupValue(true)
            }
        }

        private fun editTextFocusChangedInput2(hasFocus: Boolean) {
            if (hasFocus) {
                setupEndValue(true)
            }
        }

        /**
         * Loads the values for the list. It returns before doing anything when there is no joined
         * data source id, and tags the recycler with a new random id so replies to older requests
         * are dropped. Cards ask for up to 1000 values from the first data source, pages ask
         * without a limit, and calculated columns get one request per column id and data source
         * pair.
         */
        private fun requestColumnValues(valuesAdapter: ValuesAdapter) {
            if (getJoinedDataSourceId(limit = true).isEmpty()) return

            val uniqueRequestTag = UUID.randomUUID().toString()
            valueRecycler.setTag(R.id.unique_instance_tag, uniqueRequestTag)

            loadingContainer.show()
            val loadingImageView = LoadingImageView(loadingContainer)

            val queryLimit: Int?
            val queryOffset: Int?

            // Cards are limited to 1,000 results with an offset of 0; pages request without a limit or offset
            if (cardId == null) {
                // Null limit and offset leave paging to the request builder's defaults.
                queryLimit = null
                queryOffset = null
            } else {
                queryLimit = 1000
                queryOffset = 0
            }

            // Only pages use this array; example: joined ids "a,b,c" become [a,b,c], limited to
            // the first 3 ids.
            val datasourceIdsArray = if (cardId == null) {
                getJoinedDataSourceId(limit = true).split(",".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
            } else null

            currentValueRequesters.clear()

            val columnName: String = AnalyzerUtils.getBestColumnName(activeFilter!!, false) ?: return

            if (cardId != null) {
                // For cards, only the columns of the first selected data source id are requested
                val filterSourceId = if (dataSourceIds.isNullOrEmpty()) "" else dataSourceIds!![0]
                // A calculated column can map to several column ids; on cards only pairs belonging
                // to the first data source are requested, each with the date join column as the
                // column when one is set.
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((columnId, datasourceId) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        if (datasourceId != filterSourceId) continue

                        val column = if (activeFilter?.dateJoinColumn() != null) activeFilter?.dateJoinColumn()!! else columnName

                        val dataRequest = AnalyzerValuesRequest.buildColumnRequest(
                            columnId,
                            null,
                            queryLimit,
                            queryOffset,
                            viewState,
                            null,
                            filterSourceId,
                            column,
                            activeFilter?.aggregation()
                        )
                        currentValueRequesters.add(
                            CardAnalyzerColumnValuesRequester(
                                cardId,
                                dataRequest
                            )
                        )
                    }
                } else {
                    val dataRequest = AnalyzerValuesRequest.buildColumnRequest(
                        columnName,
                        null,
                        queryLimit,
                        queryOffset,
                        viewState,
                        null,
                        filterSourceId,
                        null,
                        activeFilter?.aggregation()
                    )
                    currentValueRequesters.add(
                        CardAnalyzerColumnValuesRequester(
                            cardId,
                            dataRequest
                        )
                    )
                }
            } else if (pageId != null) {
                // On pages, every pair for a calculated column gets its own requester, across all
                // its data sources.
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((columnId, datasourceId) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {

                        val column = if (activeFilter?.dateJoinColumn() != null) activeFilter?.dateJoinColumn()!! else columnName

                        val dataRequest = AnalyzerStackDatasourcesRequest.buildColumnRequest(
                            columnId,
                            null,
                            queryLimit,
                            queryOffset,
                            viewState,
                            pageId,
                            column,
                            activeFilter?.aggregation(),
                            datasourceId
                        )

                        currentValueRequesters.add(
                            PageAnalyzerColumnValuesRequester(
                                pageId!!,
                                dataRequest
                            )
                        )
                    }
                } else {
                    // Keeps only the page data sources, among the joined ids, whose tables contain
                    // the column, and sends one stacked request over them.
                    val ids = FilterUtils.getDataSourceIdsWithColumn(
                        pageId!!,
                        activeFilter!!,
                        *datasourceIdsArray!!
                    )

                    val dataRequest = AnalyzerStackDatasourcesRequest.buildColumnRequest(
                        columnName,
                        null,
                        queryLimit,
                        queryOffset,
                        viewState,
                        pageId,
                        null,
                        activeFilter?.aggregation(),
                        *ids
                    )

                    currentValueRequesters.add(
                        PageAnalyzerColumnValuesRequester(
                            pageId!!,
                            dataRequest
                        )
                    )
                }
            }

            // With more than one requester the replies are merged, so the list is emptied before
            // the first reply arrives.
            val addToExistingValues = currentValueRequesters.size > 1

            if (addToExistingValues) clearValuesList()

            // Every requester gets the same reply handler; it is attached before the request is
            // queued, so no reply is missed.
            currentValueRequesters.forEach { valueCallback ->
                valueCallback.setOnResponse { columnValues ->
                    val activity = itemView.activityOrNull()

                    // Replies are used only while the activity is alive, the list is visible and
                    // the recycler still carries this call's tag.
                    val viewStillActive = activity != null && !activity.isFinishing && valueRecycler.isVisible && valueRecycler.getTag(R.id.unique_instance_tag) === uniqueRequestTag

                    if (viewStillActive) {
                        // Stop the loading and hide it
                        loadingImageView.stop()
                        loadingContainer.hide()

                        if (addToExistingValues) {
                            // merge with the existing values, eliminating duplicates
                            val finalArray = HashSet<String>(valuesAdapter.values).apply {
                                addAll(columnValues.toList())
                            }.toTypedArray()

                            // Merged values are deduplicated and sorted. Example: list [b,a] and
                            // reply [a,c] give [a,b,c].
                            val values = finalArray.asList().sorted()
                            valuesAdapter.setValues(values)

                            if (values.isEmpty()) {
                                noValuesMessage.show()
                            } else {
                                noValuesMessage.hide()
                            }
                        } else {
                            if (columnValues.isEmpty()) {
                                noValuesMessage.show()
                            } else {
                                noValuesMessage.hide()
                            }

                            valuesAdapter.setValues(columnValues.toList())
                        }
                    }
                }
                // The first request carries no search text; textChanged later re-queues the same
                // requesters with the query.
                valueCallback.queueRequest(null)
            }
        }

        /**
         * Asks for the column's minimum, maximum and average, needing exactly one data source id.
         * "all" is accepted only for calculated columns; other cases clear the figures. The input
         * is tagged with a new random id so RequestMinMaxAveragesCallback can drop stale replies.
         */
        private fun requestMinMaxAverages() {
            minMaxAveContainer.hide()

            if (dataSourceIds == null || dataSourceIds!!.size != 1 || dataSourceIds!![0] == null) {
                clearMinMaxValues()
                return
            }
            // Only calculation columns can be used with the "all" data source
            if ("all" == dataSourceIds!![0]) {
                // A missing calculation flag counts as not calculated, so the figures are cleared.
                if (activeFilter!!.isCalculation() == null) {
                    clearMinMaxValues()
                    return
                } else {
                    val isCalc = activeFilter!!.isCalculation()!!
                    if (!isCalc) {
                        clearMinMaxValues()
                        return
                    }
                }
            }

            // Build up common data for both kinds of callbacks..
            val tag = UUID.randomUUID().toString()
            filterValueInput.setTag(R.id.unique_instance_tag, tag)

            val service = DomoApplication.getApplicationComponent().pageService
            val cb = RequestMinMaxAveragesCallback(this, tag, this@AnalyzerNewEditFilterSheet)

            // Calculation Columns require some special handling...
            var fieldColumnName = AnalyzerUtils.getBestColumnName(activeFilter!!, false)
                    ?: return

            // Cards request for the first pair whose data source matches, using the date join
            // column when set; a plain column is requested directly.
            if (cardId != null) {
                val dataSourceId = if (dataSourceIds != null && dataSourceIds!!.isNotEmpty()) dataSourceIds!![0] else ""

                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((first, second) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        val columnId = first
                        if (second == dataSourceId) {
                            if (activeFilter?.dateJoinColumn() != null) {
                                fieldColumnName = activeFilter?.dateJoinColumn()!!
                            }
                            val req = AnalyzerValuesRequest.buildMinAvgMax(columnId, viewState, null, dataSourceId, fieldColumnName, if (activeFilter != null) activeFilter?.aggregation() else null)
                            service.loadCardAnalyzerMinMaxAvg(cardId!!, req!!, cb)
                            break
                        }
                    }
                } else {
                    val req = AnalyzerValuesRequest.buildMinAvgMax(fieldColumnName, viewState, null, dataSourceId, null, if (activeFilter != null) activeFilter?.aggregation() else null)
                    service.loadCardAnalyzerMinMaxAvg(cardId!!, req!!, cb)
                }
            } else {
                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter != null && activeFilter?.isCalculation() == true) {
                    // On pages a calculated column is requested only when it maps to exactly one
                    // column id; several pairs clear the figures.
                    val columnIdDataSourcePairs = AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)

                    if (columnIdDataSourcePairs.size == 1) {
                        if (activeFilter?.dateJoinColumn() != null) {
                            fieldColumnName = activeFilter?.dateJoinColumn()!!
                        }
                        val columnId = columnIdDataSourcePairs[0].first
                        val req = AnalyzerValuesRequest.buildMinAvgMax(columnId, viewState, pageId, columnIdDataSourcePairs[0].second, fieldColumnName, if (activeFilter != null) activeFilter?.aggregation() else null)
                        service.loadPageAnalyzerMinMaxAvg(pageId!!, req!!, columnIdDataSourcePairs[0].second, cb)
                    } else {
                        clearMinMaxValues()
                    }
                    return
                }

                // A plain page column is requested over the single data source id.
                val req = AnalyzerValuesRequest.buildMinAvgMax(fieldColumnName, viewState, pageId, dataSourceIds!![0], null, if (activeFilter != null) activeFilter?.aggregation() else null)
                service.loadPageAnalyzerMinMaxAvg(pageId!!, req!!, dataSourceIds!![0]!!, cb)
            }
        }

        /**
         * Asks for the column's earliest and latest dates under the same id rules as
         * requestMinMaxAverages. The date row is shown and cleared before the reply arrives, and
         * the replies are matched by a new tag on the first input.
         */
        private fun requestMinMaxDateInfo(sublimeOptions: SublimeOptions?) {
            if (dataSourceIds == null || dataSourceIds!!.size != 1 || dataSourceIds!![0] == null) {
                clearMinMaxValues()
                return
            }

            // Only calculation columns can be used with the "all" data source
            if ("all" == dataSourceIds!![0]) {
                if (activeFilter?.isCalculation() == null) {
                    clearMinMaxValues()
                    return
                } else {
                    val isCalc = activeFilter?.isCalculation()!!
                    if (!isCalc) {
                        clearMinMaxValues()
                        return
                    }
                }
            }

            minMaxDateContainer.show()
            minDateTextView.text = null
            maxDateTextView.text = null

            // Build up common data for both kinds of callbacks..
            val tag = UUID.randomUUID().toString()
            filterValueInput.setTag(R.id.unique_instance_tag, tag)

            val service = DomoApplication.getApplicationComponent().pageService
            val cb = RequestMinMaxDateInfoCallback(this, tag, this@AnalyzerNewEditFilterSheet)

            // Calculation Columns require some special handling...
            var billetColumnName = AnalyzerUtils.getBestColumnName(activeFilter!!, false)
                    ?: return
            // On cards a calculated column uses the first matching pair with the best column name;
            // on pages the date join column takes its place when set.
            if (cardId != null) {
                val dataSourceId = if (dataSourceIds != null && dataSourceIds!!.isNotEmpty()) dataSourceIds!![0] else ""

                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((first, second) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        val columnId = first
                        if (second == dataSourceId) {
                            val req = AnalyzerValuesRequest.buildMinMaxDateRequest(columnId, viewState, dataSourceId, billetColumnName, if (activeFilter != null) activeFilter?.aggregation() else null)
                            service.loadCardAnalyzerMinMaxDate(cardId!!, req!!, cb)
                            break
                        }
                    }
                } else {
                    val req = AnalyzerValuesRequest.buildMinMaxDateRequest(billetColumnName, viewState, dataSourceId, null, if (activeFilter != null) activeFilter?.aggregation() else null)
                    service.loadCardAnalyzerMinMaxDate(cardId!!, req!!, cb)
                }
            } else {
                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    val columnIdDataSourcePairs = AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)

                    if (columnIdDataSourcePairs.size == 1) {

                        if (activeFilter?.dateJoinColumn() != null) {
                            billetColumnName = activeFilter?.dateJoinColumn()!!
                        }
                        val columnId = columnIdDataSourcePairs[0].first
                        val aggregation = if (activeFilter != null) activeFilter?.aggregation() else null
                        val req = AnalyzerStackDatasourcesRequest.buildMinMaxDateRequest(columnId, viewState, pageId, billetColumnName, aggregation, columnIdDataSourcePairs[0].second)
                        service.loadPageAnalyzerMinMaxDate(pageId!!, req!!, cb)
                    } else {
                        clearMinMaxValues()
                    }
                    return
                }

                val aggregation: String? = if (activeFilter != null) activeFilter?.aggregation() else null
                val req = AnalyzerStackDatasourcesRequest.buildMinMaxDateRequest(billetColumnName, viewState, pageId, null, aggregation, *arrayOf(dataSourceIds!![0]))
                service.loadPageAnalyzerMinMaxDate(pageId!!, req!!, cb)
            }
        }
        /**
         * The step is 10 to the power floor(log10 max) minus 2, and -1 is passed when the result
         * is below 0.01 or max is negative. Example: max 5000 gives 10, max 50 gives 0.1, max 0.5
         * gives 0.001 and so -1. Max 0 gives log10 of zero, minus infinity, so the step is 0 and
         * then -1.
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

        /**
         * Opens a single-date picker. It preselects the start date when editing the first value
         * and the end date when editing the second, converting with the US locale.
         * CalendarPickerCallback is told which slot is being edited, and the date range of the
         * column is requested afterwards.
         */
        private fun setupCalendar(firstValue: Boolean) {
            val sb = this@AnalyzerNewEditFilterSheet
            val sbo = SublimeOptions()

            sbo.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
            sbo.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER)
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

            requestMinMaxDateInfo(sbo)
        }

        /**
         * Editing the end value needs a chosen column and at least one value already set. Other
         * pickers are closed only when the value picker is not open yet, and the second slot's
         * indicator replaces the first's.
         */
        private fun setupEndValue(userInitiated: Boolean) {
            if(isMissingColumnChoice) {
                return
            }

            // if the filter has no values, there is nothing to edit
            val values = activeFilter?.values() ?: return
            if(values.isEmpty()) {
                return
            }

            if(!isOnValueSelector()) {
                clearAllStates()
            }

            valueSelectedIndicator.hide()
            valueSelectedIndicator2.show()
            aggregationSelectedIndicator.show()

            setupValuesRecycler(false, userInitiated)
        }

        /**
         * In between mode the first input offers Next, so the keyboard moves on to the second
         * input; otherwise it offers Done. The keyboard opens only for user actions. The
         * min/max/average figures are requested each time, and the single or range seek bar is
         * shown to match the mode when showSeekbarWithValues is set.
         */
        private fun setupNumberInput(firstValue: Boolean, userInitiated: Boolean) {
            if (firstValue) {
                filterValueInput.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    isFocusable = true
                    imeOptions = if(isBetweenMode) {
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
            seekbar.isVisible = showSeekbarWithValues && !isBetweenMode
            seekbar.setThumbColor(itemView.context.getColor(R.color.brand))
            seekbar.setThumbHighlightColor(itemView.context.getColor(R.color.brand))
            seekbar.setBarColor(itemView.context.getColor(R.color.icon))
            seekbar.setBarHighlightColor(itemView.context.getColor(R.color.brand))
            rangeSeekbar.isVisible = showSeekbarWithValues && isBetweenMode
            maxValueOnSeekBar.isVisible = showSeekbarWithValues
            minValueOnSeekBar.isVisible = showSeekbarWithValues
        }

        /**
         * Editable text operators use only the first input. The second input and both read-only
         * fields are hidden, and all seek bars with their labels are hidden too.
         */
        private fun setupStringInput(userInitiated: Boolean) {
            filterValueInput.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                isFocusable = true
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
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

        /**
         * Builds a fresh value list. Search is enabled only for selection operators, so editable
         * operators search through the text input instead. Existing values are restored from JSON
         * for non-user starts and passed in as the current selection before the values are
         * requested.
         */
        private fun setupStringsRecycler(userInitiated: Boolean) {
            valueRecycler.show()

            noValuesMessage.hide()
            this@AnalyzerNewEditFilterSheet.enableSearch(
                activeFilter?.operator().isNullOrEmpty() || !isEditableStringType(activeFilter!!.operator())
            )

            val values = hashSetOf<String>()
            if (!userInitiated) {
                this@AnalyzerNewEditFilterSheet.restoreValuesFromJson(
                    activeFilter,
                    activeFilter
                )
            }
            if(activeFilter?.values() != null && activeFilter!!.values()!!.isNotEmpty()) {
                values.addAll(activeFilter!!.values()!!.toList())
            }

            // The list adapter formats values using the resources' default locale, or the system
            // default when there is none.
            val locale = context?.resources?.defaultLocale ?: Locale.getDefault()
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

        /**
         * Picks the editor for the current filter. Strings and multiselect without aggregation get
         * a text input plus list for editable operators, or a list only. Dates without aggregation
         * get the calendar, expanding the sheet for the first value unless setup is running or the
         * column is locked. Everything else gets number inputs.
         */
        private fun setupValuesRecycler(firstValue: Boolean, userInitiated: Boolean) {
            if (checkThatColumnHasBeenSelected()) {
                return
            }
            if ((isStringType || isMultiSelectOperator) && activeFilter?.aggregation() == null) {

                // if it is an editable filter, set up the editable drop down instead
                if (!TextUtils.isEmpty(activeFilter?.operator()) && isEditableStringType(activeFilter?.operator())) {
                    // The list is still built under the text input, so typed text also narrows the
                    // loaded values through setSubstring.
                    setupStringInput(userInitiated) // filterValueInput.edittext
                    setupStringsRecycler(userInitiated) // show recycler for search results
                } else {
                    KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                    setupStringsRecycler(userInitiated)
                }
                return
            } else if (isDateType && activeFilter?.aggregation() == null) {
                KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
                setupCalendar(firstValue)
                if(!ignoreFocusChanges && !this@AnalyzerNewEditFilterSheet.lockColumn && firstValue) {
                    sheetController.expandSheetFullScreen()
                }
                return
            }

            setupNumberInput(firstValue, userInitiated)
        }

        /**
         * Clamps only when both bounds are known. Example: bounds 0 and 100 with a drag to 120 put
         * "100.0" into the first input; without bounds the number's own text is used.
         */
        private fun updateFilterValueInput(value: Number) {
            val adjustedValue = if (minValue != null && maxValue != null) {
                value.toFloat().coerceAtLeast(minValue!!.toFloat()).coerceAtMost(maxValue!!.toFloat())
            } else {
                value
            }
            filterValueInput.setText(adjustedValue.toString())
        }

        /**
         * Each end is clamped against its own bound independently. Writing both inputs fires
         * inputTextChanged, which stores the new range.
         */
        private fun updateFilterValueInputs(minValue: Number,maxValue:Number) {
            val adjustedMin = this@AnalyzerNewEditFilterSheet.minValue?.run {
                minValue.toFloat().coerceAtLeast(this@AnalyzerNewEditFilterSheet.minValue!!.toFloat())
            }
            val adjustedMax = this@AnalyzerNewEditFilterSheet.maxValue?.run {
                maxValue.toFloat().coerceAtMost(this@AnalyzerNewEditFilterSheet.maxValue!!.toFloat())
            }

            filterValueInput.setText((adjustedMin ?: minValue).toString())
            filterValueInput2.setText((adjustedMax ?: maxValue).toString())
        }
        /**
         * Hides every value field and then shows the one that fits. The string check runs first,
         * so a multiselect operator without aggregation uses the list display even on a numeric
         * column, and any aggregation sends dates to the numeric display. Filters with no data
         * type, or an unmatched type, end with both fields empty.
         */
        fun bindValue(filter: ColumnDataFilter?) {

            filterValueInput.hide()
            filterValueInput2.hide()
            filterValueReadOnly.hide()
            filterValueReadOnly2.hide()

            if (activeFilter?.dataType() != null) {

                if ((isStringType || isMultiSelectOperator) && activeFilter?.aggregation() == null) {
                    bindStringValue(filter)
                } else if (isNumericType) {
                    bindNumericValue(filter, true)
                } else if (isDateType) {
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

        fun endValueClicked() {
            setupEndValue(true)
        }

        fun clearValuesList() {
            valuesAdapter?.setValues(ArrayList(0))
        }

        /**
         * Builds the values from the two inputs. An empty first input clears the values, a first
         * input alone gives one value, and both give two. Example: "5" and "" give ["5"], while ""
         * and "9" give null. The seek bars are then repositioned without rewriting the text, and
         * the list is narrowed to the first input's text.
         */
        fun inputTextChanged() {

            // Programmatic writes are skipped only when seek bars are in use; otherwise they
            // update the filter like typed text.
            if (ignoreTextChanges && showSeekbarWithValues) return

            if (activeFilter != null) {
                val start = filterValueInput.text
                val end = filterValueInput2.text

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
                        updateValuesAndSendChangedNotification(
                            arrayOf(
                                start.toString(),
                                end.toString()
                            )
                        )
                    }
                }

                // The flag is raised so repositioning the thumbs does not write back into the
                // inputs the user is typing in.
                ignoreSeekBarChanges = true
                bindNumericValue(activeFilter, false)
                ignoreSeekBarChanges = false
            }

            valuesAdapter?.setSubstring(filterValueInput.text.toString())

        }

        /**
         * Either value slot's indicator being visible counts as the value picker being open, which
         * updateClearAll and textChanged rely on.
         */
        fun isOnValueSelector() : Boolean {
            return (valueSelectedIndicator.visibility == View.VISIBLE || valueSelectedIndicator2.visibility == View.VISIBLE)
        }

        private fun valueClicked() {
            setupValue(true)
        }

        /**
         * A repeated user tap while the value picker is already open does nothing, except in
         * between mode. Other calls close other pickers, mark the first slot, and rebuild the
         * editor for the first value.
         */
        fun setupValue(userInitiated: Boolean) {

            if (isMissingColumnChoice) return

            if (!userInitiated || isBetweenMode || !isOnValueSelector()) {
                clearAllStates()
                valueSelectedIndicator.show()
                valueSelectedIndicator2.hide()
                // The aggregation area is marked only when the second value box is hidden.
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

    /**
     * Shows the current operator's icon and name and opens the list of operators allowed for the
     * filter's type. buttonAdapter decides whether a tap is accepted and is told when one is.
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

        init {
            bindUIControls(itemView);
            operatorRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            textOperatorColumn.setOnClickListener { operatorClicked() }
            itemView.findViewById<ViewGroup>(R.id.operator_container)?.setOnClickListener { operatorClicked() }
        }

        /**
         * Without a column, or without an active filter, the icon falls back to EQUALS. The stored
         * operator name must be an Operation constant name, because Enum.valueOf throws for
         * anything else. selected switches both circle and icon between the brand tint and the
         * muted tint.
         */
        private fun setOperationImage(selected: Boolean) {
            activeFilter?.apply {
                column()?.apply {
                    val activeFilterOperation = activeFilter!!.operator()
                    val operation = if (!TextUtils.isEmpty(activeFilterOperation)) Operation.valueOf(activeFilterOperation!!) else Operation.EQUALS
                    setOperatorImageAndName(operation.imageResourceId, operation)

                } ?: run {
                    setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
                }
            } ?: run {
                setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
            }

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

        /**
         * Only operations with an icon are listed; the adapter gets the sheet so a choice can
         * update the filter.
         */
        private fun setupOperatorRecycler() {
            if (!buttonAdapter.allowOperatorClick()) return

            operatorRecycler.show()

            val allowedOperations = mutableListOf<Operation>()
            validStringOperations.filterNotNull().forEach {
                if (it.imageResourceId != 0) allowedOperations.add(it)
            }

            operatorRecycler.adapter = OperatorRecyclerAdapter(this@AnalyzerNewEditFilterSheet, allowedOperations)
        }

        /**
         * The keyboard is hidden even when the tap is refused. An accepted tap closes other
         * pickers first and takes focus from both value inputs.
         */
        fun operatorClicked() {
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
         * Hiding the list also redraws the icon in its unselected tint.
         */
        fun hide() {
            operatorRecycler.hide()
            operatorIndicator.hide()
            setOperationImage(false)
        }

        fun isOnOperatorSelector() = operatorRecycler.isVisible

        /**
         * Shows EQUALS without changing the filter's stored operator.
         */
        override fun reset() {
            setOperatorImageAndName(R.drawable.ic_phosphor_equals, Operation.EQUALS)
        }

        override fun adjustForBetween(isBetween: Boolean) {
        }

        /**
         * A null operator is shown as EQUALS; any other value must name an Operation constant for
         * valueOf to succeed.
         */
        fun bindOperation(filter: ColumnDataFilter) {
            filter.operator()?.let {
                val operation = Operation.valueOf(it)
                setOperatorImageAndName(operation.imageResourceId, operation)
            } ?: run {
                setOperatorImageAndName(Operation.EQUALS.imageResourceId, Operation.EQUALS)
            }
        
        } 
    }

    /**
     * Nested rather than inner, so it reaches nothing of the sheet except through the callback.
     * Taps before bind are ignored because no operation is stored yet.
     */
    class OperatorPickerViewHolder(itemView: View, private val operationClickedCallback: Action1<Operation>?) : RecyclerView.ViewHolder(itemView) {

        private var operation: Operation? = null

        private var operatorName: TextView = itemView.findViewById(R.id.operator_name)
        private var operatorIcon: ImageView = itemView.findViewById(R.id.operator_icon)

        init {
            itemView.findViewById<ViewGroup>(R.id.operator_container)?.setOnClickListener { operatorSelected() }
        }

        private fun operatorSelected() {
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
