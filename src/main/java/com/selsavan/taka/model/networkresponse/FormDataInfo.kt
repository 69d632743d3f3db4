/*
 * Holds a form's options, target mapping and cascading filters, read by Gson from JSON and
 * passable between Android components as a Parcelable.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FormDataInfo (
    @SerializedName("options") var options: Options?,
    @SerializedName("targetMapping") var targetMapping: TargetMapping?,
    @SerializedName("cascadingFilters") val cascadingFilters: CascadingFilters?
) : Parcelable
