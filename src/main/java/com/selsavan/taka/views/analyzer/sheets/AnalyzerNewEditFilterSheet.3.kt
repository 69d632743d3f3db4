package com.selsavan.taka.views.analyzer.sheets

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterDataSource
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.TableUtils
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import java.util.UUID
import org.apache.commons.lang3.math.NumberUtils

open class AnalyzerNewEditFilterSheet internal constructor(
    val sheetController: AnalyzerViewController,
    private val columnFieldController: ColumnFieldController,
    private val valueFieldController: ValueFieldController?
) : AnalyzerSheet() {
    private var dataSourceIds: Array<String>? = null
    private var cardId: String? = null
    private var pageId: String? = null
    private var uniqueTableName: String? = null
    internal var activeFilter: ColumnDataFilterRecord.Adapter? = null

    lateinit var title: TextView
    lateinit var nextText: TextView
    lateinit var saveFilter: ImageView

    private lateinit var parentContainer: View
    private lateinit var deleteFilter: View

    private var viewState: AnalyzerViewState? = null
    private var ignoreFocusChanges: Boolean = false

    private var allowRemoveFilter: Boolean = false
    var showSeekbarWithValues: Boolean = false

    private var onCloseListener: AnalyzerSheet.OnCloseListener? = null

    /**
     * Strings pass with any value. Numbers must parse with NumberUtils.isCreatable, so "1.5", "-3"
     * and "0x1F" all pass. Other types need non-empty text. With no value, the result is whatever
     * canCreateNoValueFilter allows.
     */
    private fun validateFields(): Boolean {

        if (TextUtils.isEmpty(columnFieldController.columnName.text)) {
            return false
        }

        if (TextUtils.equals(activeFilter?.dataType(), "string")) {
            if (!hasActiveValue()) {
                return if (canCreateNoValueFilter()) {
                    true
                } else false
            }
            return true
        }
        if (TextUtils.equals(activeFilter?.dataType(), "numeric")) {
            if (!isBetweenMode()) {
                if (isValueEmpty()) {
                    return if (canCreateNoValueFilter()) {
                        true
                    } else false
                }
                return NumberUtils.isCreatable(activeFilter?.values()?.get(0))
            }

            if (isValueEmpty()) {
                return if (canCreateNoValueFilter()) {
                    true
                } else false
            }
            // In between mode the second value is the one parsed as a number.
            return NumberUtils.isCreatable(activeFilter?.values()?.get(1))
        }

        if (isValueEmpty()) {
            return if (canCreateNoValueFilter()) {
                true
            } else false
        }
        if (!isBetweenMode()) {
            return !(activeFilter?.values()?.get(0) == null || activeFilter?.values()?.get(0)?.isEmpty()!!)
        } else {
            // Between mode needs both the first and second values to be non-empty.
            if (activeFilter?.values()?.get(0) == null || activeFilter?.values()?.get(0)?.isEmpty()!!) {
                return false
            }

            return !(activeFilter?.values()?.get(1) == null || activeFilter?.values()?.get(1)?.isEmpty()!!)
        }
    }

    final override fun bindSlicer(
        filter: SlicerRecord.Adapter,
        filters: Array<ColumnFilter>,
        viewState: AnalyzerViewState
    ) {
        // The type depends on uniqueTableName, so setUniqueTableName should run before binding.
        bindFilter(filter, JavaAnalyzerUtils.getType(ColumnFilter(filter), uniqueTableName))
    }

    fun clearAllClicked() {
        val recycler = valueFieldController?.valueRecycler
        if (recycler != null) {
            val adapter = recycler.adapter as ValuesAdapter?
            adapter?.clearSelection()
            // Pushes an empty selection, then rebinds the same filter and type so the fields
            // redraw.
            updateValuesAndSendChangedNotification(arrayOf())

            bindFilter(activeFilter, activeFilter?.dataType())
        }

    }

    fun onStop() {
        columnFieldController.reset()
    }

    fun initSheetWithDatasourceOrFilter(
        dataSource: PageFilterDataSource?,
        filter: ColumnDataFilter?,
        cardId: String?,
        onCloseListener: AnalyzerSheet.OnCloseListener?,
        viewState: AnalyzerViewState?
    ) {

        // With neither source nor filter there is nothing to bind, and the previous state is kept.
        if (dataSource == null && filter == null) {
            return
        }

        // Raised for the whole setup and lowered at the end; the early return above leaves it as
        // it was.
        ignoreFocusChanges = true

        parentContainer.requestFocus()

        this.onCloseListener = onCloseListener
        this.viewState = viewState

        clearPreviousValues()

        title.show()

        if (dataSource != null) {
            dataSourceIds = arrayOf(dataSource.dataId())
            pageId = dataSource.pageId()
            this.cardId = cardId

            title.setText(R.string.page_analyzer_new_filter)
            deleteFilter.hide()

            // The data source wins when both are given; the filter's cardId is used only if no
            // cardId was passed.
            val builder = ColumnDataFilterRecord.Adapter.Builder(0)
                .cardId(if (TextUtils.isEmpty(this.cardId) && filter != null) filter.cardId() else this.cardId)
                .pageId(pageId)
                .dataSourceId(getJoinedDataSourceId(false))
                .uniqueId(UUID.randomUUID().toString())

            val newFilter = builder.build()

            bindFilter(newFilter, null)

            selectColumn()
        } else if (filter != null) {
            dataSourceIds = arrayOf(filter.dataSourceId())
            pageId = filter.pageId()
            this.cardId = cardId
            title.setText(R.string.page_analyzer_edit_filter)
            deleteFilter.visibility = if (allowRemoveFilter) View.VISIBLE else View.GONE
            val colName = AnalyzerUtils.getBestColumnName(filter, false)

            var dataType = filter.dataType()
            // A missing data type is looked up in this order: the page's filter column table, then
            // the card table column, then inference from the filter itself.
            if (dataType == null && filter.dataSourceId() != null && filter is PageFilter) {

                if (colName != null) {
                    itemView.context.contentResolver.query(PageFilterTableColumn.CONTENT_URI, null, "pageId=? and parentDataSourceId=? and name=?",
                        arrayOf(pageId, dataSourceIds?.get(0), colName), null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            dataType = TableUtils.normalizeType(PageFilterTableColumnRecord.wrapCursor(cursor).type())
                        }
                    }
                }
            }

            if (dataType == null && this.cardId != null && !TextUtils.isEmpty(uniqueTableName)) {
                val columnDto = ModelUtils.getTableColumn(uniqueTableName,colName)
                if (columnDto != null) {
                    dataType = TableUtils.normalizeType(columnDto.type())
                }
            }

            // The sheet edits a copy, so the caller's filter stays unchanged until saveFilter
            // hands the copy to the controller.
            val filterToModify = ColumnDataFilterRecord.Adapter.copy(filter)

            restoreValuesFromJson(filter, filterToModify)

            bindFilter(filterToModify, dataType ?: JavaAnalyzerUtils.getType(ColumnFilter(filterToModify), uniqueTableName))

            selectValue(false)

            // Slicers never show the delete control, even when removal is allowed.
            if (filter.isSlicer() == true) {
                deleteFilter.hide()
            }
        }

        ignoreFocusChanges = false
    }

    fun saveFilter() {
        if (activeFilter != null) {
            // A single "all" id is stored as is rather than joined.
            if (dataSourceIds != null && dataSourceIds!!.size == 1 && "all" == dataSourceIds!![0]) {
                activeFilter?.setDataSourceId("all")
            } else {
                activeFilter?.setDataSourceId(getJoinedDataSourceId(false))
            }
            val cardId = if (!cardId.isNullOrEmpty()) cardId else activeFilter?.cardId()

            // A card-scoped filter drops its pageId; otherwise the filter belongs to the page.
            if (!cardId.isNullOrEmpty()) {
                activeFilter?.setPageId(null)
            } else {
                activeFilter?.setPageId(pageId)
            }
            activeFilter?.setCardId(cardId)

            // Stored as whole seconds since the epoch.
            activeFilter?.setLastModified((System.currentTimeMillis() / 1000).toInt())

            if (activeFilter?.column() == null) {
                return
            }

            if (pageId != null) {
                if (activeFilter?.sortOrder() == null) {
                    // New page filters go after the current last one, e.g. a max of 4 gives 5. An
                    // existing sortOrder is kept.
                    val maxFilterSortOrder = JavaAnalyzerUtils.getMaxFilterSortOrder(pageId)
                    activeFilter?.setSortOrder(maxFilterSortOrder + 1)
                }
            }
            var warning = false

            // In between mode both bounds are needed
            if (isBetweenMode()) {
                if ((activeFilter?.values()?.size ?: 0) < 2) {
                    warning = true
                }
            }

            // This branch runs only when values exist and, in between mode, both bounds are
            // present.
            if (!activeFilter?.values().isNullOrEmpty() && !warning) {
                if (activeFilter?.values() == null) {
                    activeFilter?.setValues(arrayOf())
                }

                var isIn = false
                // A null operator counts as equality. String filters without aggregation then
                // become IN.
                if (activeFilter?.operator() == null || Operation.EQUALS.toString() == activeFilter?.operator()) {
                    isIn = true
                }

                // Default to Operator.IN for strings
                if (isIn && isStringType() && activeFilter?.aggregation() == null) {
                    activeFilter?.setOperator(Operation.IN.toString())
                }

                // Values the normalizer rejects stop the save.
                if (!normalizeAndValidateFilterValues()) {
                    return
                }

                // Non-string filters still without an operator default to EQUALS.
                if (activeFilter?.operator() == null) {
                    activeFilter?.setOperator(Operation.EQUALS.toString())
                }

                // valuesJson is rewritten from values so the two match when saved.
                activeFilter?.setValuesJson(DomoApplication.getDefaultGson().toJson(activeFilter?.values()))

                (sheetController).saveFilter(activeFilter)
            } else {
                // With no values, slicers always save; other filters save only when
                // canCreateNoValueFilter allows it.
                if (activeFilter?.isSlicer() != true && !canCreateNoValueFilter()) {
                    return
                }

                // An incomplete between range is not saved.
                if (!warning) {
                    if (activeFilter?.values() == null) {
                        activeFilter?.setValues(arrayOf())
                        activeFilter?.setValuesJson(DomoApplication.getDefaultGson().toJson(activeFilter?.values()))
                    }
                    activeFilter?.setDataType(activeFilter?.dataType())
                    activeFilter?.setType(activeFilter?.dataType())

                    sheetController.saveFilter(activeFilter)
                }
            }
        }
    }

    fun setAllowRemove(allowRemove: Boolean) {
        allowRemoveFilter = allowRemove
        // Takes effect at once; opening an existing filter reapplies it, while new filters always
        // hide the control.
        deleteFilter.visibility = if (allowRemoveFilter) View.VISIBLE else View.GONE
    }

    fun setOnCloseListener(onCloseListener: AnalyzerSheet.OnCloseListener?): AnalyzerNewEditFilterSheet {
        this.onCloseListener = onCloseListener
        return this
    }

    fun setUniqueTableName(tableName: String?) {
        uniqueTableName = tableName
    }
}
