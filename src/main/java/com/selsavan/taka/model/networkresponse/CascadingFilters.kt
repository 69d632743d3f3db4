package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model class to store fields included in the cascading filters.
 */
@Parcelize
data class CascadingFilters(
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("fields") val cascadingFieldIds: List<String>?
) : Parcelable
