/*
 * Carries one execution error read by Gson, with each JSON key mapped to the property its
 * annotation names.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

 /**
  * Every property is nullable and defaults to null, so a key missing from the JSON stays null; a
  * null retryable or global is not the same as false.
  */
 data class DataFlowExecutionError(

        @SerializedName("code")
        var code: String? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("actionId")
        var actionId: String? = null,

        @SerializedName("retryable")
        var retryable: Boolean? = null,

        @SerializedName("parameters")
        var parameters: Map<String, String>? = null,

        @SerializedName("global")
        var global: Boolean? = null

)
