/*
 * Wraps the owner id returned for decryption, null when the JSON omits "ownerId".
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class DecryptionOwnerResponse(
    @SerializedName("ownerId")
    var ownerId: String? = null,
)
