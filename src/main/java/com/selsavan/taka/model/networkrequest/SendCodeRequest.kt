/*
 * Holds the email and unique form id that Gson serializes into a code-sending request body.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class SendCodeRequest(
    @SerializedName("email")
    val email: String,

    @SerializedName("uniqueFormId")
    val uniqueFormId: String
)
