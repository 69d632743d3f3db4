/*
 * Gson-mapped card holding a nullable title and type, both defaulting to null.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class BuzzCardResponse(
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: String? = null
)
