/*
 * A Retrofit callback for enabling insights on a card that logs only transport failures, with the
 * card id, and ignores every HTTP response, including error statuses.
 */
package com.selsavan.taka.services

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class InsightsEnableCallback(val cardId: String) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        Timber.wtf(t, "Failed to enable insights with resource id $cardId")
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
    }
}
