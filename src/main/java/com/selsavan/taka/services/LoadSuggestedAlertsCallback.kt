/*
 * Stores a page of suggested alerts. Each alert is marked suggested, given its position in the
 * full list as its sort value, and has its subscription and configuration rows added to one batch.
 * The service gets that batch before the alerts are saved by "id" in the background. On completion
 * the service notifies the change and the listener hears success. Failures are logged and reported
 * as fail.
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

class LoadSuggestedAlertsCallback(private val offset: Int,
                                  private val alertService: AlertService,
                                  private val listener: AlertService.AlertsActionListener?) : Callback<Array<AlertRecord.Adapter>> {

    private fun fail(t: Throwable?) {
        Timber.wtf(t, "Failed loadSuggestedAlerts")
        listener?.fail()
    }

    override fun onFailure(call: Call<Array<AlertRecord.Adapter>>?, t: Throwable?) {
        fail(t)
    }

    override fun onResponse(call: Call<Array<AlertRecord.Adapter>>?, response: Response<Array<AlertRecord.Adapter>>?) {
        if (response != null && response.isSuccessful) {
            val alerts = response.body()
            var ops = ArrayList<ContentProviderOperation>()
            // Only the first page adds the delete operations for alerts and subscriptions, ahead
            // of this page's rows in the same batch; later pages only add rows.
            if (offset == 0) {
                alertService.addAlertDeleteOperations(ops, true)
                alertService.addAlertSubscriptionDeleteOperations(ops, true)
            }
            alerts?.forEachIndexed { index, alert ->
                alert.setSuggested(true)
                // The sort value continues across pages: with offset 20, the third alert in the
                // body gets sort 22.
                alert.setSort(index + offset)
                alertService.readSubscriptionData(ops, alert, true)
                alertService.readConfigurations(ops, alert)
            }
            alertService.saveAlertOperations(ops, null)
            alerts?.let {
                alertService.saveUpdateInBackground("id", alerts, Alert.CONTENT_URI,
                        AlertContentProvider.AUTHORITY, {
                            alertService.notifyChange()
                            listener?.success()
                        }, null)
            }
        } else if (response != null) {
            fail(RetrofitError(response.code(), response.errorBody()))
        }
    }
}
