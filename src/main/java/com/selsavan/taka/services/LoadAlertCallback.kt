/*
 * Stores one alert fetched by id. On success it builds a batch that deletes the alert's stored
 * rows and, when there is a body, adds its subscription and configuration rows. After that batch
 * runs, the alert itself is saved by its "id" column, and the service is told of the change before
 * the listener hears success. On any failure the entry under cacheKey is removed from the
 * service's request cache and fail is reported.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.AlertContentProvider
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadAlertCallback(
        private val alertService: AlertService,
        private val alertId: String,
        private val listener: AlertService.AlertsActionListener?,
        private val cacheKey: String
) : Callback<AlertRecord.Adapter> {

    private fun fail(throwable: Throwable?) {
        Timber.wtf(throwable, "Failed requestAlert " + alertId)
        listener?.fail()
    }

    override fun onFailure(call: Call<AlertRecord.Adapter>?, t: Throwable?) {
        alertService.mRequestCache!!.removeCachedItem(cacheKey)
        fail(t)
    }

    override fun onResponse(call: Call<AlertRecord.Adapter>?, response: Response<AlertRecord.Adapter>?) {
        if (response != null && response.isSuccessful) {
            val alert = response.body()
            val ops = ArrayList<ContentProviderOperation>()

            alertService.addAlertDeleteOperationsByAlertId(ops, alertId)

            // With a null body only the delete batch runs, and the listener never hears success.
            alert?.let {
                alertService.readSubscriptionData(ops, alert, false)
                alertService.readConfigurations(ops, alert)
            }

            // The alert is saved once the batch above has deleted its old row, which would otherwise
            // remove the new one when it ran last.
            alertService.saveAlertOperations(ops, Runnable {
                alert?.let {
                    alertService.saveUpdateInBackground("id", alert, Alert.CONTENT_URI,
                            AlertContentProvider.AUTHORITY, {
                                alertService.notifyChange()
                                listener?.success()
                            }, null)
                }
            })
        } else if (response != null) {
            // A null response skips both branches, so the cache entry stays and no listener call
            // is made.
            alertService.mRequestCache!!.removeCachedItem(cacheKey)
            fail(RetrofitError(response.code(), response.errorBody()))
        }
    }
}
