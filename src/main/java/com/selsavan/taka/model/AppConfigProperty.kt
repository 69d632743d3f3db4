/*
 * Holds one app configuration property that Gson reads from JSON and that can be passed in a
 * parcel.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
class AppConfigProperty(
    @SerializedName("id")
    var id: String,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("valueType")
    var valueType: String? = null
) : Parcelable {
    /**
     * The runtime value is excluded from both the parcel and Gson's default serialization, so it
     * must be set again after either round trip.
     */
    @IgnoredOnParcel
    @Transient
    var value: String? = null

    /**
     * Equality also compares value, so two properties with the same id but different values are
     * not equal. The class check rejects subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AppConfigProperty

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (valueType != other.valueType) return false
        if (value != other.value) return false

        return true
    }

    /**
     * This uses the same five fields as equals, counts a null field as 0 and folds each field in
     * with a factor of 31, so equal objects always hash the same.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (valueType?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    companion object {
        var JSON_FIELD_VALUE = "value"
    }
}
