/*
 * Gson-mapped card holding only a nullable id from JSON field "id".
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ActivityCard(
	@SerializedName("id") var id: String? = null
)
