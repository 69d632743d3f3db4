package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Data App Access Item
 */
data class DataAppAccessItem(
    @SerializedName("id")
    var id: Long?,

    @SerializedName("userIds")
    var userIds: MutableList<Long>?
)
