package com.selsavan.taka.views.analyzer.sheets

import android.view.View
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest
import com.selsavan.taka.util.AnalyzerUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.UUID

@Instrumented
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    private var activeFilter: ColumnDataFilterRecord.Adapter? = null

    private var dataSourceIds: Array<String?>? = null
    private var cardId: String? = null
    private var pageId: String? = null

    private var viewState: AnalyzerViewState? = null

    ///.
    /// Filter Controller
    ///.

    abstract class FilterController(val itemView: View) {
        abstract fun adjustForBetween(isBetween: Boolean)
        abstract fun reset()
    }

    ///.
    /// Value Field Controller
    ///.

    inner class ValueFieldController(view: View) : FilterController(view) {

        /**
         * Requests min, max and average for the active filter's column. It is sent by card when
         * cardId is set and by page otherwise. It needs exactly one data source id, and the "all"
         * source only works for calculation columns.
         */
        private fun requestMinMaxAverages() {
            // Hidden until a reply arrives, so figures from an earlier column are not left on
            // screen while this request runs.
            minMaxAveContainer.hide()

            // Any other shape (no ids, several ids, or a null id) has no single source to query,
            // so the min/max values are cleared instead.
            if (dataSourceIds == null || dataSourceIds!!.size != 1 || dataSourceIds!![0] == null) {
                clearMinMaxValues()
                return
            }
            // Only calculation columns can be used with the "all" data source
            if ("all" == dataSourceIds!![0]) {
                // A null isCalculation() is treated the same as false.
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
            // The callback gets the same tag, so a reply can be checked against the tag of the
            // most recent request on this input.
            filterValueInput.setTag(R.id.unique_instance_tag, tag)

            val service = DomoApplication.getApplicationComponent().pageService
            val cb = RequestMinMaxAveragesCallback(this, tag, this@AnalyzerNewEditFilterSheet)

            // Calculation Columns require some special handling...
            var fieldColumnName = AnalyzerUtils.getBestColumnName(activeFilter!!, false)
                    ?: return

            if (cardId != null) {
                // By this point dataSourceIds holds exactly one non-null id, so the "" fallback is
                // never used.
                val dataSourceId = if (dataSourceIds != null && dataSourceIds!!.isNotEmpty()) dataSourceIds!![0] else ""

                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    // Only the first column whose data source matches is requested. If none match,
                    // nothing is sent and the old values are not cleared.
                    for ((first, second) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        val columnId = first
                        if (second == dataSourceId) {
                            // For calculation columns, a date join column replaces the best column
                            // name sent with the request.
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
                    val columnIdDataSourcePairs = AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)

                    // The page request can target only one source, so a calculation spread over
                    // several sources clears the values instead.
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
                    // Stops the plain-column request below from also being sent for a calculation
                    // column.
                    return
                }

                val req = AnalyzerValuesRequest.buildMinAvgMax(fieldColumnName, viewState, pageId, dataSourceIds!![0], null, if (activeFilter != null) activeFilter?.aggregation() else null)
                service.loadPageAnalyzerMinMaxAvg(pageId!!, req!!, dataSourceIds!![0]!!, cb)
            }
        }

        /**
         * Date counterpart of requestMinMaxAverages. It uses the same rules for the data source
         * and the "all" source, and page requests use the stacked data source request type.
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

            // The container is shown with empty texts, so no dates from a previous column show
            // while the request is pending.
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
            if (cardId != null) {
                val dataSourceId = if (dataSourceIds != null && dataSourceIds!!.isNotEmpty()) dataSourceIds!![0] else ""

                // handle the case where we are calculating over a calculation column
                if (activeFilter?.isCalculation() != null && activeFilter?.isCalculation()!!) {
                    for ((first, second) in AnalyzerUtils.getColumnIdDataSourcePairs(pageId, activeFilter!!)) {
                        val columnId = first
                        if (second == dataSourceId) {
                            // On this card path billetColumnName stays the best column name;
                            // dateJoinColumn is only applied on the page path.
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
                // The stacked request takes an array of sources; here it holds the single checked
                // id.
                val req = AnalyzerStackDatasourcesRequest.buildMinMaxDateRequest(billetColumnName, viewState, pageId, null, aggregation, arrayOf(dataSourceIds!![0]))
                service.loadPageAnalyzerMinMaxDate(pageId!!, req!!, cb)
            }
        }
    }
}
