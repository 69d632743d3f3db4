/*
 * Turns the Retrofit outcome of the change into one call on the screen callback, which may be
 * null: onSuccess for a 2xx status, onError with text otherwise.
 */
package com.selsavan.taka.services

import okhttp3.ResponseBody
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Reports the password change to the screen: the server's message when it refuses. */
internal class ChangePasswordCallbackAdapter(private val callback: UserService.ChangePasswordCallback?) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            callback?.onSuccess()
        } else {
            val error = RetrofitError(response.code(), response.errorBody())
            Timber.e(error, "Failed to change password")
            callback?.onError(error.errorBodyText)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.e(t, "Failed to change password")
        // A network failure without a message gives onError an empty string instead of null.
        callback?.onError(t.message.orEmpty())
    }
}
