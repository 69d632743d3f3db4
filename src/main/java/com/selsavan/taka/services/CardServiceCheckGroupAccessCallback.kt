/*
 * Relays the result of a group-access lookup to a UsersWithAccessCallback, calling result once for
 * each outcome. A network failure and a non-2xx reply both give null, so the receiver cannot tell
 * those cases apart.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.model.networkresponse.GroupsWithAccessResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CardServiceCheckGroupAccessCallback(private val checkGroupAccess: UsersWithAccessCallback) : Callback<Array<GroupsWithAccessResponse>> {
    override fun onFailure(call: Call<Array<GroupsWithAccessResponse>>, t: Throwable) {
        checkGroupAccess.result(null)
    }

    override fun onResponse(call: Call<Array<GroupsWithAccessResponse>>, response: Response<Array<GroupsWithAccessResponse>>) {
        if (response.isSuccessful) {
            // A 2xx reply with an empty body also yields null.
            checkGroupAccess.result(response.body() as Array<AccessResponse>?)
        } else {
            checkGroupAccess.result(null)
        }
    }
}
