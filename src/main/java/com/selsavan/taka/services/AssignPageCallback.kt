/*
 * Retrofit callback that reduces a raw response to success or failure: a 2xx response runs
 * onComplete, and a non-2xx response or a transport failure runs onError. The body is never read.
 */
package com.selsavan.taka.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AssignPageCallback(
    private val onComplete: (() -> Unit)?,
    private val onError: (() -> Unit)?
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onError?.invoke()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            onComplete?.invoke()
        } else {
            onError?.invoke()
        }
    }
}
