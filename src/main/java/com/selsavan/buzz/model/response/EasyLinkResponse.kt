/*
 * Gson-mapped reply whose JSON key link fills url; its setter is private.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class EasyLinkResponse {
    @SerializedName("link") var url: String? = null
        private set
}
