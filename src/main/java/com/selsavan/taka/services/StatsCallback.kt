/*
 * Loads view statistics for cards and saves them from a background task; failures and non-2xx
 * replies are only logged.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class StatsCallback(private val service: CardService, private val cardIds: String?): Callback<CardStatsTypeAdapter> {
    companion object {
        /**
         * For each card, a non-null viewsTotal is copied into viewCount and viewsTotal is then
         * always cleared. For example, 12 becomes viewCount 12 with viewsTotal null, while a null
         * total leaves viewCount unchanged. The adapter is saved afterwards.
         */
        private fun updateCardViewCounts(adapter: CardStatsTypeAdapter, service: CardService) {
            for (cardStatsTypeAdapter in adapter.cardStatsTypeAdapters) {
                val card = cardStatsTypeAdapter.cardAdapter
                if (card.viewsTotal() != null) {
                    card.setViewCount(card.viewsTotal())
                }
                card.setViewsTotal(null)
            }
            service.saveStats(adapter)
        }
    }

    override fun onFailure(call: Call<CardStatsTypeAdapter>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadStats : $cardIds")
    }

    override fun onResponse(call: Call<CardStatsTypeAdapter>,
                            response: Response<CardStatsTypeAdapter>) {
        if (!response.isSuccessful) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                    "CardService Failed loadStats : $cardIds")
            return
        }
        val adapter = response.body()
        // A successful reply with no body saves nothing.
        if (adapter != null) {
            service.executeInBackground(Runnable { updateCardViewCounts(adapter, service) }, null)
        }
    }
}
