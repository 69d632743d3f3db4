/*
 * Holds a Gson-parsed summary of groups as three lists (owned, member, all), each paired with a
 * count field; any field may be null.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.contracts.GroupRecord
import com.google.gson.annotations.SerializedName

data class GroupSummaryResponse(
    @SerializedName("ownedGroups") var ownerGroups: List<GroupRecord.Adapter>?,
    @SerializedName("allGroups") var allGroups: List<GroupRecord.Adapter>?,
    @SerializedName("memberGroups") var memberGroups: List<GroupRecord.Adapter>?,
    @SerializedName("ownedGroupsCount") var ownedGroupsCount: Int?,
    @SerializedName("memberGroupsCount") var memberGroupsCount: Int?,
    @SerializedName("allGroupsCount") var allGroupsCount: Int?
)
