/*
 * Maps a team member entry; the JSON key userTeamId fills the property teamId, while userId and
 * userName keep their names.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TeamMemberResponse(
	@SerializedName("userTeamId")
	var teamId: String? = null,
	@SerializedName("userId")
	var userId: String? = null,
	@SerializedName("userName")
	var userName: String? = null

)
