/*
 * Maps a share-alert outcome onto the optional listener: success for a successful response,
 * fail(true) for 403, and fail(false) for any other status or for a transport failure.
 */
package com.selsavan.taka.services

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareAlertCallback(private val listener: AlertService.ShareAlertListener?) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        fail(forbidden = false)
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        when {
            response?.isSuccessful == true -> {
                listener?.success()
            }
            response?.code() == 403 -> {
                fail(forbidden = true)
            }
            else -> {
                fail(forbidden = false)
            }
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    private fun fail(forbidden: Boolean) {
        listener?.fail(forbidden)
    }
}
