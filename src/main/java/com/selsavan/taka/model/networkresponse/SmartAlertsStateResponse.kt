/*
 * Carries one nullable state string that Gson reads from the "state" key.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class SmartAlertsStateResponse(
    @SerializedName("state")
    val state: String?
)
