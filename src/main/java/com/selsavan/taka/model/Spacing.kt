/*
 * Holds optional spacing for a card header, title and summary number; the JSON keys for header and
 * title differ from the property names.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Spacing(
    @SerializedName("header") var cardHeader: SpacingValues? = null,
    @SerializedName("title") var cardTitle: SpacingValues? = null,
    @SerializedName("summaryNumber") var summaryNumber: SpacingValues? = null,
): Parcelable
