/*
 * A Parcelable workflow start model holding a display name, a nested Form, a model id and a
 * version. Every field is nullable, so JSON with missing keys still parses.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkflowFormStartModel(
  @SerializedName("displayName")
  val displayName: String?,
  @SerializedName("form")
  val form: Form?,
  @SerializedName("modelId")
  val modelId: String?,
  @SerializedName("modelVersion")
  val modelVersion: String?
) : Parcelable
