/*
 * After a request that removes a subscription, shows a snackbar naming the removed notification
 * method, but only when the response succeeded and the activity is not gone. It then reloads the
 * alert by id through the service in every outcome. Both the failure and the response paths end in
 * loadAlert, so the stored alert is refreshed even when the request failed.
 */
package com.selsavan.taka.services

import android.app.Activity
import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selsavan.domoutils.extensions.isGone

class DeleteSubscriptionCallback(private val activity: Activity?,
                                 private val notification: String?,
                                 private val service: AlertService,
                                 private val alertId: String) : Callback<ResponseBody> {

    fun loadAlert() {
        service.loadAlert(alertId, false, null)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        loadAlert()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful && !activity.isGone) {
            notification?.let {
                // Known methods map to string resources, so "push" gives R.string.alert_push. Any
                // other value, or a null activity, gives an empty string, which is still put into
                // the message.
                val toastString = when (notification) {
                    "sms" -> activity?.getString(R.string.alert_sms) ?: ""
                    "push" -> activity?.getString(R.string.alert_push) ?: ""
                    "email" -> activity?.getString(R.string.alert_email) ?: ""
                    "phone" -> activity?.getString(R.string.alert_phone) ?: ""
                    else -> ""
                }

                val snackbarText = Phrase.from(activity, R.string.unsubscribed_snackbar).put("method", toastString).format()
                Snackbar.make(activity!!.findViewById(android.R.id.content), snackbarText, Snackbar.LENGTH_LONG).show()
            }
        }

        loadAlert()
    }
}
