/*
 * Holds one state key and its value, mapped by Gson from stateKey and stateValue; either may be
 * null.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

data class Buzz3StateKey(
    @SerializedName("stateKey") var key: String? = null,
    @SerializedName("stateValue") var value: String? = null,
) {
    override fun toString(): String {
        return "Buzz3StateKey(key=$key, value=$value)"
    }
}
