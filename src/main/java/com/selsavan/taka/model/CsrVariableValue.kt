/*
 * Pairs a variable id with its string value for Gson; either field may be null.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class CsrVariableValue(@SerializedName("variableId") val variableId: String? = null,
                            @SerializedName("value") val value: String? = null)
