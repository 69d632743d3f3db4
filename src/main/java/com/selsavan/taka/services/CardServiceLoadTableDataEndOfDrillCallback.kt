/*
 * Receives table data for the end-of-drill load and stores the rows under uniqueCardId, while the
 * load/sync state is updated for parentCardId. When the response check passes, it bulk-inserts the
 * rows and sets the summary number for the parent card and unique id. Any exception in that work
 * is logged and swallowed. Afterward it reports finish() to the NetworkObserver if one was given,
 * otherwise tableLoaded(). Error responses and transport failures report error() or tableLoaded()
 * the same way.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.networkresponse.TableDataResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardUtils
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class CardServiceLoadTableDataEndOfDrillCallback(private val parentCardId: String, private val service: CardService,
                                                          private val uniqueCardId: String,
                                                          private val onRequestCompleteCallback: NetworkObserver?,
                                                          private val callback: CardUtils.TableLoadedCallback?,
) : Callback<TableDataResponse?> {

    override fun onResponse(call: Call<TableDataResponse?>, response: Response<TableDataResponse?>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            CardService.updateCardLoadAndSyncState(parentCardId)
            val tableDataResponse = response.body()
            val contentResolver = service.mContext!!.contentResolver
            // Rows are inserted before the summary number is set, so an exception from the insert
            // also skips the summary number.
            try {
                //noinspection ConstantConditions
                val values = tableDataResponse!!.getContentValues(uniqueCardId)
                if (values!!.isNotEmpty()) {
                    contentResolver.bulkInsert(DynamicTable.CONTENT_URI, values)
                }

                val summaryNumber = tableDataResponse.summaryNumber
                if (null != summaryNumber) {
                    service.setSummaryNumber(parentCardId, uniqueCardId,
                            summaryNumber.value, summaryNumber.label)
                }
            } catch (ex: Throwable) {
                Timber.wtf(ex, "failed to save loadTableDataEndOfDrill to db!")
            }

            // This runs after the try block, so finish() is reported even when saving threw.
            if (null != onRequestCompleteCallback) {
                onRequestCompleteCallback.finish()
            } else {
                callback?.tableLoaded()
            }
        } else {
            // Only uniqueCardId is logged here, not parentCardId.
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "CardService Failed loadTableDataEndOfDrill : $uniqueCardId")
            if (null != onRequestCompleteCallback) {
                onRequestCompleteCallback.error()
            } else {
                callback?.tableLoaded()
            }
        }
    }

    override fun onFailure(call: Call<TableDataResponse?>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadTableDataEndOfDrill : $uniqueCardId")
        if (null != onRequestCompleteCallback) {
            onRequestCompleteCallback.error()
        } else {
            callback?.tableLoaded()
        }
    }
}
