/*
 * Holds a token details reply whose keys follow JWT claim names, plus active, client_id,
 * token_type and an error text.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds instances without calling the constructor and any
 * absent key leaves its field null.
 */
@StabilityInferred(parameters = 0)
data class TokenDetailsResponse(
	@SerializedName("jti")
	val jti: String?,
	@SerializedName("active")
	val active: Boolean?,
	@SerializedName("client_id")
	val clientId: String?,
	@SerializedName("token_type")
	val tokenType: String?,
	@SerializedName("iss")
	val iss: String?,
	@SerializedName("sub")
	val sub: String?,
	@SerializedName("aud")
	val aud: String?,
	@SerializedName("sid")
	val sid: String?,
	@SerializedName("error")
	val error: String?

)
