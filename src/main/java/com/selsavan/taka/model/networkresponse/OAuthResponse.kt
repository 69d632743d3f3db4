/*
 * Carries the JSON body of an OAuth token reply, with Gson mapping snake_case keys such as
 * access_token and expires_in onto camelCase properties.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * One shape covers both success and error replies: any key absent from the body stays null, so
 * accessToken and error may each be null depending on the reply.
 */
data class OAuthResponse(
    @SerializedName(value = "access_token")
    val accessToken: String?,
    @SerializedName(value = "token_type")
    val tokenType: String?,
    @SerializedName(value = "expires_in")
    val expiresIn: Long?,
    @SerializedName(value = "refresh_token")
    val refreshToken: String?,
    @SerializedName(value = "scope")
    val scope: String?,
    @SerializedName(value = "state")
    val state: String?,
    @SerializedName(value = "error")
    val error: String?,
    @SerializedName(value = "error_description")
    val errorDescription: String?,
    @SerializedName(value = "factor_token")
    val factorToken: String?,
    @SerializedName(value = "phone_mask")
    val phoneMask: String?
)
