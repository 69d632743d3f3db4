/*
 * PersistSettings carries persistence toggles and a column list, named in JSON by Gson and made
 * Parcelable by the Parcelize plugin. Property persistVariables maps to JSON key
 * persistVariablesEnabled.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class PersistSettings(
    @SerializedName("persistDateEnabled")      var persistDateEnabled: Boolean? = false,
    @SerializedName("persistFiltersEnabled")   var persistFiltersEnabled: Boolean? = false,
    @SerializedName("persistInteractionsEnabled") var persistInteractionsEnabled: Boolean? = false,
    @SerializedName("persistedColumns")        var persistedColumns: Array<ColumnType>? = null,
    @SerializedName("persistVariablesEnabled") var persistVariables: Boolean? = false
) : Parcelable
