/*
 * Gson-mapped pinned users: a total defaulting to 0 and ids read from pinnedUserIds.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class PinnedUserResponse {
    @SerializedName("total") var total: Int = 0
    @SerializedName("pinnedUserIds") var users: Array<String>? = null
}
