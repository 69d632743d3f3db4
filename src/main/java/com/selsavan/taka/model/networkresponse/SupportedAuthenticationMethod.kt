/*
 * Holds one authentication method read by Gson from a network response. It is Parcelable so it can
 * be passed between Android components. Only isMobileRestricted is non-nullable; all other fields
 * stay null when not set.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportedAuthenticationMethod(
    @SerializedName("type") var type: String? = null,
    @SerializedName("directSignOnEnabled") var directSignOnEnabled: Boolean? = null,
    @SerializedName("allNetworkInApp") var allNetworkInApp: Boolean? = null,
    @SerializedName("details") var authenticationDetails: AuthenticationDetails? = null,
    @SerializedName("isMobileRestricted") var isMobileRestricted: Boolean = false
) : Parcelable {
    /**
     * The match ignores case, so "PASSWORD" also counts; a null type gives false.
     */
    val isPasswordAuth: Boolean get() = AUTH_TYPE_PASSWORD.equals(type, ignoreCase = true)

    companion object {
        const val AUTH_TYPE_PASSWORD = "password"
    }
}
