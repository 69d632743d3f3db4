/*
 * Wraps an error body whose single details object Gson reads into ErrorDetails.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalAuthenticationErrorBody(
    @SerializedName("details") var details: ErrorDetails? = null
) : Parcelable
