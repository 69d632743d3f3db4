/*
 * Tracks a card request and, when told to drop it, removes the service's request-cache entry
 * stored under cacheKey rather than the tracking key.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.network.TrackedNetworkCall
import retrofit2.Call

internal class NonChartRenderTrackedNetworkCall(call: Call<CardRecord.Adapter>, key:String, private val service: CardService, private val cacheKey: String): TrackedNetworkCall<CardRecord.Adapter>(call, key) {
    override fun removeFromCache(pendingCall: Call<CardRecord.Adapter>) {
        // Throws NullPointerException if the service's request cache is null.
        service.mRequestCache!!.removeCachedItem(cacheKey)
    }
}
