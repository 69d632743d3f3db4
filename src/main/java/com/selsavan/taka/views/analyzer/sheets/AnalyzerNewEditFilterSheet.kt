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

@Instrumented
class AnalyzerNewEditFilterSheet(
    private val sheetController: AnalyzerViewController,
    itemView: View,
    lockedColumnMode: Boolean,
) : AnalyzerSheet(itemView) {
    private val columnFieldController: ColumnFieldController
    private val operatorButtonController: OperatorButtonController
    private val valueFieldController: ValueFieldController?
    private val aggregationController: AggregationController

    private var activeFilter: ColumnDataFilterRecord.Adapter? = null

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
    private var showSeekbarWithValues = false
    private var pageId: String? = null
    private var cardId: String? = null
    private var dataSourceIds: Array<String>? = null
    private var allowRemoveFilter = true
    private var canSaveFilter = false
    private var searchQuery: String? = null
    private var ignoreFocusChanges = false
    private val lockColumn: Boolean
    private var valueChangedListener: Runnable? = null
    private var viewState: AnalyzerViewState? = null
    private var minValue: Number? = null
    private var maxValue: Number? = null
    private var minDateValue: String? = null
    private var maxDateValue: String? = null
    private var onCloseListener: AnalyzerSheet.OnCloseListener? = null
    private var uniqueTableName: String? = null
    private val currentValueRequesters = ArrayList<AnalyzerColumnValuesRequester>()

    init {
        bindUIControls(itemView)

        this.lockColumn = lockedColumnMode

        // Initialize all controllers.
        this.columnFieldController = ColumnFieldController(itemView)
        operatorButtonController =
            OperatorButtonController(
                itemView,
                object : OperatorButtonAdapter {
                    // Operator clicks are blocked until a column is chosen, and an accepted click
                    // resets every controller.
                    override fun allowOperatorClick(): Boolean = !isMissingColumnChoice()

                    override fun operatorClicked() = clearAllStates()
                },
            )

        valueFieldController = ValueFieldController(itemView)
        aggregationController = AggregationController(itemView)

        setupListeners(itemView)
    }

    private fun adjustValueFieldsForBetween() {
        val betweenMode = isBetweenMode
        columnFieldController.adjustForBetween(betweenMode)
        operatorButtonController.adjustForBetween(betweenMode)
        valueFieldController?.adjustForBetween(betweenMode)
    }

    private fun bindControllers(filter: ColumnDataFilter) {
        columnFieldController.bindColumnName(filter)
        operatorButtonController.bindOperation(filter)
        valueFieldController?.bindValue(filter)
        aggregationController.bindAggregation(filter)
    }

    /**
     * A null filter returns early and leaves any earlier activeFilter in place.
     */
    fun bindFilter(
        filter: ColumnDataFilter?,
        filterType: String?,
    ) {
        // If the filter is null, then we got nothing to bind.
        if (filter == null) return

        // activeFilter must be set before adjustValueFieldsForBetween, because isBetweenMode reads
        // its operator.
        activeFilter = ColumnDataFilterRecord.Adapter.copy(filter)

        // If we have more than one value with an IN operator, then adjust the operator to IS_MULTISELECT.
        val activeValues = activeFilter?.values()
        // A single value keeps IN. Only two or more values switch to IS_MULTISELECT, and the
        // operator match ignores case.
        if (activeValues != null && activeValues.size > 1) {
            val activeOp = activeFilter?.operator()

            if (activeOp != null && activeOp.equals(IN.toString(), ignoreCase = true)) {
                activeFilter?.setOperator(IS_MULTISELECT.toString())
            }
        }

        // Apply the filterType as both the type and the data type.
        activeFilter?.setType(filterType)
        activeFilter?.setDataType(filterType)

        adjustValueFieldsForBetween()

        bindControllers(filter)

        if (lockColumn) {
            selectValue(false)
        }

        // Runs last so the save button state reflects everything bound above.
        enableSaveAs()
    }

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
     * Needs both the page edit authority and a non-empty page id.
     */
    private val canCreateNoValueFilter: Boolean
        get() =
            AuthoritiesService.hasAuthority("content.page.edit") && !TextUtils.isEmpty(pageId)

    /*
     * ------------------------------------
     *  Helper Methods
     * ------------------------------------
     */
    private fun checkThatColumnHasBeenSelected(): Boolean = isMissingColumnChoice()

    private fun clearAllStates() {
        // Raised while the controllers hide their views and lowered afterwards, so focus changes
        // caused by this reset can be told apart from user input.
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
     * Both the value list and its JSON form are cleared so neither can bring back the old values.
     * The value field is rebound even when no filter is active.
     */
    fun clearFilterValues() {
        activeFilter?.setValues(null)
        activeFilter?.setValuesJson(null)

        valueFieldController?.bindValue(activeFilter)
    }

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
     * Nothing happens without an active filter. Otherwise the keyboard is hidden before the delete
     * is handed off and the sheet closes.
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
            // && binds tighter than ||, so Next replaces Save on the operator selector, or on the
            // column selector once a column is chosen.
            if (!isMissingColumnChoice() && columnFieldController.isOnColumnSelector ||
                operatorButtonController.isOnOperatorSelector
            ) {
                saveFilter.hide()
                nextText.show()
            } else {
                saveFilter.show()
                nextText.hide()
            }
        }
    }

    private fun enableSearch(enable: Boolean) {
        searchBox.visibility =
            if (enable) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Clear All is hidden whenever the search box is hidden, and otherwise its state comes
        // from updateClearAll.
        if (enable) {
            updateClearAll()
        } else {
            clearAll.hide()
        }
    }

    /**
     * One value gives (date, null) and two values give both dates. Any other count, including null
     * values, gives (null, null). Throws if no filter is active.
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
     * Returns a comma-joined list of data source ids, or "" when none are set. With limit set, at
     * most 3 ids are used, e.g. ids a,b,c,d,e give "a,b,c". ArrayUtils.subarray clamps the end
     * index, so shorter arrays are joined whole.
     */
    private fun getJoinedDataSourceId(limit: Boolean): String {
        if (dataSourceIds == null) {
            return ""
        }

        // If limit is requested, then join up to 3 datasource ids; otherwise join up to Int.MAX datasource ids.
        var maxRecords = Int.MAX_VALUE

        if (limit) {
            maxRecords = 3
        }

        // The plain join applies unless there is an active filter, a page id and exactly one id
        // equal to "all". Only that case is resolved through the page's filter columns.
        if (activeFilter == null || pageId == null || dataSourceIds!!.size != 1) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        } else if ("all" != dataSourceIds!![0]) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        }

        val col =
            if (activeFilter?.dateJoinColumn() == null) {
                activeFilter?.column()
            } else {
                activeFilter?.dateJoinColumn()
            }
        val type = activeFilter?.dataType()

        // Without a column name and data type there is nothing to match the page's columns
        // against, so this falls back to the plain join.
        if (TextUtils.isEmpty(col) || TextUtils.isEmpty(type)) {
            return StringUtils.join(ArrayUtils.subarray(dataSourceIds, 0, maxRecords), ",")
        }

        // A LinkedHashSet keeps the ids in cursor order and drops repeats.
        val joinDsIds: MutableSet<String> = LinkedHashSet()

        // Now do the query and build the dsIds.
        var data: Cursor? = null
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

                    if (record.type().equals(type, ignoreCase = true) ||
                        (
                            (activeFilter?.dateJoinColumn() != null && record.type().equals("date", ignoreCase = true)) ||
                                record.type().equals("datetime", ignoreCase = true)
                        )
                    ) {
                        // currentRow counts matching rows, not distinct ids, so a repeated data
                        // source id still uses up part of the limit.
                        currentRow++
                        joinDsIds.add(record.parentDataSourceId())

                        if (currentRow == maxRecords) {
                            break
                        }
                    }

                    if (!data!!.moveToNext()) {
                        break
                    }
                }
            }
        } finally {
            // The cursor is closed even when the query or row walk throws.
            data?.close()
        }

        // If no row matches, this returns "" rather than the plain join.
        return StringUtils.join(joinDsIds.toTypedArray(), ",")
    }

    /**
     * This comparison is exact and case-sensitive, and it is false when no filter is active.
     */
    internal val isBetweenMode: Boolean
        get() = "BETWEEN" == activeFilter?.operator()

    /**
     * Only the exact lowercase "date" and "datetime" count as date types.
     */
    internal val isDateType: Boolean
        get() =
            "date" == activeFilter?.dataType() ||
                "datetime" == this.activeFilter?.dataType()

    /**
     * The string-only list applies only when the data type is known, the filter has no aggregation
     * and the column is a string type. The extended text operators also need a card id and the
     * "filter-enhancements" feature.
     */
    private val validStringOperations: Array<Operation?>
        get() {
            if (activeFilter?.dataType() != null) {
                // If this is a plain text field, by default add the IN/NOT IN operation.
                if (activeFilter?.aggregation() == null && isStringType) {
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

            // IS_MULTISELECT is offered only without an aggregation. Aggregated filters get the
            // comparison list below.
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
     * True when at least one value is non-empty. A null or empty list, or only empty strings,
     * gives false. Throws if no filter is active.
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

    interface OperatorButtonAdapter {
        fun allowOperatorClick(): Boolean

        fun operatorClicked()
    }

    companion object {
        private const val DATE_PATTERN_Y_M_D: String = "yyyy-MM-dd"

        @JvmStatic
        fun isEditableStringType(operator: String?): Boolean = !("IN" == operator) && !("NOT_IN" == operator) && !("EQUALS" == operator) && !("IS_MULTISELECT" == operator)
    }
}
