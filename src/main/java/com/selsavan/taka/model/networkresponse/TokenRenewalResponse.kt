/*
 * Carries a renewed session token with its success flag, user id and user role; all default to
 * null, so absent keys stay null.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TokenRenewalResponse(
	@SerializedName("sessionToken")
	var sessionToken: String? = null,
	@SerializedName("success")
	var success: Boolean? = null,
	@SerializedName("userId")
	var userId: String? = null,
	@SerializedName("userRole")
	var userRole: String? = null,
)
