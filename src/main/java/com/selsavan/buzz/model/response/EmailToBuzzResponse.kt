/*
 * Gson-mapped reply exposing a read-only address; its setter is private.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

class EmailToBuzzResponse {
    @SerializedName("address") var address: String? = null
        private set
}
