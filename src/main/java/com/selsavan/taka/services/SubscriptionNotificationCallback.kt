/*
 * Applies the server's reply to toggling one notification medium on an alert subscription. A
 * successful body becomes a single update of the local row matched by alert id, subscription type
 * and subscriber id. Once the alert service saves it, a snackbar confirms the change if the
 * activity is still showing, and a change notification follows. Failures are only logged and show
 * the user nothing.
 */
package com.selsavan.taka.services

import android.app.Activity
import android.content.ContentProviderOperation

import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SubscriptionNotificationCallback(
    private val alertService: AlertService,
    private val alertId: String,
    private val activity: Activity,
    private val notification: String,
    private val enabled: Boolean
) : Callback<AlertSubscriptionRecord.Adapter> {

    override fun onFailure(call: Call<AlertSubscriptionRecord.Adapter>?, t: Throwable?) {
        // This log text matches the bulk-save callback's, so the message alone does not tell the
        // two apart.
        Timber.wtf(t, "failed to save subscriptions for alert: $alertId")
    }

    override fun onResponse(call: Call<AlertSubscriptionRecord.Adapter>?, response: Response<AlertSubscriptionRecord.Adapter>?) {
        if (response?.isSuccessful == true) {
            val operations = ArrayList<ContentProviderOperation>()

            val subscriptions = response.body()
            if (subscriptions != null) {
                // The alert id is set on the record before its content values are read for the
                // update.
                subscriptions.setAlertId(alertId)

                val op = ContentProviderOperation
                        .newUpdate(AlertSubscription.CONTENT_URI)
                        .withValues(subscriptions.contentValues)
                        .withSelection("alertId=? AND subscriptionType=? AND subscriberId=?",
                                arrayOf(alertId, subscriptions.subscriptionType(), subscriptions.subscriberId()))
                        .build()
                operations.add(op)
            }

            // With a null body the save is still requested, using an empty batch.
            alertService.saveAlertOperations(operations) {
                if (!activity.isGone) {
                    // An unrecognised medium, for example "fax", puts an empty string into the
                    // message's method slot.
                    val medium = when (notification) {
                        "sms" -> activity.getString(R.string.alert_sms)
                        "push" -> activity.getString(R.string.alert_push)
                        "email" -> activity.getString(R.string.alert_email)
                        "phone" -> activity.getString(R.string.alert_phone)
                        else -> ""
                    }
                    Snackbar.make(activity.findViewById(android.R.id.content), Phrase.from(activity, if (enabled) R.string.subscription_snackbar else R.string.unsubscribed_snackbar).put("method", medium).format(), Snackbar.LENGTH_LONG).show()
                }

                alertService.notifyChange()
            }
        }
    }
}
