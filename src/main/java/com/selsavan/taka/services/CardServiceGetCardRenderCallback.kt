/*
 * Finishes a card render request for one urn. A 2xx card is adjusted in the background (id set to
 * the urn, access flag or preview images changed, owners saved) and then saved to the card table.
 * A non-2xx reply either runs retryAction or saves a card marked with an error badge. Paths that
 * finish end with service.notifyChange and then onComplete, which also gets onResponse for error
 * replies, so it must check response.isSuccessful itself.
 */
package com.selsavan.taka.services

import android.text.TextUtils
import com.selsavan.domoutils.Action1
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardRecord.Adapter
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.TrackedNetworkCall
import com.selsavan.taka.util.ModelUtils
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class CardServiceGetCardRenderCallback(private val trackedNetworkCall: TrackedNetworkCall<*>?,
                                                private val urn: String,
                                                private val service: CardService,
                                                private val retryAction: Action1<Void>?,
                                                private val onComplete: Callback<Adapter>?)
    : Callback<Adapter> {
    companion object {
        private fun handleRenderedCard(cardsResponse: Adapter?, urn: String, service: CardService, onComplete: Callback<Adapter>?, call: Call<Adapter>, response: Response<Adapter>) {
            if (cardsResponse != null) {
                cardsResponse.setId(urn)
                // An error badge whose message mentions "access" marks the card as not accessible;
                // error cards skip the large-preview step.
                if ("error" == cardsResponse.badgeType()) {
                    val error = cardsResponse.error()
                    if (!TextUtils.isEmpty(error) && error!!.contains("access")) {
                        cardsResponse.setHasAccess(false)
                    }
                } else {
                    service.forceUseOfLargePreviewImages(cardsResponse)
                }
                service.userService.addOrUpdateOwners(cardsResponse.owners()?.asList())
                // The save is keyed on "id" through cardArgumentProvider, and finishing is handed
                // to it as a lambda instead of being called here.
                service.saveUpdateInBackground("id", cardsResponse, Card.CONTENT_URI, CardContentProvider.AUTHORITY,
                        { finishResponseWithoutCard(service, onComplete, call, response) }, null,
                        service.cardArgumentProvider)
            } else {
                finishResponseWithoutCard(service, onComplete, call, response)
            }
        }

        private fun handleRenderError(response: Response<Adapter>, urn: String, service: CardService, onComplete: Callback<Adapter>?, call: Call<Adapter>) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "CardService Failed loadRender : $urn")
            finishResponseWithoutCard(service, onComplete, call, response)
        }

        /**
         * Shared by the success and error paths: observers are refreshed through notifyChange
         * before the original call and response reach onComplete.
         */
        private fun finishResponseWithoutCard(service: CardService, onComplete: Callback<Adapter>?, call: Call<Adapter>, response: Response<Adapter>) {
            service.notifyChange()
            onComplete?.onResponse(call, response)
        }
    }

    override fun onFailure(call: Call<Adapter>, t: Throwable)  {
        // The tracked call is cleared before the cancel check, so even a cancelled request is
        // released. Cancelled failures then stop without logging, notifying or calling onComplete.
        trackedNetworkCall?.call = null
        if (call.isCanceled){
            return
        }
        Timber.wtf(t, "CardService Failed loadRender : $urn")
        service.notifyChange()
        onComplete?.onFailure(call, t)
    }

    override fun onResponse(call: Call<Adapter>, response: Response<Adapter>)  {
        trackedNetworkCall?.requestFinished()
        if (response.isSuccessful) {
            CardService.updateCardLoadAndSyncState(urn)
            val cardsResponse = response.body()
            // The load and sync state for the urn is updated on the callback's thread, and parsing
            // and saving then move to the background.
            service.executeInBackground({ handleRenderedCard(cardsResponse, urn, service, onComplete, call, response) }, null)
        } else {
            if (call.isCanceled){
                Timber.d("Canceled")
                return
            }
            // A cancelled error reply has already returned without notifying. A given retry action
            // replaces all other error handling: nothing is saved and onComplete is not called
            // here.
            if (retryAction != null) {
                retryAction.run(null)
                return
            }
            // An existing stored card keeps its fields; otherwise a bare card with only the urn as
            // id is built so the error can still be saved.
            var card = ModelUtils.getCard(urn) as Adapter?
            if (card == null) {
                card = Adapter.Builder().id(urn).build()
            }
            card.setBadgeType("error")

            // A non-empty raw error body is stored as the card's error JSON; a failure to read it
            // is logged and the error card is still saved.
            try {
                if (response.errorBody() != null) {
                    val body = response.errorBody()!!.string()
                    if (!TextUtils.isEmpty(body)) {
                        card.setErrorJson(body)
                    }
                }
            } catch (e: IOException) {
                Timber.wtf(e, "Error parsing error response body")
            }
            service.saveUpdateInBackground("id", card, Card.CONTENT_URI, CardContentProvider.AUTHORITY,
                    { handleRenderError(response, urn, service, onComplete, call) }, null,
                    service.cardArgumentProvider)
        }
    }
}
