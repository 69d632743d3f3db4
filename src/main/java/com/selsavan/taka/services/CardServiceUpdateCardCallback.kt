package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The card's new title and description are already stored; a failed update leaves them, logged,
 * until the card is next loaded.
 */
internal class CardServiceUpdateCardCallback(private val cardId: String, private val service: CardService) : Callback<CardRecord.Adapter> {
    override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
        if (!response.isSuccessful) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to update card : $cardId")
        }
    }

    override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
        Timber.wtf(t, "Failed to update card : $cardId")
    }
}
