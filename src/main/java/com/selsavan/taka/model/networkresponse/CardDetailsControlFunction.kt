/*
 * Gson-mapped function attached to a control: id, name, data type and expression, each nullable
 * and defaulting to null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CardDetailsControlFunction(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("dataType") var dataType: String? = null,
    @SerializedName("expression") var expression: String? = null,
)
