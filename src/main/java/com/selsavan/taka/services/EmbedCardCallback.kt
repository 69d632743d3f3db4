/*
 * Retrofit callback that reports an embedded card's URL to the caller, or null when no URL can be
 * obtained.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.EmbedCardResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class EmbedCardCallback(
    private val onCompleteCallback: ((String?) -> Unit)?
) : Callback<EmbedCardResponse> {
    override fun onFailure(call: Call<EmbedCardResponse>, t: Throwable) {
        onCompleteCallback?.invoke(null)
    }

    override fun onResponse(
        call: Call<EmbedCardResponse>,
        response: Response<EmbedCardResponse>
    ) {
        // A successful response with a body delivers body.url and returns early, so the null
        // fallback below never fires a second time. A successful response with an empty body falls
        // through to the null result without logging.
        if (response.isSuccessful && onCompleteCallback != null) {
            response.body()?.let { body ->
                onCompleteCallback.invoke(body.url)
                return
            }
        }

        // Only HTTP errors are logged; transport failures in onFailure report null without
        // logging.
        if (!response.isSuccessful) {
            val error = RetrofitError(response.code(), response.errorBody())
            Timber.wtf(error, "Failed to embed card")
        }

        onCompleteCallback?.invoke(null)
    }
}
