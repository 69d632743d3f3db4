/*
 * Gson maps the JSON keys type, maxLength and minLength onto these properties, and any key missing
 * from the JSON stays null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class DataSourceDataMetadata(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("maxLength")
    var maxLength: Long? = null,

    @SerializedName("minLength")
    var minLength: Long? = null
)
