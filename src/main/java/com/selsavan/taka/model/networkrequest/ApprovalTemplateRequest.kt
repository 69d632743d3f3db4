/*
 * Gson request body for a template search; searchTerm and category may be null, while type and
 * publishedOnly must always be given.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class ApprovalTemplateRequest(
        @SerializedName("type")
        val type:String,

        @SerializedName("searchTerm")
        val searchTerm:String?,

        @SerializedName("publishedOnly")
        val publishedOnly:Boolean,

        @SerializedName("category")
        val category:List<Int>?,

)
