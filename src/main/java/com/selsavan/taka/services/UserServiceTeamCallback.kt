/*
 * Saves the team answer under targetId through saveTeamResponse. Otherwise it hands the error, a
 * message naming targetId, and onError to userDetailsFailure, which decides what a failure does.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.UserTeamResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Stores whom the user reports to, their peers and direct reports; a failure runs onError. */
internal class UserServiceTeamCallback(private val service: UserService, private val targetId: String?, private val onError: Runnable?) : Callback<UserTeamResponse> {
    override fun onResponse(call: Call<UserTeamResponse>, response: Response<UserTeamResponse>) {
        val body = response.body()
        // A null targetId sends even a successful answer down the failure path, because the team
        // is stored under that id. The logged code is then the success code.
        if (response.isSuccessful && body != null && targetId != null) {
            service.saveTeamResponse(body, targetId)
        } else {
            service.userDetailsFailure(RetrofitError(response.code(), response.errorBody()), "Failed to load the team of $targetId", onError)
        }
    }

    override fun onFailure(call: Call<UserTeamResponse>, t: Throwable) {
        service.userDetailsFailure(t, "Failed to load the team of $targetId", onError)
    }
}
