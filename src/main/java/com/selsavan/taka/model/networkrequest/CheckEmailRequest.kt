/*
 * Request body sending an email together with a form identifier; both are required non-null
 * strings.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class CheckEmailRequest(
        @SerializedName("email")
        val email: String,
        @SerializedName("uniqueFormId")
        val uniqueFormId: String,
)
