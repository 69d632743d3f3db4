/*
 * Handles the reply to an add-to-favorites request for one card. Success needs no work; a thrown
 * failure or a non-2xx reply is logged and passed to service.updateCardWithFavorite with the
 * favoriteCount captured at construction and both flags false.
 */
package com.selsavan.taka.services

import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class CardServiceAddFavoriteCallback(private val id: String, private val service: CardService, private val favoriteCount: Int): Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.wtf(t, "Failed to add card to favorites : $id")
        service.updateCardWithFavorite(id, favoriteCount, false, false)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to add card to favorites : $id")
            service.updateCardWithFavorite(id, favoriteCount, false, false)
        }
    }
}
