/*
 * Handles the response to a card stats request. When the response check passes and a body is
 * present, the stats go to the service's saveStats through executeInBackground. Error responses
 * and transport failures are only logged with the card ids string, and no path reports back to a
 * caller.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter
import com.selsavan.taka.network.RetrofitError
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * cardIds is used only in the log messages.
 */
internal class CardServiceLoadStatsCallback(private val service: CardService, private val cardIds: String) : Callback<CardStatsTypeAdapter?> {
    override fun onResponse(call: Call<CardStatsTypeAdapter?>, response: Response<CardStatsTypeAdapter?>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            val statsResponse = response.body()
            if (null != statsResponse) {
                service.executeInBackground({ saveStatsOnResponse(statsResponse, service) }, null) // No callback for background runnable
            }
        } else {
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "CardService Failed loadStats : $cardIds")
        }
    }

    override fun onFailure(call: Call<CardStatsTypeAdapter?>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadStats : $cardIds")
    }

    companion object {
        @JvmStatic
        fun saveStatsOnResponse(adapter: CardStatsTypeAdapter, service: CardService) {
            service.saveStats(adapter)
        }
    }
}
