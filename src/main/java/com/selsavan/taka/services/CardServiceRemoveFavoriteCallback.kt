package com.selsavan.taka.services

import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The card was already shown as no longer a favorite; a failure puts it back with the count it had.
 */
internal class CardServiceRemoveFavoriteCallback(private val id: String, private val service: CardService, private val favoriteCount: Int) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.wtf(t, "Failed to remove card from favorites : $id")
        service.updateCardWithFavorite(id, favoriteCount, true, false)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to remove card from favorites : $id")
            service.updateCardWithFavorite(id, favoriteCount, true, false)
        }
    }
}
