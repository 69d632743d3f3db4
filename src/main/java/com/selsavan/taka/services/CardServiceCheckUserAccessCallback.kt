/*
 * Relays the result of a user-access lookup to the callback stored as onUserDoesNotHaveAccess,
 * calling result once for each outcome. Thrown failures and non-2xx replies both report null.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.model.networkresponse.UsersWithAccessResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CardServiceCheckUserAccessCallback(private val onUserDoesNotHaveAccess: UsersWithAccessCallback) : Callback<Array<UsersWithAccessResponse>> {
    override fun onFailure(call: Call<Array<UsersWithAccessResponse>>, t: Throwable) {
        onUserDoesNotHaveAccess.result(null)
    }

    override fun onResponse(call: Call<Array<UsersWithAccessResponse>>, response: Response<Array<UsersWithAccessResponse>>) {
        if (response.isSuccessful) {
            // The body is passed on as an array of AccessResponse; a 2xx reply with no body still
            // gives null.
            onUserDoesNotHaveAccess.result(response.body() as Array<AccessResponse>?)
        } else {
            onUserDoesNotHaveAccess.result(null)
        }
    }
}
