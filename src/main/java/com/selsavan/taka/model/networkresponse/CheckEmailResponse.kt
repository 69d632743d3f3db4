/*
 * Gson-mapped reply carrying only a numeric code, which is null when absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CheckEmailResponse(
    @SerializedName("code")
    var code: Int? = null
)
