/*
 * Reports the outcome of a request that clears feedback on a smart alert. A transport failure or a
 * non-success response is logged with the alert's resource id and reported as fail to the optional
 * listener; a successful response is reported as success.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.SmartAlert
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ClearSmartAlertFeedbackCallback(private val smartAlert: SmartAlert,
                                      private val listener: AlertService.LikeSmartAlertListener?) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        Timber.wtf(t, "Failed to clear smart alert feedback for resource id " + smartAlert.resourceId())
        listener?.fail()
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        // A null response counts as a failure here.
        if (response != null && response.isSuccessful) {
            listener?.success()
        } else {
            Timber.wtf("Failed to clear smart alert feedback for resource id " + smartAlert.resourceId())
            listener?.fail()
        }
    }
}
