/*
 * Gson request body carrying a code and an email under matching JSON keys.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class VerifyCodeRequest (
    @SerializedName (value = "code")
    val code: String,
    @SerializedName (value = "email")
    val email: String
)
