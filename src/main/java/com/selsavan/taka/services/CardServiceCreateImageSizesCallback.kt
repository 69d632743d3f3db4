/*
 * Wraps an optional createImageSizes callback and forwards each outcome to it unchanged, with
 * success and error replies alike going through onResponse. When the wrapped callback is null,
 * every outcome is dropped.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CardServiceCreateImageSizesCallback(private val callback: Callback<CreateImageSizesResponse>?) : Callback<CreateImageSizesResponse> {
    override fun onFailure(call: Call<CreateImageSizesResponse>, t: Throwable) {
        callback?.let {
            it.onFailure(call, t)
            // Logging sits inside the let, so it only happens when a wrapped callback exists and
            // at least one Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.wtf(t, "Failed to createImageSizes")
            }
        }
    }

    override fun onResponse(call: Call<CreateImageSizesResponse>, response: Response<CreateImageSizesResponse>) {
        if (response.isSuccessful){
            callback?.onResponse(call, response)
        } else {
            callback?.onResponse(call, response)
        }
    }
}
