/*
 * Parcelable, Gson-mapped segment configuration holding a list of SegmentGroup definitions, a map
 * from string keys to string lists, and an "active" HashMap from string keys to lists of Long, all
 * nullable.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class  SegmentDefinitions(
  @SerializedName("definitions")
  var definitions: List<SegmentGroup>? = null,
  @SerializedName("cardTargets")
  var cardTargets: Map<String, List<String>>? = null,
  @SerializedName("active")
  var active: HashMap<String, List<Long>>? = null
) : Parcelable
