/*
 * Handles the reply to a request for extra card data and stores it locally. On success, each
 * returned card is timestamped and given the id it is saved under. PageService then turns its
 * badge, share, subscription, metadata, poll and slicer data into provider operations, and those
 * operations are saved as one batch. After that the cards themselves are saved and their owners
 * merged through userService. Both failure paths log, run failCallback and remove cacheKey from
 * PageService's request cache; a successful reply with a null body does none of this.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadCardExtraPartsCallback(
    private val uniqueIdToSaveUnder: String?, 
    private val pageService: PageService, 
    private val cardIds: String, 
    private val failCallback: (() -> Unit)?, 
    private val cacheKey: String, 
    private val callback: ((Boolean) -> Unit)?
) : Callback<Array<CardRecord.Adapter>> {

    companion object {

        /**
         * Only ever reports false, and does nothing when the function is null; it is the
         * completion step passed to saveUpdateInBackground.
         */
        private fun notifyCallback(function: ((Boolean) -> Unit)?) {
            if (function != null) {
                function(false)
            }
        }
    }

    override fun onFailure(call: Call<Array<CardRecord.Adapter>>, t: Throwable) {
        Timber.wtf(t, "NavigationService Failed loadExtraParts : $cardIds")
        if (failCallback != null) {
            failCallback.invoke()
        }
        pageService.mRequestCache!!.removeCachedItem(cacheKey)
    }

    override fun onResponse(call: Call<Array<CardRecord.Adapter>>, response: Response<Array<CardRecord.Adapter>>) {
        if (response.isSuccessful) {
            val cards = response.body()
            if (cards != null) {
                val post = ArrayList<ContentProviderOperation>()
                for (card in cards) {
                    // The time is read once per card, so cards in one reply can carry slightly
                    // different timestamps.
                    card.setLastUpdatedLocally(DateTime.now().millis)
                    // Save under the requested id, falling back to the card's own URN
                    card.id = uniqueIdToSaveUnder ?: card.urn()
                    pageService.readBadgeType(post, card)
                    pageService.readShareData(post, card)
                    pageService.readSubscriptionData(post, card)
                    pageService.readMetadata(post, card)
                    // Poll operations are only added for cards that CardTypeUtil classes as polls.
                    if (CardTypeUtil.isPoll(card)) {
                        pageService.readPoll(post, card)
                    }
                    pageService.saveSlicers(card, CardUtils.getId(card))
                    // Also store a copy of the card keyed by its URN
                    if (card.id != card.urn()) {
                        // Example: with uniqueIdToSaveUnder "p1" and URN "u9", the card is keyed
                        // "p1", and these same values are written again with id "u9" as an insert
                        // plus an update selected by that URN.
                        val values = card.contentValues
                        values.put("id", card.urn())
                        post.add(ContentProviderOperation.newInsert(Card.CONTENT_URI).withValues(values).withYieldAllowed(true).build())
                        post.add(ContentProviderOperation.newUpdate(Card.CONTENT_URI).withValues(values).withYieldAllowed(true).withSelection("id=?", arrayOf(card.urn())).withValues(values).build())
                    }
                }
                pageService.saveOperationsInCardProviderData(post)
                pageService.saveUpdateInBackground("id", cards, Card.CONTENT_URI, CardContentProvider.AUTHORITY, { notifyCallback(callback) }, null)
                // Cards whose owners() is null add nothing; the remaining owner arrays are
                // flattened into one list.
                val cardOwners = cards.mapNotNull { obj -> obj.owners()?.asList() }.flatten()
                // De-duplicate owners by type and id
                val uniqueKeys = mutableSetOf<String>()
                val uniqueOwners = mutableListOf<Owner>()
                for (next in cardOwners) {
                    // The key is type followed by id. If two cards are both owned by type "USER"
                    // with id "5", the key "USER5" is added once and only the first Owner is kept.
                    if (uniqueKeys.add("${next.type}${next.id}")) {
                        uniqueOwners.add(next)
                    }
                }
                pageService.userService.addOrUpdateOwners(uniqueOwners)
            }
        } else {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "NavigationService Failed loadExtraParts : $cardIds")
            if (failCallback != null) {
                failCallback.invoke()
            }
            pageService.mRequestCache!!.removeCachedItem(cacheKey)
        }
    }
}
