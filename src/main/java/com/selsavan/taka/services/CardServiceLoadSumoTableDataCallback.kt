/*
 * Receives the column headers of a card's table and then always starts the data load. When the
 * response check passes and there is a column list, it builds one batch and hands it to
 * saveOperationsInCardProviderData. The batch first deletes the TableColumn rows whose tableName
 * is uniqueCardId, then inserts one row per non-null column. A missing body or column list deletes
 * the old columns directly instead. On every outcome, loadSumoData then runs with the same
 * request, context and callback, so the callback is passed on rather than called here.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.TableSumoRequest
import com.selsavan.taka.model.networkresponse.SumoTableHeaderResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardUtils
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.ArrayList

internal class CardServiceLoadSumoTableDataCallback(private val cardId: String,
                                                    private val uniqueCardId: String,
                                                    private val service: CardService,
                                                    private val dataSourceId: String,
                                                    private val tableSumoRequest: TableSumoRequest?,
                                                    private val dataControlContext: DataControlContext?,
                                                    private val callback: CardUtils.TableLoadedCallback?,
) : Callback<SumoTableHeaderResponse?> {
    override fun onResponse(call: Call<SumoTableHeaderResponse?>, response: Response<SumoTableHeaderResponse?>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            CardService.updateCardLoadAndSyncState(cardId)
            val tableDataHeaderResponse = response.body()

            if (null != tableDataHeaderResponse) {
                val columns = tableDataHeaderResponse.columns

                if (null != columns) {
                    val operationArrayList = ArrayList<ContentProviderOperation>(columns.size)
                    // clear the existing columns of this table before inserting the new ones
                    operationArrayList.add(ContentProviderOperation.newDelete(TableColumn.CONTENT_URI)
                            .withSelection("tableName=?", arrayOf(uniqueCardId))
                            .build())
                    // columnNum counts only non-null columns, so sortOrder stays contiguous: for
                    // columns [A, null, B], A gets 0 and B gets 1.
                    var columnNum = 0
                    for (column in columns) {
                        if (null != column) {
                            val metadata = column.columnMetadata
                            // Header columns carry no grouping, calculation or aggregation data,
                            // so those flags are fixed to false, and both the display name and the
                            // name come from columnName. Encryption comes from the metadata and is
                            // false when the metadata or its flag is missing.
                            val record = TableColumnRecord.Adapter.Builder()
                                    .displayName(column.columnName)
                                    .grouped(false)
                                    .isCalculation(false)
                                    .isAggregatable(false)
                                    .isEncrypted(metadata?.encrypted == true)
                                    .name(column.columnName)
                                    .tableName(uniqueCardId)
                                    .type(column.columnType)
                                    .sortOrder(columnNum)
                                    .build()

                            operationArrayList.add(ContentProviderOperation.newInsert(TableColumn.CONTENT_URI)
                                    .withValues(record.contentValues).build())
                            columnNum++
                        }
                    }
                    // The delete sits ahead of the inserts in the list, so when the list is
                    // applied in order it clears only the old columns.
                    service.saveOperationsInCardProviderData(operationArrayList, null) // No callback on success
                } else {
                    // With no column list, the table is left with no columns at all.
                    service.mContext!!.contentResolver.delete(TableColumn.CONTENT_URI, "tableName=?", arrayOf(uniqueCardId))
                }
            } else {
                service.mContext!!.contentResolver.delete(TableColumn.CONTENT_URI, "tableName=?", arrayOf(uniqueCardId))
            }
        } else {
            // An error response leaves the existing columns untouched before the data load starts.
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "CardService Failed loadSumoTableDataHeaders : $cardId : $dataSourceId")
        }

        // load data on response & callback
        service.loadSumoData(cardId, uniqueCardId, tableSumoRequest, dataControlContext, callback)
    }

    override fun onFailure(call: Call<SumoTableHeaderResponse?>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadSumoTableDataHeaders : $cardId : $dataSourceId")
        // load data on failure & callback
        service.loadSumoData(cardId, uniqueCardId, tableSumoRequest, dataControlContext, callback)
    }
}
