/*
 * Immutable settings update body: one key and value pair, scoped by a type and a type id.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

data class UpdateSettingsRequest(
        @SerializedName("stateKey") val stateKey: String,
        @SerializedName("stateValue") val stateValue: String,
        @SerializedName("type") val type: String,
        @SerializedName("typeId") val typeId: String
)
