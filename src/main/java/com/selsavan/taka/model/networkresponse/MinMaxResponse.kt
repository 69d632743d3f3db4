/*
 * Gson-mapped statistics kept as nullable strings, so callers must parse min, max and avg and
 * handle absent keys.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class MinMaxResponse(

        @SerializedName("min")
        var min: String? = null,

        @SerializedName("max")
        var max: String? = null,

        @SerializedName("avg")
        var avg: String? = null
)
