/*
 * Judges a batch invite as a whole. The request must succeed and each entry's own status must be
 * in 200..299 for onSuccess to run. Otherwise onFailure runs once, without saying which addresses
 * were refused.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.BatchResponse
import com.selsavan.taka.model.networkresponse.InviteUserResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** One batch invites every address; any refused one counts as a failure. */
internal class UserServiceInviteUsersCallback(private val onSuccess: Action1<Unit>?, private val onFailure: Action1<Unit>?) :
        Callback<Array<BatchResponse<InviteUserResponse>>> {
    override fun onResponse(call: Call<Array<BatchResponse<InviteUserResponse>>>, response: Response<Array<BatchResponse<InviteUserResponse>>>) {
        val results = response.body()
        // Statuses [200, 201, 409] fail because of the 409. An empty batch passes, since all is
        // true when there are no entries.
        if (response.isSuccessful && results != null && results.all { it.status in 200..299 }) {
            onSuccess?.run(Unit)
        } else {
            // When the batch succeeded but one entry was refused, the logged error carries the
            // batch's success code, not that entry's status.
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to invite users")
            onFailure?.run(Unit)
        }
    }

    override fun onFailure(call: Call<Array<BatchResponse<InviteUserResponse>>>, t: Throwable) {
        Timber.e(t, "Failed to invite users")
        onFailure?.run(Unit)
    }
}
