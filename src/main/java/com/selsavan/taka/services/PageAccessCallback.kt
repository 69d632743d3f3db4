/*
 * Turns a page-access response into access entries. User ids become UsersWithAccessResponse items
 * and group ids become GroupsWithAccessResponse items; both are appended to the caller's accesses
 * list and delivered as an array. Every path calls result once, with an empty array on errors or
 * empty responses.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.model.networkresponse.GroupsWithAccessResponse
import com.selsavan.taka.model.networkresponse.PageAccessResponse
import com.selsavan.taka.model.networkresponse.UsersWithAccessResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class PageAccessCallback(
    private val callback: UsersWithAccessCallback?,
    private val accesses: ArrayList<AccessResponse>
) : Callback<PageAccessResponse> {

    /**
     * On transport failure the error is logged and callback.result is called with an empty array.
     */
    override fun onFailure(call: Call<PageAccessResponse>, t: Throwable) {
        Timber.e(t, "Error loading page access")
        callback?.result(arrayOf())
    }

    override fun onResponse(
        call: Call<PageAccessResponse>,
        response: Response<PageAccessResponse>
    ) {
        if (response.isSuccessful && response.body() != null) {
            val usersWithAccessResponses = response.body()!!
                .users

            val groupsWithAccessResponses = response.body()!!
                .groups

            // Null and empty lists count alike; if both are empty the result is an empty array,
            // even when accesses already held entries.
            if (usersWithAccessResponses?.isNotEmpty() == true || groupsWithAccessResponses?.isNotEmpty() == true) {
                usersWithAccessResponses?.forEach { user ->
                    accesses.add(UsersWithAccessResponse(user.id()))
                }
                groupsWithAccessResponses?.forEach { group ->
                    accesses.add(GroupsWithAccessResponse(group.id()))
                }
                // The array copies all of accesses, including entries it held before this
                // response, with users ahead of groups.
                callback?.result(accesses.toTypedArray())
                return
            } else {
                callback?.result(arrayOf())
                return
            }
        } else {
            // Unsuccessful responses and missing bodies are not logged, unlike transport failures.
            callback?.result(arrayOf())
            return
        }
    }
}
