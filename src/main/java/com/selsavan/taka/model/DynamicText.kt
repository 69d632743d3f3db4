/*
 * Wraps a Gson-mapped list of DynamicPart pieces and holds a DEFAULT_MAX constant of 20.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class DynamicText (
        @SerializedName("text")
        var text: List<DynamicPart>? = null
){
    companion object {
        const val DEFAULT_MAX = 20
    }
}
