/*
 * Routes the following-list answer back into the service. A successful body goes to
 * saveFollowingResponse. A refused status, a missing body or a transport failure all go to
 * userDetailsFailure with the same message and the optional onError, so the service decides what a
 * failure does.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.UserDetailsResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Stores the people the user follows; a failure runs onError. */
internal class UserServiceFollowingCallback(private val service: UserService, private val onError: Runnable?) : Callback<UserDetailsResponse> {
    override fun onResponse(call: Call<UserDetailsResponse>, response: Response<UserDetailsResponse>) {
        val body = response.body()
        // A success status with no body also goes to the failure path, carrying that success code.
        if (response.isSuccessful && body != null) {
            service.saveFollowingResponse(body)
        } else {
            service.userDetailsFailure(RetrofitError(response.code(), response.errorBody()), "Failed to load following", onError)
        }
    }

    override fun onFailure(call: Call<UserDetailsResponse>, t: Throwable) {
        service.userDetailsFailure(t, "Failed to load following", onError)
    }
}
