/*
 * Reverses an optimistic unfollow. A refused status and a transport failure both lead to failed,
 * which logs the error and inserts a Following row from the current user to personId again.
 */
package com.selsavan.taka.services

import android.content.ContentResolver
import android.content.ContentValues
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Following
import okhttp3.ResponseBody
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** The unfollow is already stored; when the server refuses it, the follow is put back. */
internal class UserServiceUnfollowCallback(private val personId: String, private val resolver: ContentResolver) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            failed(RetrofitError(response.code(), response.errorBody()))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = failed(t)

    private fun failed(t: Throwable) {
        Timber.e(t, "Failed to unfollow %s", personId)
        // With no current user there is no follower id to restore, so only the log remains.
        val userId = DomoApplication.getCurrentUser()?.id ?: return
        // The follower written back is whoever is the current user when the failure arrives.
        resolver.insert(Following.CONTENT_URI, ContentValues().apply {
            put("followerUserId", userId)
            put("followingId", personId)
        })
    }
}
