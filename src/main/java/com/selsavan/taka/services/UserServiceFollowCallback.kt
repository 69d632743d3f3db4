/*
 * Undoes an optimistic follow. A refused status and a transport failure both go to failed, which
 * logs the error and deletes the Following row linking userId to personId. A success needs no
 * work.
 */
package com.selsavan.taka.services

import android.content.ContentResolver
import com.selsavan.taka.model.contracts.Following
import okhttp3.ResponseBody
import com.selsavan.taka.network.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** The follow is already stored; when the server refuses it, it is taken back. */
internal class UserServiceFollowCallback(private val resolver: ContentResolver, private val personId: String, private val userId: String?) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            failed(RetrofitError(response.code(), response.errorBody()))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = failed(t)

    private fun failed(t: Throwable) {
        Timber.e(t, "Failed to follow %s", personId)
        // The selection matches follower and followed together, so other follows of either user
        // are left in place.
        resolver.delete(Following.CONTENT_URI, "followerUserId=? AND followingId=?", arrayOf(userId, personId))
    }
}
