package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * This data class is used to add or remove a member(s)
 * to or from a group
 */

data class AddMembersToGroupRequest(
    @SerializedName("addMembers")
    val addMembers: Array<Member>?,
    @SerializedName("addOwners")
    val addOwners: Array<Member>?,
    @SerializedName("removeMembers")
    val removeMembers: Array<Member>?,
    @SerializedName("removeOwners")
    val removeOwners: Array<Member>?,
    @SerializedName("groupId")
    val groupId: String
)
