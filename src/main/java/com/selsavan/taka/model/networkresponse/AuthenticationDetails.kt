/*
 * Parcelable holder for one nullable URL, so it can be put in a Bundle or Intent.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthenticationDetails(
    @SerializedName("url")
    var url: String? = null
) : Parcelable
