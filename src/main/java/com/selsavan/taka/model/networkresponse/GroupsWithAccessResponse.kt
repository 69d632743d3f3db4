/*
 * Maps a group's id and name from JSON into an AccessResponse whose type is always 1.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class GroupsWithAccessResponse(
    @SerializedName("groupId") override var id: String? = null,
    @SerializedName("groupName") var groupName: String? = null
) : AccessResponse {
    // Access type code for groups
    override val type: Int
        get() = 1
}
