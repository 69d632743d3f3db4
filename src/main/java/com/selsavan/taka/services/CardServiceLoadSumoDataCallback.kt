/*
 * Receives a card's table data and writes it into the dynamic table content provider. When the
 * response check passes, it updates the card's load/sync state and records a subscription for the
 * data source. It then turns the body into one ContentValues per row keyed by uniqueCardId,
 * attaches filter metadata to the first row and bulk-inserts the rows. The optional
 * TableLoadedCallback gets tableLoaded() on every outcome: success, missing body, error response
 * or transport failure.
 */
package com.selsavan.taka.services

import android.content.ContentValues
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.networkresponse.SumoTableDataResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
class CardServiceLoadSumoDataCallback(private val cardId: String, private val service: CardService,
                                      private val uniqueCardId: String,
                                      private val loadedCallback: CardUtils.TableLoadedCallback?,
) : Callback<SumoTableDataResponse?> {
    override fun onResponse(call: Call<SumoTableDataResponse?>, response: Response<SumoTableDataResponse?>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            // This runs before the body is checked, so a passing response with no body still
            // updates the card's state.
            CardService.updateCardLoadAndSyncState(cardId)
            val sumoResponse = response.body()

            val tableDataResponse = sumoResponse?.tableDataResponse
            if (sumoResponse != null && tableDataResponse != null) {
                val tableData = tableDataResponse.tableData
                if (tableData != null) {
                    val dataSourceId = tableData.dataSourceId
                    // A subscription is saved only when both tableData and its dataSourceId are
                    // present; saving the rows does not depend on it.
                    if (null != dataSourceId) {
                        service.saveSubscription(dataSourceId, uniqueCardId)
                    }
                }
                val contentResolver = service.mContext!!.contentResolver
                // Any exception from building or inserting rows is logged and swallowed, so
                // tableLoaded() below is still reached.
                try {
                    val contentValues = tableDataResponse.getContentValues(uniqueCardId)
                    // Metadata is added before the emptiness check; for a null or empty array the
                    // helper writes nothing.
                    addFilterInformationToContentValues(contentValues, sumoResponse)
                    if (contentValues!!.isNotEmpty()) {
                        contentResolver.bulkInsert(DynamicTable.CONTENT_URI, contentValues)
                    }
                } catch (ex: Throwable) {
                    Timber.wtf(ex, "failed to save loadSumoTableData to db!")
                }
            } else {
                Timber.wtf(Exception("Sumo body not found..."), "failed to save loadSumoTableData to db!")
            }
            loadedCallback?.tableLoaded()
        } else {
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "CardService Failed loadSumoTableData : $cardId : $uniqueCardId")
            loadedCallback?.tableLoaded()
        }
    }

    override fun onFailure(call: Call<SumoTableDataResponse?>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadSumoTableData : $cardId : $uniqueCardId")
        loadedCallback?.tableLoaded()
    }

    /**
     * @param contentValues           contentValues for all rows
     * @param sumoTableDataResponse   full sumo response
     */
    private fun addFilterInformationToContentValues(contentValues: Array<ContentValues>?, sumoTableDataResponse: SumoTableDataResponse) {
        if (contentValues != null && contentValues.isNotEmpty()) {
            val dynamicTableInfo = SumoTableDataResponse()

            var info = false

            val filters = sumoTableDataResponse.filters
            if (null != filters) {
                dynamicTableInfo.filters = filters
                info = true
            }

            val dateGrain = sumoTableDataResponse.dateGrain
            if (null != dateGrain) {
                dynamicTableInfo.dateGrain = dateGrain
                info = true
            }

            val dateRangeFilter = sumoTableDataResponse.dateRangeFilter
            if (null != dateRangeFilter) {
                info = true
                dynamicTableInfo.dateRangeFilter = dateRangeFilter
            }

            val orderByFilters = sumoTableDataResponse.orderBy
            if (null != orderByFilters) {
                info = true
                dynamicTableInfo.orderBy = orderByFilters
            }

            if (info) {
                val firstCV = contentValues[0]
                firstCV.put("dynamic_table_metadata", DomoApplication.getGsonWithTypeAdapters().toJson(dynamicTableInfo))
            }
        }
    }
}
