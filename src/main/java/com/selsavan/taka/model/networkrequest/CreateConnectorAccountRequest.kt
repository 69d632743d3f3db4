/*
 * Parcelable Gson body for creating a connector account; only dataProviderType and configurations
 * must be given, and configurations maps arbitrary keys to values, written raw by Parcelize.
 */
package com.selsavan.taka.model.networkrequest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CreateConnectorAccountRequest(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("dataProviderType")
    val dataProviderType: String,
    @SerializedName("configurations")
    var configurations: Map<@RawValue Any, @RawValue Any>
) : Parcelable
