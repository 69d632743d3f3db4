/*
 * Carries the authorization details of an error response, which Gson reads under the listed JSON
 * keys.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a missing key leaves its field null.
 */
@Parcelize
data class ErrorDetails(
    @SerializedName("authorizationType") var authorizationType: String? = null,
    @SerializedName("authorizationConfigId") var authorizationConfigId: String? = null,
    @SerializedName("authorizationConfigDisplayName") var authorizationConfigDisplayName: String? = null
) : Parcelable
