/*
 * Gson reads an invite failure's "EMAIL_DUPLICATE" field here; it stays null if absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class InviteError(
        @SerializedName("EMAIL_DUPLICATE")
        var emailDuplicate: String? = null
)
