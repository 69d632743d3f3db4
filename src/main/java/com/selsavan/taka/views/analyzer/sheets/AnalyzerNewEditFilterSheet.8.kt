package com.selsavan.taka.views.analyzer.sheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ValuesAdapter
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest
import com.selsavan.taka.services.AnalyzerColumnValuesRequester
import com.selsavan.taka.services.CardAnalyzerColumnValuesRequester
import com.selsavan.taka.services.PageAnalyzerColumnValuesRequester
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.views.LoadingImageView
import java.util.UUID

open class AnalyzerNewEditFilterSheet() : AnalyzerSheet() {

    internal var activeFilter: ColumnDataFilterRecord.Adapter? = null
    private var cardId: String? = null
    private var dataSourceIds: Array<String>? = null
    private lateinit var loadingContainer: ViewGroup
    private var pageId: String? = null
    private var viewState: AnalyzerViewState? = null
    private val currentValueRequesters = ArrayList<AnalyzerColumnValuesRequester>()

    abstract class FilterController(val itemView: View) {
        abstract fun adjustForBetween(isBetween: Boolean)
        abstract fun reset()
    }

    inner class ValueFieldController(itemView: View) : FilterController(itemView) {

        private lateinit var filterValueReadOnly: TextView

        private val context: Context
            get() = itemView.context

        /**
         * Clearing resets the start value and reopens the calendar with focus on the read-only
         * value field.
         */
        private fun clearDateValuesClicked() {
            clearAllClicked()
            setupValue(true)
            filterValueReadOnly.requestFocus()
            calendarView.show()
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

        /**
         * Focus on the second input edits the end value of a range, the first input edits the
         * start value.
         */
        private fun editTextFocusChangedInput2(hasFocus: Boolean) {
            if (hasFocus) {
                setupEndValue(true)
            }
        }

        private fun requestColumnValues(valuesAdapter: ValuesAdapter) {
            // Without any data source id nothing is requested and the loading view is never shown.
            if (getJoinedDataSourceId(limit = true).isEmpty()) return

            // A fresh tag per call lets responses from an earlier request be recognised and
            // ignored once a newer request has replaced the tag on the recycler.
            val uniqueRequestTag = UUID.randomUUID().toString()
            valueRecycler.setTag(R.id.unique_instance_tag, uniqueRequestTag)

            loadingContainer.show()
            val loadingImageView = LoadingImageView(loadingContainer)

            val queryLimit: Int?
            val queryOffset: Int?

            // Cards are limited to 1,000 results with an offset of 0; pages request without a limit or offset
            if (cardId == null) {
                queryLimit = null
                queryOffset = null
            } else {
                queryLimit = 1000
                queryOffset = 0
            }

            val datasourceIdsArray = if (cardId == null) {
                // For "a,b," this gives ["a", "b"]; trailing empty pieces are dropped. Cards leave
                // this null and never read it.
                getJoinedDataSourceId(limit = true).split(",".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
            } else null

            // Requesters from a previous call are discarded so only this call's requests are sent
            // and counted.
            currentValueRequesters.clear()

            // Without a usable column name no request is built.
            val columnName: String = AnalyzerUtils.getBestColumnName(activeFilter!!, false) ?: return

            if (cardId != null) {
                // For cards, only the columns of the first selected data source id are requested
                val filterSourceId = if (dataSourceIds.isNullOrEmpty()) "" else dataSourceIds!![0]
                // A null result from isCalculation counts as not a calculation.
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((columnId, datasourceId) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        // Pairs belonging to any other data source are skipped.
                        if (datasourceId != filterSourceId) continue

                        // A date join column, when present, is requested in place of the column
                        // name.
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
                    // Only the data sources that actually contain the filter's column are queried.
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

            // With several requesters each response arrives separately, so values are merged
            // instead of replaced; one requester's response simply replaces the list.
            val addToExistingValues = currentValueRequesters.size > 1

            // The list is emptied first so the merge starts from this request's values only, not
            // those of a previous filter.
            if (addToExistingValues) clearValuesList()

            currentValueRequesters.forEach { valueCallback ->
                valueCallback.onResponse = { columnValues ->
                    val activity = itemView.activityOrNull()

                    val viewStillActive = activity != null && !activity.isFinishing && valueRecycler.isVisible && valueRecycler.getTag(R.id.unique_instance_tag) === uniqueRequestTag

                    if (viewStillActive) {
                        // Stop the loading and hide it
                        loadingImageView.stop()
                        // The loading view is hidden by the first fresh response, even when other
                        // requesters have not answered yet.
                        loadingContainer.hide()

                        if (addToExistingValues) {
                            // merge with the existing values, eliminating duplicates
                            val finalArray = HashSet<String>(valuesAdapter.values).apply {
                                addAll(columnValues.toList())
                            }.toTypedArray()

                            val values = finalArray.asList().sorted()
                            valuesAdapter.values = values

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

                            valuesAdapter.values = columnValues.toList()
                        }
                    }
                }
                // Every requester is queued independently, so responses may arrive in any order;
                // the merge above does not depend on order.
                valueCallback.queueRequest(null)
            }
        }
    }
}
