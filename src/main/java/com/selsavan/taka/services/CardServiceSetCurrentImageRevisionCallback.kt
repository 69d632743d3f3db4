package com.selsavan.taka.services

import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Nothing waits on the image card's new revision; a failure is logged. */
internal class CardServiceSetCurrentImageRevisionCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to set the card's image revision")
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.wtf(t, "Failed to set the card's image revision")
    }
}
