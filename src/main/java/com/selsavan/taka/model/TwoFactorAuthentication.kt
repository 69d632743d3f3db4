/*
 * Carries a two-factor token, the entered code and a remember flag under the same JSON names.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class TwoFactorAuthentication(
    @SerializedName("token")
    val token: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("remember")
    val remember: Boolean
)
