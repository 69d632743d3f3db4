package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped permission record; the JSON keys key and channelPermission fill mKey and
 * mChannelPermission, null when absent.
 */
class UserPermission {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("key")
    var mKey: String? = null
    @SerializedName("channelPermission")
    var mChannelPermission: String? = null

}
