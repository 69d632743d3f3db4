/*
 * Holds an error body parsed by Gson, each field bound to its JSON key. Every property has a
 * default of zero or null, so a key missing from the JSON keeps that default.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status") var status: Int = 0,
    @SerializedName("statusReason") var statusReason: String? = null,
    @SerializedName("exception") var exception: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("toe") var toe: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("errorInfo") var errorInfo: ErrorInfo? = null,
    @SerializedName("error") var error: String? = null,
) {
    /**
     * Fixed error-code strings, kept as compile-time constants so callers can compare against them
     * or use them in when branches.
     */
    companion object {
        const val ERROR_DATA_ACCESS_DENIED = "DATA_ACCESS_DENIED"
        const val ERROR_SHARE_LIMIT_REACHED = "freeDomoShareLimitReached"
    }
}
