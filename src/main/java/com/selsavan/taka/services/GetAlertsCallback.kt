/*
 * Handles the request for a user's alerts. A successful response goes to the service's
 * saveAlertsForUser along with a new empty operation list and the listener. A transport failure or
 * a non-success status is logged and reported as fail.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetAlertsCallback(
        private val alertService: AlertService,
        private val listener: AlertService.AlertsActionListener?
) : Callback<Array<AlertRecord.Adapter>> {

    fun fail(t: Throwable?) {
        Timber.wtf(t, "Failed request alerts")
        listener?.fail()
    }

    override fun onFailure(call: Call<Array<AlertRecord.Adapter>>?, t: Throwable?) {
        fail(t)
    }

    override fun onResponse(call: Call<Array<AlertRecord.Adapter>>?, response: Response<Array<AlertRecord.Adapter>>?) {
        if (response != null && response.isSuccessful) {
            val ops = ArrayList<ContentProviderOperation>()
            alertService.saveAlertsForUser(response, ops, listener, false)
        } else if (response != null) {
            fail(RetrofitError(response.code(), response.errorBody()))
        }
    }
}
