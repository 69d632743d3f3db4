/*
 * Models one form field parsed from JSON. Gson fills the constructor properties from the keys
 * named in @SerializedName, and @Parcelize lets the object travel between Android components.
 * Every constructor property is nullable, so a missing key leaves null. The companion constants
 * hold strings to compare against fieldType and dataType, plus JSON key names and time-grain
 * names.
 */
package com.selsavan.taka.model.networkresponse

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Field(
    @SerializedName("acceptsInput") val acceptsInput: Boolean?,
    @SerializedName("acceptsOutput") val acceptsOutput: Boolean?,
    @SerializedName("builderDefined") val builderDefined: Boolean?,
    @SerializedName("dataType") val dataType: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("fieldType") val fieldType: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("alias") val alias: String?,
    @SerializedName("isList") val isList: Boolean?,
    @SerializedName("label") val label: String?,
    @SerializedName("optional") val optional: Boolean?,
    @SerializedName("displayAsDropdown") val displayAsDropdown: Boolean?,
    @SerializedName("value") var value : @RawValue Any?
) : Parcelable {

    /**
     * Parcelize writes only primary-constructor properties, so this and the two properties below
     * are not carried across a parcel and start as null.
     */
    var fieldOptions: Array<String?>? = null

    var displayName: Any? = null

    var uri: Uri? = null

    /**
     * Constants declared const are compile-time constants and can appear in annotations; plain val
     * ones are read through a getter instead.
     */
    companion object {
        const val FIELD_TYPE_SHORT_ANSWER = "SHORT_ANSWER"
        val FIELD_HIDDEN = "hidden"
        val FIELD_PARAGRAPH = "PARAGRAPH"
        val FIELD_TYPE_MULTIPLE_CHOICE = "MULTIPLE_CHOICE"
        const val FIELD_LIST_RESPONSE = "LIST_RESPONSE"
        val FIELD_PHOTO = "PHOTO"
        val FIELD_TYPE_SINGLE_CHOICE = "SINGLE_CHOICE"
        val FIELD_TITLE_DESCRIPTION = "TITLE_DESCRIPTION"
        const val FIELD_DATE_TIME = "DATE_TIME"
        val FIELD_ATTACHMENT = "ATTACHMENT"
        const val FIELD_DURATION = "DURATION"
        /**
         * dataType values are lower camel case, unlike the upper-case fieldType values above.
         */
        const val DATA_TYPE_TIME = "time"
        const val DATA_TYPE_DATE_TIME = "dateTime"
        const val DATA_TYPE_DATE = "date"
        const val DATA_TYPE_PERSON = "person"
        const val DATA_TYPE_GROUP = "group"
        const val DATA_TYPE_DECIMAL = "decimal"
        const val DATA_TYPE_DURATION = "duration"
        const val DATA_TYPE_NUMBER = "number"
        const val DATA_TYPE_DATASET = "dataset"
        val DATA_TYPE_TEXT = "text"
        val DATA_TYPE_BOOLEAN = "boolean"
        const val JSON_FIELD_VALUE = "value"
        const val JSON_FIELD_VALUES = "values"
        const val JSON_FIELD_OPTIONS = "options"
        /**
         * Unit names in ascending order of length, from seconds to years.
         */
        const val GRAIN_SECONDS = "seconds"
        const val GRAIN_MINUTES = "minutes"
        const val GRAIN_HOURS = "hours"
        const val GRAIN_DAYS = "days"
        const val GRAIN_WEEKS = "weeks"
        const val GRAIN_MONTHS = "months"
        const val GRAIN_YEARS = "years"
    }
}
