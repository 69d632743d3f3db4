package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No field has a default and all are nullable, so a key missing from the JSON leaves that field
 * null. Parcelize writes every field, so Section, Settings and FormDataInfo must be types it can
 * write.
 */
@Suppress("PropertyName", "PrivatePropertyName")
@Parcelize
@StabilityInferred(parameters = 0)
data class Form(
    /** Creation details */
    @SerializedName("createdBy")
    val createdBy: String?,
    @SerializedName("createdOn")
    val createdOn: String?,


    /** Description */
    @SerializedName("description")
    val description: String?,


    /** Id of the Form */
    @SerializedName("id")
    val id: String?,


    /** Name of the Form */
    @SerializedName("name")
    val name: String?,


    /** Released on Date */
    @SerializedName("releasedOn")
    val releasedOn: String?,


    /** Updating details of the Form */
    @SerializedName("updatedBy")
    val updatedBy: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,


    /** Version of the Form */
    @SerializedName("version")
    val version: String?,

    /** Section list  */
    @SerializedName("sections")
    val sections: List<Section>?,
    /** Setting */
    @SerializedName("settings")
    val settings: Settings?,

    /** Field configurations of this Form, by key */
    @SerializedName("fieldConfiguration")
    val fieldConfiguration: Map<String, FormDataInfo>?,
) : Parcelable
