package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Data App Access Response, listing user and group access items
 */
data class DataAppAccessResponse(
    @SerializedName("users")
    var users: MutableList<DataAppAccessItem>?,

    @SerializedName("groups")
    var groups: MutableList<DataAppAccessItem>?
)
