/*
 * Gson request body sending a resource type together with a constant viewed value.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class MarkInboxReadRequest(@SerializedName("resourceType") val resourceType: String) {
    /**
     * The value is the string "true", not a boolean, and it sits outside the constructor, so
     * equals, hashCode and copy ignore it.
     */
    @SerializedName("viewed")
    val viewed: String = "true"
}
