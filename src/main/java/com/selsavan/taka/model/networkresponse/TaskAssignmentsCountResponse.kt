/*
 * Reads the tasks array untyped, so Gson turns each entry into maps, lists, strings, doubles or
 * booleans.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TaskAssignmentsCountResponse(
	@SerializedName("tasks")
	var tasks: Array<Any>? = null
)
