/*
 * Gson-mapped, parcelable owner entry: a numeric id and a type string, plus a nullable primary
 * flag that defaults to false when Kotlin callers omit it.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Owner(
    @SerializedName("ownerId")
    val ownerId: Long,
    @SerializedName("ownerType")
    val ownerType: String,
    @SerializedName("primary")
    val primary: Boolean? = false
) : Parcelable
