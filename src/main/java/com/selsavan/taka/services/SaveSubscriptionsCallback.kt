/*
 * Mirrors the server's reply to saving an alert's subscriptions into the local content provider.
 * On success it builds one batch: delete operations from the alert service come first, followed by
 * one insert for each returned record. The batch is applied through the alert service, and only
 * after that are observers and the listener notified. A transport failure or an unsuccessful
 * status reports failure to the listener instead.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation

import com.selsavan.taka.model.AlertSubscriptionRequest
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SaveSubscriptionsCallback(
    private val alertService: AlertService,
    private val alertId: String,
    private val updateSubscriptions: ArrayList<AlertSubscriptionRequest>,
    private val alertsSavedListener: AlertService.AlertsActionListener?
) : Callback<Array<AlertSubscriptionRecord.Adapter>> {

    override fun onFailure(call: Call<Array<AlertSubscriptionRecord.Adapter>>?, t: Throwable?) {
        Timber.wtf(t, "failed to save subscriptions for alert: $alertId")
        alertsSavedListener?.fail()
    }

    override fun onResponse(call: Call<Array<AlertSubscriptionRecord.Adapter>>?, response: Response<Array<AlertSubscriptionRecord.Adapter>>?) {

        if (response?.isSuccessful == true) {
            val operations = ArrayList<ContentProviderOperation>()
            // The deletes are appended first so that the inserts below follow them in the same
            // batch.
            alertService.addAlertSubscriptionDeleteOperations(operations, alertId, updateSubscriptions)

            val subscriptions = response.body()
            if (subscriptions != null) {
                for (subscription in subscriptions) {
                    // Each returned record is stamped with this alert's id before its content
                    // values are read for the insert.
                    subscription.setAlertId(alertId)
                    val op = ContentProviderOperation
                        .newInsert(AlertSubscription.CONTENT_URI)
                        .withValues(subscription.contentValues)
                        .build()

                    operations.add(op)
                }
            }

            // A null body still sends the delete-only batch, and success is reported once it is
            // saved.
            alertService.saveAlertOperations(operations) {
                alertService.notifyChange()
                alertsSavedListener?.success()
            }
        } else {
            alertsSavedListener?.fail()
        }
    }
}
