/*
 * Gson-mapped task reply carrying only a non-null id string.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class BuzzTaskResponse(
    @SerializedName("id") var id: String
)
