/*
 * Gson-mapped, parcelable owner reference with mutable, nullable type and string id fields.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Owners(
    @SerializedName("type")
    var type: String?,
    @SerializedName("id")
    var id: String?
) : Parcelable
