/*
 * Reads the smart alert state for a card and passes the toggle decision to the callback. Transport
 * failures are only logged with the card id.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.SmartAlertsStateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetSmartAlertStateCallback(private val cardId: String,
                                 private val callback: AlertService.SmartAlertStateCallback) : Callback<SmartAlertsStateResponse> {

    override fun onResponse(call: Call<SmartAlertsStateResponse>?, response: Response<SmartAlertsStateResponse>?) {
        if (response != null && response.isSuccessful && response.body() != null) {
            // This is true only when the state is the text "false"; any other state, or a missing
            // one, gives false.
            callback.showToggleForInsights(response.body()?.state == "false")
        }
    }

    override fun onFailure(call: Call<SmartAlertsStateResponse>?, t: Throwable?) {
        Timber.wtf(t, "Failed to load state with resource id " + cardId)
    }
}
