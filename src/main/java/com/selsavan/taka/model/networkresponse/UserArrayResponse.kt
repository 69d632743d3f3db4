/*
 * Holds a Gson-mapped list of users as UserAdapter objects with a totalCount that stays 0 when the
 * key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.google.gson.annotations.SerializedName

data class UserArrayResponse(
    @SerializedName("users") var users: Array<UserAdapter>? = null,
    @SerializedName("totalCount") var totalCount: Int = 0
)
