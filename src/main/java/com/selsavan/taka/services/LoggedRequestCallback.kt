package com.selsavan.taka.services

import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** For requests nothing waits on: a refusal or a failure is only logged, with the given message. */
internal open class LoggedRequestCallback(private val failureMessage: String) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            Timber.e(RetrofitError(response.code(), response.errorBody()), failureMessage)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.e(t, failureMessage)
    }
}
