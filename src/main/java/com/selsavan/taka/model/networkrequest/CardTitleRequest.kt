/*
 * Request body carrying a single required title under the JSON key title.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class CardTitleRequest(
        @SerializedName("title")
        val title:String,
)
