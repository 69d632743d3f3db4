/*
 * Wraps another trial callback. A successful trial is first stored through saveUpdateInBackground,
 * keyed by CustomerTrial.CUSTOMER_ID. In both branches the same call and response, or the failure,
 * are then forwarded to the wrapped callback, so the caller sees the raw answer either way.
 */
package com.selsavan.taka.services

import com.selsavan.taka.data.UserContentProvider
import com.selsavan.taka.model.contracts.CustomerTrial
import com.selsavan.taka.model.contracts.CustomerTrialRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Stores the user's trial state under the user's id, then hands the answer on. A trial just
 * started changes the user's role, so the profile is loaded again.
 */
internal class UserServiceTrialCallback(
        private val callback: Callback<CustomerTrialRecord.Adapter>?,
        private val userId: String,
        private val creatingNew: Boolean,
        private val service: UserService
) : Callback<CustomerTrialRecord.Adapter> {
    override fun onResponse(call: Call<CustomerTrialRecord.Adapter>, response: Response<CustomerTrialRecord.Adapter>) {
        val trial = response.body()
        if (response.isSuccessful && trial != null) {
            // The body's id is replaced with userId before storing, so the row is keyed by the
            // user the request was made for.
            trial.setId(userId)
            service.saveUpdateInBackground(CustomerTrial.CUSTOMER_ID, trial, CustomerTrial.CONTENT_URI, UserContentProvider.AUTHORITY, null, null)
            // Only a request that created the trial reloads the profile; a plain read leaves it
            // alone.
            if (creatingNew) {
                service.loadUserProfile(userId)
            }
        } else {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to read the trial of %s", userId)
        }
        // This also runs on a refused status or a missing body, so the wrapped callback has to
        // check isSuccessful itself.
        callback?.onResponse(call, response)
    }

    override fun onFailure(call: Call<CustomerTrialRecord.Adapter>, t: Throwable) {
        Timber.e(t, "Failed to read the trial of %s", userId)
        callback?.onFailure(call, t)
    }
}
