/*
 * Wraps one nullable target string from JSON; @Parcelize generates the Parcelable code so it can
 * travel in Android bundles.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class TargetMapping(
	@SerializedName("target")
	val target: String?

):Parcelable
