/*
 * Gson model holding the nullable minVersion and warnVersion strings read from JSON.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class AndroidConfigResponse(
	@SerializedName("minVersion")
	var minVersion: String? = null,
	@SerializedName("warnVersion")
	var warnVersion: String? = null
)
