/*
 * Gson model for one label and value pair, both optional strings.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("label") var label: String? = null,
    @SerializedName("value") var value: String? = null
)
