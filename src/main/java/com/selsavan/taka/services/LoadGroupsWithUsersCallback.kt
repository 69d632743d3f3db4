package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkresponse.GroupMembersResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Stores the groups asked for (with their members when asked with users) and hands them to the callback; it gets null when they can't be read. */
internal class LoadGroupsWithUsersCallback(
        private val service: UserService,
        private val includeUsers: Boolean,
        private val callback: Action1<List<GroupRecord.Adapter?>?>?
) : Callback<List<GroupRecord.Adapter>> {
    override fun onResponse(call: Call<List<GroupRecord.Adapter>>, response: Response<List<GroupRecord.Adapter>>) {
        val groups = response.body()
        if (response.isSuccessful && groups != null) {
            service.executeInBackground(Runnable {
                service.saveGroups(groups)
                // asked with their users, each group's members are kept too (the group screen lists them)
                if (includeUsers) {
                    groups.forEach { service.saveGroupMembersResponse(it.id(), GroupMembersResponse(it.id(), it.memberIds()?.toList())) }
                }
                // saveGroups sends no notification: the screens reading the groups are told here
                DomoApplication.get().contentResolver.notifyChange(Group.CONTENT_URI, null)
            }, Runnable { callback?.run(groups) })
        } else {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load groups (users: %b)", includeUsers)
            callback?.run(null)
        }
    }

    override fun onFailure(call: Call<List<GroupRecord.Adapter>>, t: Throwable) {
        Timber.e(t, "Failed to load groups (users: %b)", includeUsers)
        callback?.run(null)
    }
}
