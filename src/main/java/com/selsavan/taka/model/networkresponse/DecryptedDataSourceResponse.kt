/*
 * Holds five string values of a decrypted data source as Gson reads them from JSON.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every field is var with a null default, so keys absent from the JSON stay null and a no-argument
 * constructor exists.
 */
@StabilityInferred(parameters = 0)
data class DecryptedDataSourceResponse(
    @SerializedName("salt")
    var salt: String? = null,
    @SerializedName("initVector")
    var initVector: String? = null,
    @SerializedName("publicKey")
    var publicKey: String? = null,
    @SerializedName("algorithm")
    var algorithm: String? = null,
    @SerializedName("rosetta")
    var rosetta: String? = null,
)
