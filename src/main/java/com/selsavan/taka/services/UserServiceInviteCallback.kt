/*
 * Handles the answer to inviting one user. A success carrying an id asks the service to load that
 * user's profile, then reports the id through onInvited. Anything else is logged under the name,
 * and the email is reported through onInviteFailed.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.networkresponse.InviteUserResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** onInvited gets the new user's id; onInviteFailed the address that could not be invited. */
internal class UserServiceInviteCallback(
        private val service: UserService,
        private val onInviteFailed: Action1<String>?,
        private val name: String?,
        private val email: String?,
        private val onInvited: Action1<String>?
) : Callback<InviteUserResponse> {
    override fun onResponse(call: Call<InviteUserResponse>, response: Response<InviteUserResponse>) {
        val invited = response.body()?.id
        // A success status whose body has no id counts as a failed invite.
        if (response.isSuccessful && invited != null) {
            service.loadUserProfile(invited)
            onInvited?.run(invited)
        } else {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to invite %s", name)
            // A null email is reported as an empty string, since the failure callback takes a
            // non-null String.
            onInviteFailed?.run(email.orEmpty())
        }
    }

    override fun onFailure(call: Call<InviteUserResponse>, t: Throwable) {
        Timber.e(t, "Failed to invite %s", name)
        onInviteFailed?.run(email.orEmpty())
    }
}
