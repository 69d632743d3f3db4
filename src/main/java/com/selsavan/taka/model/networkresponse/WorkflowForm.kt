/*
 * A Parcelable Gson wrapper around a workflow's startModel, which stays null when the JSON omits
 * it.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkflowForm(
  @SerializedName("startModel")
  val startModel: WorkflowFormStartModel?
) : Parcelable
