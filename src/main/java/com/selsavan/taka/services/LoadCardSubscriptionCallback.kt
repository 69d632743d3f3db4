/*
 * Applies subscription data from a reply about one card. On success, the body is handed to a
 * background job that sets every returned card's URN to uniqueIdToSaveUnder, collects subscription
 * operations through PageService and saves them in one batch. Failed and unsuccessful requests are
 * only logged.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadCardSubscriptionCallback(
    private val pageService: PageService, 
    private val cardId: String, 
    private val uniqueIdToSaveUnder: String
) : Callback<Array<CardRecord.Adapter>> {

    companion object {

        private fun applySubscriptionUpdate(cards: Array<CardRecord.Adapter>?, uniqueIdToSaveUnder: String, pageService: PageService) {
            // A null body saves nothing and reports nothing.
            if (cards != null) {
                val post = ArrayList<ContentProviderOperation>()
                for (card in cards) {
                    // Every card in the reply gets the same URN, so all of their subscription rows
                    // are stored under the requested id.
                    card.setUrn(uniqueIdToSaveUnder)
                    pageService.readSubscriptionData(post, card)
                }
                pageService.saveOperationsInCardProviderData(post)
            }
        }
    }

    override fun onFailure(call: Call<Array<CardRecord.Adapter>>, t: Throwable) {
        Timber.wtf(t, "NavigationService Failed loadSubscription : $cardId")
    }

    override fun onResponse(call: Call<Array<CardRecord.Adapter>>, response: Response<Array<CardRecord.Adapter>>) {
        if (response.isSuccessful) {
            val body = response.body()
            pageService.executeInBackground({ applySubscriptionUpdate(body, uniqueIdToSaveUnder, pageService) }, null)
        } else {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "NavigationService Failed loadSubscription : $cardId")
        }
    }
}
