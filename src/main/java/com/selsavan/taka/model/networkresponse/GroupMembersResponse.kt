/*
 * Maps a group's JSON "id" to groupId, with the group's member user ids.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class GroupMembersResponse (
    @SerializedName("id") var groupId: String? = null,
    @SerializedName("userIds") var userIds: List<String>? = null
)
