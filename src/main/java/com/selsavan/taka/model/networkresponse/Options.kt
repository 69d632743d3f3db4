/*
 * Gson-mapped, parcelable options pairing an optional dataset mapping with an optional type
 * string.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Options(
    @SerializedName("datasetMapping")
    val datasetMapping: DatasetMapping?,
    @SerializedName("type")
    val type: String?
) : Parcelable
