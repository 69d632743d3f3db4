/*
 * Gson request body with a model id, an optional message name and untyped data, which Gson
 * serializes by its runtime type.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class WorkFlowStartRequest (
    @SerializedName (value = "modelId")
    val modelId : String,

    @SerializedName (value = "messageName")
    val messageName: String?,

    @SerializedName (value = "data")
    val data: Any?
)
