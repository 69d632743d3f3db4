/*
 * Holds one Gson-read entry of a batch reply, with its id, status and a typed body that stays null
 * when absent.
 */
package com.selsavan.domoutils.model

import com.google.gson.annotations.SerializedName

class BatchResponse<T> {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("response")
    var mResponse: T? = null

    @get:SuppressWarnings("WeakerAccess")
    val response: T?
        get() = mResponse
}
