/*
 * Saves subscription data for a set of cards. A successful reply goes to a background job that
 * gathers each card's subscription operations through PageService and saves them as one batch.
 * Unlike the single-card callback, the cards keep their own URNs. Failures are only logged, and
 * cardIds is used for nothing but those log messages.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadCardSubscriptionsCallback(
    private val pageService: PageService, 
    private val cardIds: String?
) : Callback<Array<CardRecord.Adapter>> {

    companion object {

        private fun applySubscriptions(cards: Array<CardRecord.Adapter>?, pageService: PageService) {
            // A null body leaves stored data unchanged.
            if (cards != null) {
                val post = ArrayList<ContentProviderOperation>()
                for (card in cards) {
                    pageService.readSubscriptionData(post, card)
                }
                pageService.saveOperationsInCardProviderData(post)
            }
        }
    }

    override fun onFailure(call: Call<Array<CardRecord.Adapter>>, t: Throwable) {
        Timber.wtf(t, "NavigationService Failed loadSubscriptions : $cardIds")
    }

    override fun onResponse(call: Call<Array<CardRecord.Adapter>>, response: Response<Array<CardRecord.Adapter>>) {
        if (response.isSuccessful) {
            val cards = response.body()
            pageService.executeInBackground({ applySubscriptions(cards, pageService) }, null)
        } else {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "NavigationService Failed loadSubscriptions : $cardIds")
        }
    }
}
