/*
 * Describes a workflow form submission that Gson maps to and from JSON: model id, version, message
 * name and a string-keyed data map with untyped values.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class SubmitWorkflowForm(@SerializedName("modelId") val modelId:String?,
                              @SerializedName("version") val version:String?,
                              @SerializedName("messageName") val messageName:String?,
                              @SerializedName("data") val data:Map<String,Any>?)
