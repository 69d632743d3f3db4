/*
 * Gson reads a section's id, title, description and fields lists, and Parcelize generates its
 * parceling, so Field must also be parcelable.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Section(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("fields") val fields: List<Field>?,
) : Parcelable
