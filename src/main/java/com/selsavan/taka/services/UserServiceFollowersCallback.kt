/*
 * Flattens a followers answer into one Following row per follower and followed user pair, then
 * bulk-inserts the rows through the service's context on a background task. Failures are only
 * logged and no error callback is offered, so nothing else hears of them.
 */
package com.selsavan.taka.services

import android.content.ContentValues
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.networkresponse.FollowersResponse
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Stores who follows each of the users asked about. */
internal class UserServiceFollowersCallback(private val service: UserService) : Callback<FollowersResponse> {
    override fun onResponse(call: Call<FollowersResponse>, response: Response<FollowersResponse>) {
        val users = response.body()?.users
        if (!response.isSuccessful || users == null) {
            Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load followers")
            return
        }
        service.executeInBackground(Runnable {
            // Each user gives one row per follower id. For example, user A with followers X and Y
            // and user B with none gives two rows, X→A and Y→A. A null follower list counts as
            // empty.
            val rows = users.flatMap { user ->
                user.followers.orEmpty().map { follower ->
                    ContentValues().apply {
                        put("followerUserId", follower)
                        put("followingId", user.id)
                    }
                }
            }
            // When the service has no context, the rows are built but nothing is inserted.
            service.mContext?.contentResolver?.bulkInsert(Following.CONTENT_URI, rows.toTypedArray())
        })
    }

    override fun onFailure(call: Call<FollowersResponse>, t: Throwable) {
        Timber.e(t, "Failed to load followers")
    }
}
