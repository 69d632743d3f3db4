/*
 * Turns the result of a dislike request on a smart alert into success or fail on the optional
 * listener. Only transport failures are logged, with the alert's resource id.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.SmartAlert
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DislikeSmartAlertCallback(
        private val smartAlert: SmartAlert,
        private val listener: AlertService.LikeSmartAlertListener?) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        Timber.wtf(t, "Failed to dislike smart alert with resource id " + smartAlert.resourceId())
        listener?.fail()
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        // Comparing with true treats a null response as a failure.
        if (response?.isSuccessful == true) listener?.success() else listener?.fail()
    }
}
