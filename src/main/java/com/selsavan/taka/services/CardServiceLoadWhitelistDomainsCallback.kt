/*
 * Loads the customer-state value that holds whitelisted domains and stores it in
 * Prefs.whitelistDomains. A passing response with a body always overwrites the stored value, using
 * an empty string when the value is null. A missing body, an error response or a transport failure
 * leaves the stored value unchanged; only the last two are logged.
 */
package com.selsavan.taka.services

import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.CustomerStateRecord
import com.selsavan.taka.network.RetrofitError
import app.map.AppHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CardServiceLoadWhitelistDomainsCallback : Callback<CustomerStateRecord.Adapter> {
    override fun onResponse(call: Call<CustomerStateRecord.Adapter>, response: Response<CustomerStateRecord.Adapter>) {
        if (AppHelpers.isResponseSuccessful(call, "call", response, "response")) {
            val body = response.body()

            if (null != body) {
                val whitelistDomains: String? = body.value()
                Prefs.whitelistDomains = whitelistDomains ?: ""
            }
        } else {
            Timber.wtf(RetrofitError(response.code(),response.errorBody()), "Failed to load whitelist domains state key")
        }
    }

    override fun onFailure(call: Call<CustomerStateRecord.Adapter>, t: Throwable) {
        Timber.wtf(t, "Failed to load whitelist domains state key")
    }
}
