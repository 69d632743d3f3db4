/*
 * Shows a sheet for slicing one string column. The sheet fetches that column's distinct values
 * from the server and lets the user pick them: a radio list in single-select mode, a ValuesAdapter
 * list in multi-select mode, or typed text that becomes the value for the substring operators.
 * Setup runs through init or bindSlicer, then setupStringsRecycler, then requestColumnValues, and
 * the response comes back into onColumnValuesLoaded, which fills whichever adapter exists. Each
 * user edit writes the operator, the values and their JSON copy onto the SlicerRecord and then
 * calls sheetController.onSlicerChanged. A fresh UUID tag stored on the recycler marks the current
 * request, and a flag on the operator spinner makes it skip its programmatic selection.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.icu.text.CompactDecimalFormat
import android.icu.text.MessageFormat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.RadioButtonAdapter
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest
import com.selsavan.taka.services.CardAnalyzerColumnValuesRequester
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.Debouncer
import com.selsavan.taka.views.DomoEditText
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.UUID

import org.apache.commons.lang3.ArrayUtils

/**
 * The viewState given here is replaced on each bindSlicer call. The slicer record given here is
 * the one the search text handler keeps writing to.
 */
@Instrumented
class AnalyzerStringsSlicerSheet(
    sheetController: AnalyzerViewController?,
    private val slicer: SlicerRecord.Adapter,
    private val cardId: String,
    v: View,
    private val isSingleSelect: Boolean,
    private var viewState: AnalyzerViewState
) :
    AnalyzerSheet(v) {
    /**
     * Every view lookup is nullable, and every use below goes through a safe call, so a layout
     * that lacks any of these ids still binds without crashing.
     */
    private val stringsRecycler: RecyclerView? = v.findViewById(R.id.card_analyzer_sheet_slicer_recycler)
    private val recyclerContainer: ViewGroup? = v.findViewById(R.id.card_analyzer_sheet_slicer_recycler_container)
    private val selectedCount: TextView? = v.findViewById(R.id.string_slicer_selected_count)
    private val allToggle: TextView? = v.findViewById(R.id.string_slicer_selected_clear)
    internal val searchEdit: DomoEditText? = v.findViewById(R.id.card_analyzer_string_slicer_search)
    private val operatorSection: ViewGroup? = v.findViewById(R.id.operatorSection)
    private val operatorName: Spinner? = v.findViewById(R.id.operatorName)
    private val previewHeaderSection: ViewGroup? = v.findViewById(R.id.previewHeaderSection)
    private val previewResultCount: TextView? = v.findViewById(R.id.previewResultCount)
    private val backButton: ImageView? = v.findViewById(R.id.page_analyzer_back)
    private val title: TextView? = v.findViewById(R.id.new_edit_title)
    private val saveButton: ImageView? = v.findViewById(R.id.save_filter)
    private val nextText: TextView? = v.findViewById(R.id.next_text)
    private val noValuesMessage: TextView? = v.findViewById(R.id.noValues)
    private val valueContainer: ViewGroup? = v.findViewById(R.id.value_container)
    /**
     * Assigned in init. When it is null, edits still change the record but nobody is notified, and
     * closing the sheet only hides the keyboard.
     */
    internal val sheetController: AnalyzerViewController?
    private var columnFilters: Array<ColumnFilter>? = null
    /**
     * Set when the spinner is moved to the record's current operator in code, so the
     * onItemSelected callback that follows is not taken as a user change.
     */
    private var ignoreNextOperatorSelection = false
    private var radioButtonAdapter: RadioButtonAdapter? = null
    /**
     * Stays null in single-select mode. Every use of it is a safe call.
     */
    internal var valuesAdapter: ValuesAdapter? = null
    /**
     * Shared by every keystroke in the search field.
     */
    private val searchDebouncer = Debouncer()
    /**
     * The most recent requester. Plain searches reuse it by calling queueRequest with the typed
     * text instead of building a new request.
     */
    private var columnValuesRequester: CardAnalyzerColumnValuesRequester? = null

    /**
     * Back and save both just close the sheet, because each edit is already sent to the controller
     * as soon as it happens.
     */
    private fun onBackClicked(v: View) {
        closeSheet()
    }

    private fun onSaveClicked(v: View) {
        closeSheet()
    }

    private fun onSearchFocusEvent(v: View?, focus: Boolean) {
        searchFocusChanged(focus)
    }

    /**
     * Applies a finished column values response, but only while the activity is alive and the list
     * is visible.
     */
    private fun onColumnValuesLoaded(
        tag: String,
        valueContainer: LoadingImageView?,
        valuesAdapter: ValuesAdapter?,
        values: Array<String>
    ) {
        val activity = itemView.activityOrNull()

        if (activity != null && !activity.isFinishing) {
            if (stringsRecycler != null && stringsRecycler.visibility == View.VISIBLE) {
                // Ignore responses from requests that have since been replaced
                if (stringsRecycler.getTag(R.id.unique_instance_tag) === tag) {
                    // Stops the loading indicator only for the current request. A stale response
                    // leaves the newer request's indicator running.
                    valueContainer?.stop()

                    if (values.isEmpty()) {
                        noValuesMessage?.visibility = View.VISIBLE
                    } else {
                        noValuesMessage?.visibility = View.GONE
                    }
                    // The list goes to both adapters. In any one mode only one of them is
                    // non-null, so the other call does nothing.
                    val listValues = values.toList()
                    valuesAdapter?.setValues(listValues)
                    valuesAdapter?.notifyDataSetChanged()
                    radioButtonAdapter?.setValues(listValues)
                    // The size can be up to VALUES_LIMIT + 1, which displayResultsCount reads as
                    // "more than the limit".
                    displayResultsCount(values.size)
                }
            }
        }
    }

    /**
     * Copies the record's current values into the set that seeds ValuesAdapter as the
     * already-selected values. A null or empty value list leaves the set unchanged.
     */
    private fun addAlreadySelectedValues(slicerRecord: SlicerRecord.Adapter, set: MutableSet<String>) {

        if (slicerRecord.values()?.isEmpty() == true) {
            return
        }

        slicerRecord.values()?.let {
            set.addAll(it.toList())
        }

    }

    /**
     * The layout manager must be set before setupStringsRecycler attaches an adapter and fires the
     * first request.
     */
    init {
        this.sheetController = sheetController

        //Hide the ability to toggle all for single select
        if (isSingleSelect) {
            selectedCount?.visibility = View.GONE
            allToggle?.visibility = View.GONE
        }
        stringsRecycler?.layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)
        setupStringsRecycler(slicer, cardId, viewState)

        // The operator spinner and preview header are shown only for the six substring operators.
        if (hasSubstringOperator(slicer)) {
            setupOperatorSections(slicer)
        }
        setToggleText()
        title?.text = AnalyzerUtils.getDisplayName(slicer)
        title?.visibility = View.VISIBLE
        nextText?.visibility = View.GONE
        backButton?.setOnClickListener { onBackClicked(it) }
        saveButton?.setOnClickListener { onSaveClicked(it) }
        searchEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, b: Boolean -> onSearchFocusEvent(view, b) }

        // Only onTextChanged is used. Each change goes to textChanged, where the debouncer groups
        // rapid typing.
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchTextEvent(s)
            }
        })
        saveButton?.imageTintList = saveButton?.context?.getColorStateList(R.color.brandVivid)

        // The tap ends up in the multi-select listener's onToggleAllNone callback, through
        // clearClicked.
        allToggle.onClick { clearClicked() }
    }

    private fun onSearchTextEvent(s: CharSequence?) {
        textChanged(s)
    }

    /**
     * The request asks for one row more than the limit, so a count above it means the column has
     * more values than were shown. For example, 1001 picks search_results_at_limit and passes "1K"
     * and 1001 as the two format arguments, while 250 picks search_results and passes "250" and
     * 250.
     */
    private fun displayResultsCount(count: Int) {
        val previewResultCountMsgId: Int =
            if (count > VALUES_LIMIT) R.string.search_results_at_limit else R.string.search_results
        previewResultCount?.text = MessageFormat.format(
            DomoApplication.get().resources.getString(previewResultCountMsgId),
            CompactDecimalFormat.getInstance(
                DomoApplication.get().resources.defaultLocale,
                CompactDecimalFormat.CompactStyle.SHORT
            ).format(count), count
        )
        previewResultCount?.visibility = View.VISIBLE
    }

    /**
     * Returns an empty string when the record has no values, so the search box and the substring
     * highlight get blank text rather than null.
     */
    private fun getFirstStringValue(slicerRecord: SlicerRecord.Adapter): String {
        val firstValue = slicerRecord.values()?.firstOrNull()
        return firstValue ?: ""
    }

    /**
     * Returns null when the record holds no values, and RadioButtonAdapter then receives null as
     * its selected value.
     */
    private fun getSelectedValue(slicerRecord: SlicerRecord.Adapter): String? {
        //Only used for single select slicers ("IN" operator)
        return slicerRecord.values()?.firstOrNull()
    }

    /**
     * Compares the raw operator string with the names of the six substring operations, the same
     * set that ContainsOperatorsSpinnerAdapter offers.
     */
    private fun hasSubstringOperator(slicerRecord: SlicerRecord.Adapter): Boolean {
        return (slicerRecord.operator() != null && slicerRecord.operator() == "CONTAINS"
                || slicerRecord.operator() == "NOT_CONTAINS"
                || slicerRecord.operator() == "STARTS_WITH"
                || slicerRecord.operator() == "NOT_STARTS_WITH"
                || slicerRecord.operator() == "ENDS_WITH"
                || slicerRecord.operator() == "NOT_ENDS_WITH")
    }

    /**
     * An empty cardId returns before any state changes, so the previous tag stays current.
     * Otherwise a new UUID tag replaces the old one on the recycler, and any response still
     * pending for an earlier request fails the tag check in onColumnValuesLoaded.
     */
    private fun requestColumnValues(
        valuesAdapter: ValuesAdapter?,
        slicerRecord: SlicerRecord.Adapter,
        cardId: String,
        viewState: AnalyzerViewState
    ) {
        if (TextUtils.isEmpty(cardId)) return

        val uniqueTag = UUID.randomUUID().toString()
        stringsRecycler?.setTag(R.id.unique_instance_tag, uniqueTag)
        val valueContainer: LoadingImageView? =
            if (this.valueContainer == null) null else LoadingImageView(this.valueContainer)
        // Need to get column filters (excluding the slicer column - need values from full column)

        val columnFiltersExcludingSlicer: MutableList<ColumnFilter> = ArrayList()
        if (columnFilters != null) {
            for (filter in columnFilters!!) {
                // Filters on the slicer's own column are dropped, so the list shows values from
                // the whole column rather than only those the slicer already allows.
                if (!TextUtils.equals(filter.column(), slicerRecord.column())) {
                    var filterValue: String? = null
                    if (filter.values() != null && filter.values().isNotEmpty()) {
                        filterValue = filter.values().firstOrNull()
                    }
                    // This sets the flag on the ColumnFilter objects that bindSlicer stored, not
                    // on copies.
                    filter.setSerializeWithLegacyOperatorName(true)
                    columnFiltersExcludingSlicer.add(filter)
                }
            }
        }
        // Must also include the column filter for the substring operation
        if (hasSubstringOperator(slicerRecord)) {
            val substringFilter = ColumnFilter(slicerRecord)
            substringFilter.setSerializeWithLegacyOperatorName(true)
            columnFiltersExcludingSlicer.add(substringFilter)

            // The record's first value is also the substring the adapter uses, for example "abc"
            // when the record holds ["abc"].
            val firstStringValue = getFirstStringValue(slicerRecord)
            valuesAdapter?.setSubstring(firstStringValue)
        }

        // column() is asserted non-null here. Asking for VALUES_LIMIT + 1 rows lets
        // displayResultsCount detect that the limit was exceeded.
        val requestBody = AnalyzerValuesRequest.buildColumnRequest(
            slicerRecord.column()!!,
            null,
            VALUES_LIMIT + 1,
            0,
            viewState,
            columnFiltersExcludingSlicer.toTypedArray(),
            null,
            null,
            slicerRecord.aggregation()
        )
        // Each call replaces the requester. The response callback captures this call's tag and
        // loading indicator.
        columnValuesRequester = CardAnalyzerColumnValuesRequester(cardId, requestBody)
        columnValuesRequester!!.setOnResponse { columnValues ->
            onColumnValuesLoaded(uniqueTag, valueContainer, valuesAdapter, columnValues)
        }

        // Debouncing is done by the typing so send null for the search string
        columnValuesRequester?.queueRequest(null)
    }


    /**
     * Hides the keyboard first, then asks the controller to show the main analyzer sheet again.
     */
    private fun closeSheet() {
        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())

        if (sheetController != null) {
            sheetController.showAnalyzerSheet()
        }
    }

    /**
     * The adapter reports back through onToggleAllNone in setupStringsRecycler, which clears the
     * record's values and stores the operator the adapter passes.
     */
    private fun clearClicked() {
        valuesAdapter?.toggleAllNone()
    }

    private fun searchFocusChanged(focus: Boolean) {
        if (focus) {
            // The selected count is hidden while the search field has focus and shown again when
            // focus leaves, unless the sheet is single select.
            selectedCount?.visibility = View.GONE
        } else if (!isSingleSelect) {
            selectedCount?.visibility = View.VISIBLE
        }
    }

    /**
     * The label follows the operator. "IN" shows the select-all text, and any other operator, for
     * example "NOT_IN" after a toggle, shows the clear-all text.
     */
    internal fun setToggleText() {
        if (TextUtils.equals(slicer.operator(), Operation.IN.toString())) {
            allToggle?.setText(R.string.string_slicer_select_all)
        } else {
            allToggle?.setText(R.string.string_slicer_clear_all)
        }
    }

    /**
     * Also hides the select-all toggle. The spinner adapter and its listener are created only when
     * the spinner has no adapter yet, so a later call only refills the search text.
     */
    private fun setupOperatorSections(slicerRecord: SlicerRecord.Adapter) {
        operatorSection?.setVisibility(View.VISIBLE)
        previewHeaderSection?.setVisibility(View.VISIBLE)
        allToggle?.setVisibility(View.GONE)


        if (operatorName?.adapter == null) {
            val spinnerAdapter = ContainsOperatorsSpinnerAdapter()
            operatorName?.adapter = spinnerAdapter
            for (i in 0 until spinnerAdapter.count) {
                // Operator names are matched ignoring case. If nothing matches, the spinner keeps
                // its default position and the skip flag stays unset.
                if (spinnerAdapter.getItem(i).name.equals(slicerRecord.operator(), ignoreCase = true)) {
                    operatorName?.setSelection(i)
                    ignoreNextOperatorSelection = true
                    break
                }
            }

            operatorName?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // The first callback after the programmatic setSelection only clears the flag.
                    // Later callbacks are user choices.
                    if (ignoreNextOperatorSelection) {
                        ignoreNextOperatorSelection = false
                    } else {
                        slicerRecord.setOperator(spinnerAdapter.getItem(position).name)
                        // Prepopulate the values with the substring if values
                        if (searchEdit?.getText() != null) {
                            val value = Array(1) { searchEdit.text.toString() }
                            slicerRecord.setValues(value)
                            val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
                            val json = if ((gson !is Gson)) gson.toJson(value) else GsonInstrumentation.toJson(gson,value)
                            slicerRecord.setValuesJson(json)
                            valuesAdapter?.setSubstring(searchEdit.text.toString())
                        }
                        valuesAdapter?.setOperation(spinnerAdapter.getItem(position))
                        // Reloads the preview with the new operator, then tells the controller and
                        // records the change.
                        requestColumnValues(valuesAdapter, slicerRecord, cardId, viewState)
                        sheetController?.onSlicerChanged(slicerRecord, true)
                        sheetController?.trackStringSlicerChanged()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        // setText fires the TextWatcher, so in substring mode the debounced textChanged later
        // writes this same value back and issues another request.
        searchEdit?.setText(getFirstStringValue(slicerRecord))
    }

    /*
    Adapter for the operator spinner, shown when the slicer uses a substring
    operator (contains, starts with, ends with or their negations).
     */
    inner class ContainsOperatorsSpinnerAdapter : BaseAdapter() {
        /**
         * The array order defines the spinner positions: getItem and getItemId both use the index,
         * so position 2 is STARTS_WITH.
         */
        var items: Array<Operation> = arrayOf(
            Operation.CONTAINS,
            Operation.NOT_CONTAINS,
            Operation.STARTS_WITH,
            Operation.NOT_STARTS_WITH,
            Operation.ENDS_WITH,
            Operation.NOT_ENDS_WITH
        )

        override fun getItem(position: Int): Operation {
            return items[position]
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when one is given. BaseAdapter's drop-down view also uses this
         * method, so the closed spinner and its list show the same label.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val rowItem = items[position]
            val view = convertView
                ?: LayoutInflater.from(parent.context).inflate(R.layout.filter_operator_spinner_item, parent, false)
            val nameTextView = view.findViewById<TextView>(android.R.id.text1)
            nameTextView?.text = DomoApplication.get().resources.getString(rowItem.stringResourceId)
            return view
        }
    }

    /**
     * Runs from init and from every bindSlicer call. Each adapter is built only once, but every
     * call starts a new values request.
     */
    private fun setupStringsRecycler(slicerRecord: SlicerRecord.Adapter, cardId: String, viewState: AnalyzerViewState) {
        val set: MutableSet<String> = HashSet()
        addAlreadySelectedValues(slicerRecord, set)

        // Operation.valueOf throws for any name that is not an Operation constant. A null operator
        // defaults to NOT_IN, and "CONTAINS" maps to Operation.CONTAINS.
        val operation: Operation = if (slicerRecord.operator() != null) {
            Operation.valueOf(slicerRecord.operator()!!)
        } else {
            Operation.NOT_IN
        }

        if (isSingleSelect) {
            val selectedValue = getSelectedValue(slicerRecord)
            // Single-select always stores the record with operator IN, whatever operator it
            // arrived with.
            slicerRecord.setOperator(Operation.IN.toString())

            if (radioButtonAdapter == null) {
                radioButtonAdapter = RadioButtonAdapter(selectedValue, object : RadioButtonAdapter.OnValueChangedListener {
                    override fun onSelected(value: String) {
                        onValuesChanged(value)
                    }

                    override fun onUnselected() {
                        onValuesChanged(null)
                    }

                    private fun onValuesChanged(value: String?) {
                        // On unselect this holds one null, so the record's values become [null]
                        // and its JSON becomes [null] rather than an empty list.
                        val arrayValues: Array<String?> = arrayOf(value)
                        slicerRecord.setValues(arrayValues)
                        val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
                        val json = if ((gson !is Gson)) gson.toJson(arrayValues) else GsonInstrumentation.toJson(gson,arrayValues)

                        slicerRecord.setValuesJson(json)
                        if (sheetController != null) {
                            sheetController.onSlicerChanged(slicerRecord, true)
                            sheetController.trackStringSlicerChanged()
                        }
                    }
                })
                stringsRecycler?.setAdapter(radioButtonAdapter)
            }
        } else {
            // This adapter exists only for multi-select. In single-select mode valuesAdapter stays
            // null, and the values the request below loads fill the radio-button list instead.
            if (valuesAdapter == null) {
                valuesAdapter = ValuesAdapter(
                    set,
                    operation,
                    object : ValuesAdapter.OnValueChangedListener {
                        override fun onSelected(value: String?) {
                            if (value != null) {
                                // ArrayUtils.add accepts a null array. Adding "b" gives ["b"] for
                                // null values and ["a","b"] for ["a"].
                                val arrayValues = ArrayUtils.add(slicerRecord.values(), value)
                                onValuesChanged(arrayValues)
                            }
                        }

                        override fun onToggleAllNone(operation: Operation?) {
                            slicerRecord.setValues(null)
                            slicerRecord.setValuesJson(null)
                            slicerRecord.setOperator(operation.toString())
                            setToggleText()
                            sheetController?.onSlicerChanged(slicerRecord, true)
                            sheetController?.trackStringSlicerToggleAll()
                        }

                        override fun onUnselected(value: String?) {
                            if (value != null) {
                                // ArrayUtils.removeElement returns null for a null array, and the
                                // early return below then ignores the event. Removing "a" from
                                // ["a","b"] leaves ["b"].
                                val arrayValues = ArrayUtils.removeElement(slicerRecord.values(), value)
                                onValuesChanged(arrayValues)
                            }
                        }

                        private fun onValuesChanged(arrayValues: Array<String>?) {
                            // Every value selected without a search text: toggle all instead
                            if (arrayValues == null) {
                                return
                            } else if (arrayValues.size == valuesAdapter?.itemCount && TextUtils.isEmpty(
                                    searchEdit?.text
                                )
                            ) {
                                valuesAdapter?.toggleAllNone()
                                return
                            }
                            slicerRecord.setValues(arrayValues)
                            val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
                            val json =
                                if ((gson !is Gson)) gson.toJson(arrayValues) else GsonInstrumentation.toJson(
                                    gson,
                                    arrayValues
                                )
                            slicerRecord.setValuesJson(json)

                            if (sheetController != null) {
                                sheetController.onSlicerChanged(slicerRecord, true)
                                sheetController.trackStringSlicerChanged()
                            }
                        }
                    },
                    true,
                    DomoApplication.get().resources.defaultLocale
                )
                stringsRecycler?.adapter = valuesAdapter
            }
        }
        requestColumnValues(valuesAdapter, slicerRecord, cardId, viewState)
    }

    /**
     * Each keystroke schedules a runnable that captures its own text. With a substring operator
     * the text becomes the slicer value and a new filtered request is made. Otherwise the text
     * goes to the current requester as a server search, and the select-all toggle is shown only
     * while the box is empty.
     */
    private fun textChanged(newText: CharSequence?) {
        searchDebouncer.debounce(Runnable {
            if (hasSubstringOperator(slicer)) {
                // With a substring operator the search text becomes the slicer value
                val value = Array(1) { newText.toString() }
                slicer.setValues(value)
                val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
                val json = if ((gson !is Gson)) gson.toJson(value) else GsonInstrumentation.toJson(gson,value)

                slicer.setValuesJson(json)
                valuesAdapter?.setSubstring(newText.toString())
                // The substring operator is parsed from the record again, so a change made through
                // the spinner is used.
                valuesAdapter?.setOperation(Operation.valueOf(slicer.operator()!!))
                requestColumnValues(valuesAdapter, slicer, cardId, viewState)
                sheetController?.onSlicerChanged(slicer, true)
                sheetController?.trackStringSlicerChanged()
            } else {
                columnValuesRequester?.queueRequest(newText.toString())
                allToggle?.setVisibility(if ((TextUtils.isEmpty(newText))) View.VISIBLE else View.GONE)
            }
        })
    }

    /**
     * Filters and viewState are stored before setupStringsRecycler, because requestColumnValues
     * reads both. Setup uses the filter passed here, while search text handling keeps writing to
     * the constructor's slicer.
     */
    override fun bindSlicer(filter: SlicerRecord.Adapter, filters: Array<ColumnFilter>, viewState: AnalyzerViewState) {
        columnFilters = filters
        this.viewState = viewState
        setupStringsRecycler(filter, cardId, viewState)
    }

    /**
     * If the search field had focus, moving focus to the list container runs
     * searchFocusChanged(false), which shows the selected count again in multi-select mode.
     */
    override fun onShow() {
        recyclerContainer?.requestFocus()
    }

    companion object {
        /**
         * Requests ask for one value more than this limit, so the result count can show that it
         * was exceeded.
         */
        private const val VALUES_LIMIT = 1000
    }
}
