/*
 * Gson-mapped response carrying users and groups as arrays of their record adapters, each null
 * unless supplied.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.contracts.UserRecord
import com.google.gson.annotations.SerializedName

/**
 * Because the fields are arrays, the generated equals compares them by reference, not by contents.
 */
data class PageAccessResponse(
    @SerializedName("users")
    var users: Array<UserRecord.Adapter>? = null,
    @SerializedName("groups")
    var groups: Array<GroupRecord.Adapter>? = null
)
