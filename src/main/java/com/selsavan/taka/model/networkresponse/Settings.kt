package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents the settings.
 *
 * @property [hideName] Whether the name should be hidden.
 * @property [hideSectionHeaderDetails] Whether section header details should be hidden.
 * @property [enableAttributes] Whether attributes should be enabled.
 */
@Parcelize
data class Settings(
    @SerializedName("enableAttributes")
    val enableAttributes: Boolean?,
    @SerializedName("hideName")
    val hideName: Boolean?,
    @SerializedName("hideSectionHeaderDetails")
    val hideSectionHeaderDetails: Boolean?
) : Parcelable
