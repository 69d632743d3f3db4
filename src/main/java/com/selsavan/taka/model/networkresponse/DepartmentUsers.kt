package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * The users of a department's stack, as many as totalCount.
 */
class DepartmentUsers {
    @SerializedName("totalCount")
    var totalCount: Int = 0
}
