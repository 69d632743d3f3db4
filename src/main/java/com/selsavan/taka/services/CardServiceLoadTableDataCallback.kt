/*
 * Receives a card's table data and saves it on a background task. When the response check passes
 * and a body exists, it updates the load/sync state and gives executeInBackground a saveTableData
 * lambda and a notifyLoadError lambda. An error response, a missing body or a transport failure
 * goes to failure, which logs and then reports. Reporting prefers the NetworkObserver when one was
 * given and otherwise calls tableLoaded() on the TableLoadedCallback, so only one of the two is
 * told of an outcome.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.networkresponse.TableData
import com.selsavan.taka.model.networkresponse.TableDataResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.ModelUtils
import org.apache.commons.lang3.StringUtils
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CardServiceLoadTableDataCallback(private val cardId: String?,
                                       private val service: CardService,
                                       private val uniqueCardId: String,
                                       private val onRequestCompleteCallback: NetworkObserver?,
                                       private val callback: CardUtils.TableLoadedCallback?,
) : Callback<TableDataResponse?> {
    override fun onResponse(call: Call<TableDataResponse?>, response: Response<TableDataResponse?>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            CardService.updateCardLoadAndSyncState(cardId)
            val `object` = response.body()

            if (null != `object`) {
                val tableData = `object`.tableData
                service.executeInBackground(
                        { saveTableData(`object`, service, cardId, uniqueCardId, tableData, onRequestCompleteCallback, callback) },
                        { notifyLoadError(onRequestCompleteCallback, callback) })
            } else {
                failure(response, null)
            }
        } else {
            failure(response, null)
        }
    }

    override fun onFailure(call: Call<TableDataResponse?>, t: Throwable) {
        failure(null, t)
    }

    /**
     * Takes either a response or a throwable; a response supplies the logged code and error body.
     * If both are null, nothing is logged but the report still happens.
     */
    private fun failure(response: Response<TableDataResponse?>?, t: Throwable?) {
        if (null != response) {
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "CardService Failed loadCardTableData : $cardId : $uniqueCardId")
        } else if (null != t) {
            Timber.wtf(t, "CardService Failed loadCardTableData : $cardId : $uniqueCardId")
        }

        if (null != onRequestCompleteCallback) {
            // This failure path calls error() on the observer.
            onRequestCompleteCallback.error()
        } else {
            callback?.tableLoaded()
        }
    }

    companion object {

        @JvmStatic
        fun notifyLoadError(networkObserver: NetworkObserver?, callback: CardUtils.TableLoadedCallback?) {
            if (networkObserver != null) {
                networkObserver.error()
            } else {
                callback?.tableLoaded()
            }
        }

        @JvmStatic
        fun saveTableData(response: TableDataResponse, service: CardService, cardId: String?, uniqueCardId: String, tableData: TableData?, networkObserver: NetworkObserver?, callback: CardUtils.TableLoadedCallback?) {
            val summaryNumber = response.summaryNumber
            if (null != summaryNumber) {
                service.setSummaryNumber(cardId, uniqueCardId, summaryNumber.value, summaryNumber.label)
            }

            if (null != tableData) {
                val dataSourceId = tableData.dataSourceId
                if (null != dataSourceId) {
                    service.saveSubscription(dataSourceId, uniqueCardId)
                }
            }

            val contentResolver = service.mContext!!.contentResolver
            // Save failures are logged and swallowed here. The completion that onResponse hands to
            // executeInBackground then reports through notifyLoadError.
            try {
                val values = response.getContentValues(uniqueCardId)
                // An empty row array skips the insert, but storing the row indices and reporting
                // completion still follow.
                if (values!!.isNotEmpty()) {
                    contentResolver.bulkInsert(DynamicTable.CONTENT_URI, values)
                }

                // persist the total row indices of this table
                val rowIndices = response.totalRowIndices
                // Stored under one key per table: for uniqueCardId x and indices [3, 7, 10], the
                // value saved under table_total_rows_x is 3,7,10.
                ModelUtils.putValue("table_total_rows_$uniqueCardId", StringUtils.join(rowIndices, ','))

                if (null != networkObserver) {
                    networkObserver.finish()
                } else callback?.tableLoaded()
            } catch (ex: Throwable) {
                Timber.wtf(ex, "failed to save loadCardTableData to db!")
            }
        }
    }
}
