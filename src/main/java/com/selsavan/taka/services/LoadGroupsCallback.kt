/*
 * Retrofit callback for a request that returns the instance's groups. A successful answer with a
 * body is saved through the service on a background task. After saving, a change on the group
 * content URI is announced so that readers of it load the groups again. A refused answer, a
 * missing body or a transport failure is logged and runs the optional onError, and nothing is
 * handed back to the caller.
 */
package com.selsavan.taka.services

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Stores the instance's groups; a failure runs onError. */
internal class LoadGroupsCallback(private val service: UserService, private val onError: Runnable?) : Callback<List<GroupRecord.Adapter>> {
    override fun onResponse(call: Call<List<GroupRecord.Adapter>>, response: Response<List<GroupRecord.Adapter>>) {
        val groups = response.body()
        // A success status with no body counts as a failure, so onError runs for it as well.
        if (response.isSuccessful && groups != null) {
            service.executeInBackground(Runnable {
                service.saveGroups(groups)
                // saveGroups sends no notification: the screens reading the groups are told here
                DomoApplication.get().contentResolver.notifyChange(Group.CONTENT_URI, null)
            })
        } else {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load groups")
            // onError may be null, in which case the failure is only logged.
            onError?.run()
        }
    }

    override fun onFailure(call: Call<List<GroupRecord.Adapter>>, t: Throwable) {
        Timber.e(t, "Failed to load groups")
        onError?.run()
    }
}
