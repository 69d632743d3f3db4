/*
 * Carries an optional bottom margin, deserialized by Gson and passable as a Parcelable.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class SpacingValues(
    @SerializedName(value= "bottomMargin")
    var bottomMargin: Int? = null
): Parcelable
