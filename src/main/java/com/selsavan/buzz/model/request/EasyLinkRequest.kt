package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

/**
 * @see java.sql.Timestamp
 *
 * @param expirationTime of the generated Easy Link
 * @param maxUserUsage Maximum number of times the generated Easy Link should be used
 */
data class EasyLinkRequest(
    @SerializedName("expirationTime") val expirationTime: Timestamp? = null,
    @SerializedName("maxUserUsage") val maxUserUsage: Long? = null
)
