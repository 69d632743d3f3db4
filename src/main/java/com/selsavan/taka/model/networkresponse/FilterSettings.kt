/*
 * Holds a page's filter flags, which Gson fills from JSON keys that match each property name.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from the JSON
 * keep these values: pageId null, the two filter flags false and the four show flags true.
 */
@Suppress("PropertyName")
@StabilityInferred(parameters = 0)
data class FilterSettings(
    @SerializedName("pageId")
    var pageId: Int? = null,

    @SerializedName("interactionFilters")
    var interactionFilters: Boolean = false,

    @SerializedName("noAddingNewFilters")
    var noAddingNewFilters: Boolean = false,

    @SerializedName("showFilterBar")
    var showFilterBar: Boolean = true,

    @SerializedName("showGlobalDateFilters")
    var showGlobalDateFilters: Boolean = true,

    @SerializedName("showSegments")
    var showSegments: Boolean = true,

    @SerializedName("showFilterIcons")
    var showFilterIcons: Boolean = true,
)
