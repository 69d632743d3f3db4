/*
 * Turns a Retrofit callback for an embedded card request into one nullable-result lambda. It
 * passes the body on success and null on a transport failure or a non-successful status.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.EmbedCardResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class EmbeddedCardCallback(
    private val onCompleteCallback: (EmbedCardResponse?) -> Unit
) : Callback<EmbedCardResponse> {
    override fun onFailure(call: Call<EmbedCardResponse?>, t: Throwable) {
        onCompleteCallback(null)
    }

    override fun onResponse(call: Call<EmbedCardResponse?>, response: Response<EmbedCardResponse?>) {
        if (!response.isSuccessful) {
            // The HTTP code and error body are logged at assertion level before null is reported.
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to read embedded card")
            onCompleteCallback(null)
        } else {
            // body() can itself be null, so callers must handle null here as well.
            onCompleteCallback(response.body())
        }
    }
}
