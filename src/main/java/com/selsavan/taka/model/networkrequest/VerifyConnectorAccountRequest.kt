/*
 * Gson request body, also Parcelable, holding a provider key, an optional account id and a
 * credentials map.
 */
package com.selsavan.taka.model.networkrequest

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class VerifyConnectorAccountRequest(

    @SerializedName(value = "dataProviderKey")
    val dataProviderKey: String,

    @SerializedName(value = "accountId")
    val accountId: String? = null,

    @SerializedName(value = "credentials")
    var credentials: Map<@RawValue Any, @RawValue Any>,
): Parcelable
