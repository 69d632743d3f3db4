/*
 * A nullable key/value pair read from JSON, and parcelable so it can be passed inside a `Bundle`.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Operand(
    @SerializedName("key") var key: String?,
    @SerializedName("value") var value: String?
) : Parcelable
