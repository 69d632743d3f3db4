/*
 * Expands a list of user ids with the members of groups fetched in one batch request. The callback
 * gets the merged, de-duplicated list, or null when the batch request as a whole fails.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.BatchResponse
import com.selsavan.taka.model.networkresponse.GroupMembersResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Adds the members of every group in the batch to userIds and hands the list, each id once, to the callback. */
internal class UserServiceGroupMembersCallback(
        private val callback: Action1<List<String?>?>?,
        private val userIds: List<String?>
) : Callback<Array<BatchResponse<GroupMembersResponse>>> {
    override fun onResponse(call: Call<Array<BatchResponse<GroupMembersResponse>>>, response: Response<Array<BatchResponse<GroupMembersResponse>>>) {
        val groups = response.body()
        if (!response.isSuccessful || groups == null) {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load group members")
            callback?.run(null)
            return
        }
        // A copy is made, so the caller's userIds list is not changed, and the given ids come
        // first in the result.
        val members = ArrayList(userIds)
        // An entry whose response or userIds is null adds nothing, so a partly failed batch still
        // yields the ids it has.
        groups.forEach { group -> group.response?.userIds?.let { members.addAll(it) } }
        // distinct keeps the first occurrence of each id: userIds [a, b] and a group of [b, c]
        // give [a, b, c].
        callback?.run(members.distinct())
    }

    override fun onFailure(call: Call<Array<BatchResponse<GroupMembersResponse>>>, t: Throwable) {
        Timber.e(t, "Failed to load group members")
        callback?.run(null)
    }
}
