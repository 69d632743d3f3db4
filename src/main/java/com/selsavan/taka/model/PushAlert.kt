/*
 * PushAlert is a push notification's title and body; PushPayload overwrites both with decrypted
 * text.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class PushAlert(
    @SerializedName("title") var title: String?,
    @SerializedName("body") var body: String?
)
