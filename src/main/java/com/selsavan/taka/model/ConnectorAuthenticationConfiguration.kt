/*
 * Describes one authentication input of a connector, mapped from JSON by Gson and passable between
 * Android components as a Parcelable; the var fields can be changed after parsing.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parcelize generates the Parcel code; the values in data are marked RawValue, so each one must be
 * a type that Parcel can write generically.
 */
@Parcelize
data class ConnectorAuthenticationConfiguration(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("text") var text: String?,
    @SerializedName("tooltipText") var tooltipText: String?,
    @SerializedName("required") val required: Boolean,
    @SerializedName("encrypted") val encrypted: Boolean,
    @SerializedName("defaultValue") var defaultValue: String?,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("data") var data: HashMap<String, @RawValue Any>,
    @SerializedName("isShowErrorMessage") var isShowErrorMessage: Boolean = true,
    @SerializedName("value") var value: String?
) : Parcelable {
    /**
     * Known values for type, which stays a plain String, so values outside this set are not
     * rejected.
     */
    companion object {
        const val TYPE_DROPDOWN = "dropdown"
        const val TYPE_TEXT = "text"
        const val TYPE_PASSWORD = "password"
        const val TYPE_STRING = "string"
        const val TYPE_URI = "uri"
    }
}
