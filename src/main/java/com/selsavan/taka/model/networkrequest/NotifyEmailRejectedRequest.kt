/*
 * Gson request body sending an email address together with a unique form id.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class NotifyEmailRejectedRequest(
    @SerializedName("email") val email: String,
    @SerializedName("uniqueFormId") val uniqueFormId: String
)
