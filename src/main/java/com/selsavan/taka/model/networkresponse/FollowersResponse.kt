/*
 * Wraps a follower list that Gson reads from JSON.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * The property is named users, but its JSON key is userDetails, and it stays null when that key is
 * absent.
 */
@Suppress("PropertyName", "PrivatePropertyName")
@StabilityInferred(parameters = 0)
data class FollowersResponse(
    @SerializedName("userDetails")
    var users: List<UserFollowersResponse>? = null,
)
