/*
 * Request body pairing one context string with a list of urns; both are required and non-null.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class CardViewCountsIncrement(
        @SerializedName("context")
        val context:String,
        @SerializedName("urns")
        val urns:List<String>,

)
