package com.selsavan.taka.model.pusher

import com.google.gson.annotations.SerializedName

/**
 * The `AuthNeededEvent` represents the data object sent from Pusher when authentication is needed.
 * The `providerType` is the `String` representation of the provider and the `originalAccountId` is the `String` representation of the account.
 */
data class AuthNeededEvent(
        @SerializedName("providerType")
        var providerType: String? = null,
        @SerializedName("originalAccountId")
        var originalAccountId: String? = null
)
