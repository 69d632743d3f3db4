package com.selsavan.taka.views.analyzer.sheets

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.GroupedColumnByDatasetAdapter
import com.selsavan.taka.data.sqlitehelpers.FilterColumnSelectionBuilder
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.views.DomoEditText
import com.newrelic.agent.android.instrumentation.Instrumented
import pl.droidsonroids.gif.GifImageView

@Instrumented
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    //Filter States
    @JvmField var lockColumn: Boolean = false
    private var pageId: String? = null
    private var cardId: String? = null
    private var uniqueTableName: String? = null
    var activeFilter: ColumnDataFilterRecord.Adapter? = null
    private var dataSourceIds: Array<String>? = null
    private var searchQuery: String? = null

    //Filter Controllers
    private lateinit var columnFieldController: ColumnFieldController
    private lateinit var parentContainer: View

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

        init {
            bindUIControls(itemView)
            parentContainer.setOnClickListener { columnContainerClicked() }
            columnNamesRecycler.layoutManager = LinearLayoutManager(itemView.context,RecyclerView.VERTICAL,false)
            // lockColumn is read once at construction; later changes don't toggle this visibility.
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

        fun columnContainerClicked() {

            // A locked column ignores clicks, so the selector never opens.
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

        override fun reset() {
            (columnNamesRecycler.adapter as CursorRecyclerViewAdapter<*>?)?.changeCursor(null)
            columnNamesRecycler.adapter = null
            columnName.text = null
        }

        fun hide() {
            columnSelectedIndicator.hide()
            columnNamesRecycler.hide()
        }

        fun isOnColumnSelector(): Boolean {
            // Being on the column selector is tracked only through the indicator's visibility.
            return columnSelectedIndicator.visibility == View.VISIBLE
        }

        fun bindColumnName(filter: ColumnDataFilter?) {
            // Throws if filter is null.
            val displayName = AnalyzerUtils.getDisplayName(filter!!)
            columnName.text = displayName
        }

        fun setupColumnRecycler(searchQuery: String?) {

            columnNamesRecycler.show()

            // With a page id the grouped adapter lists columns itself; otherwise columns come from
            // the card's table cursor.
            if (pageId != null) {

                val adapter = columnNamesRecycler.adapter as GroupedColumnByDatasetAdapter?
                    loadingImageView.hide()

                // An existing adapter is reused and only re-filtered, so the callbacks above are
                // attached once.
                if(adapter != null) {
                    adapter.applySearch(searchQuery)
                }else{

                    val cardColumnAdapter = GroupedColumnByDatasetAdapter(pageId, activeFilter)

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
                            // An existing calculated field id is kept, so re-picking the same
                            // calculation doesn't overwrite it.
                            if (activeFilter?.calculatedFieldId().isNullOrEmpty()) {
                                activeFilter?.setCalculatedFieldId(filter.column())
                            }
                            activeFilter?.setColumn(filter.name())
                        }

                        // A new column invalidates the old operator and values, so they are reset
                        // to EQUALS with nothing selected.
                        activeFilter?.setOperator("EQUALS")
                        activeFilter?.setValues(null)
                        activeFilter?.setValuesJson(null)

                        // Splits the comma list and drops trailing empties, e.g. "a,b," gives
                        // ["a","b"]; a null dataSourceId throws here.
                        dataSourceIds = filter.dataSourceId()!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        bindFilter(activeFilter, filterType)
                        notifyObserversOfFilterValueChange()
                        columnFieldController.setupColumnRecycler(this@AnalyzerNewEditFilterSheet.searchQuery)
                    }
                    columnNamesRecycler.adapter = cardColumnAdapter

                    if(activeFilter != null) {

                        val columnName = activeFilter?.column()
                        val datasetId = activeFilter?.dataType()

                        if(!TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(datasetId)) {

                            val handler = Handler(Looper.getMainLooper())
                            // The position lookup runs 100 ms after the adapter is attached rather
                            // than immediately.
                            handler.postDelayed({
                                val scrollToIndex = cardColumnAdapter.getItemPosition(columnName, datasetId)

                                // A freshly attached list already starts at the top, so index 0
                                // needs no scroll; negative results are skipped as well.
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
                getColumnDataForCard(searchQuery, object : Action1<Cursor> {
                    override fun run(cursor: Cursor?) {
                        loadingImageView.hide()
                        (columnNamesRecycler.adapter as CursorRecyclerViewAdapter<*>?)?.changeCursor(cursor)
                    }
                })
            }
        }

        private fun getColumnDataForCard(searchQuery: String?, columnLoadedCallback: Action1<Cursor>) {

            val resolver = itemView.context.contentResolver!!
            val cursor = this.getColumnsCursor(searchQuery, resolver)

            if (cursor == null || cursor.count == 0) {

                // An empty or missing cursor still reaches the callback with null, which hides the
                // loader and empties the list while the column names are fetched.
                columnLoadedCallback.run(null)
                cursor?.close()

                // Only one observer is kept: a previous one is dropped before a new one replaces
                // it, so repeated empty loads don't stack callbacks.
                contentObserver?.let { resolver.unregisterContentObserver(it) }
                val uiThreadHandler = Handler(Looper.getMainLooper())
                // Waits for the column names to arrive, then hands them to the callback
                contentObserver = object : ContentObserver(uiThreadHandler) {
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
                val changes = Uri.withAppendedPath(DynamicTable.CONTENT_URI, uniqueTableName)
                // Descendants are observed too, so a change on any URI under this table path
                // triggers a re-query.
                resolver.registerContentObserver(changes, true, contentObserver!!)

                val cardService = DomoApplication.getApplicationComponent().cardService
                // The fetch result arrives through the observer above, not a return value; cardId
                // and uniqueTableName must be set on this path or it throws.
                cardService.loadTableColumnNames(cardId!!, uniqueTableName!!, true)

            } else {
                columnLoadedCallback.run(cursor)
            }
        }

        internal fun getColumnsCursor(searchQuery: String?, resolver: ContentResolver): Cursor? {

            val selectionBuilder = FilterColumnSelectionBuilder(searchQuery, uniqueTableName, null).invoke()
            // NOCASE applies only to name; type sorts with the default collation.
            return resolver.query(TableColumn.CONTENT_URI, null, selectionBuilder.selection, selectionBuilder.selectionArgs, "type,name COLLATE NOCASE")

        }
    }

    interface OperatorButtonAdapter {
        fun allowOperatorClick(): Boolean
        fun operatorClicked()
    }

    abstract class FilterController(val itemView: View) {
        abstract fun reset()
        abstract fun adjustForBetween(isBetween: Boolean)
    }

    companion object {

        @JvmStatic
        fun isEditableStringType(operator: String?): Boolean {
            val notInOperator = "NOT_IN" == operator
            val inOperator = "IN" == operator
            val equOperator = "EQUALS" == operator
            val isMulti = "IS_MULTISELECT" == operator

            // True for any operator outside these four, including null.
            return !inOperator && !notInOperator && !equOperator && !isMulti
        }

    }
}
