package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * Signs in with a new password, proving the reset by the token from the reset link.
 */
data class PasswordResetRequest(
        @SerializedName("password")
        val password: String,
        @SerializedName("domoUserId")
        val domoUserId: String?,
        @SerializedName("resetToken")
        val resetToken: String?,
)
