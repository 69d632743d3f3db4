/*
 * Retrofit calls back with either a response or a failure, and each path runs at most one of the
 * two Runnables, either of which may be null.
 */
package com.selsavan.taka.services

import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Runs onComplete once the access request is sent, onError when it could not be. */
internal class CardServiceRequestAccessCallback(private val onComplete: Runnable?, private val onError: Runnable?) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            onComplete?.run()
        } else {
            // An HTTP error status counts as failure too; the error body is logged before onError
            // runs.
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to request card access")
            onError?.run()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.e(t, "Failed to request card access")
        onError?.run()
    }
}
