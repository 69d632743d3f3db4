/*
 * Gson-mapped icon description with an optional phosphor name, a Style and a value, each null when
 * absent.
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

data class NavigationIcon(

	@SerializedName("phosphor")
	var phosphor: String? = null,

	@SerializedName("style")
	var style: Style? = null,

	@SerializedName("value")
	var value: String? = null
)
