/*
 * Turns a page-access user listing into UsersWithAccessResponse entries, appends them to the list
 * the caller passed in, and reports that list with the server's total count. Each failure path,
 * whether a refused status, a missing body or a transport error, reports an empty array and a
 * count of zero. A non-null callback therefore hears back once per request.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.AccessCallback
import com.selsavan.taka.model.networkresponse.UserArrayResponse
import com.selsavan.taka.model.networkresponse.UsersWithAccessResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Hands the users who can see the page, and how many there are in all, to the callback. */
internal class LoadUsersWithPageAccessCallback(
        private val callback: AccessCallback?,
        private val pageId: String?,
        private val accesses: MutableList<UsersWithAccessResponse>,
        private val service: UserService
) : Callback<UserArrayResponse> {
    override fun onResponse(call: Call<UserArrayResponse>, response: Response<UserArrayResponse>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load users with access to page %s", pageId)
            callback?.result(arrayOf(), 0)
            return
        }
        // accesses is only appended to, so entries already in it stay in the reported array: 3
        // held entries plus 2 new users gives 5. The count passed on is the server's totalCount,
        // not the array size, and a null users list adds nothing.
        body.users?.forEach { user -> accesses.add(UsersWithAccessResponse(user.id)) }
        callback?.result(accesses.toTypedArray(), body.totalCount)
    }

    override fun onFailure(call: Call<UserArrayResponse>, t: Throwable) {
        Timber.e(t, "Failed to load users with access to page %s", pageId)
        callback?.result(arrayOf(), 0)
    }
}
