/*
 * Holds ten optional strings that Gson reads from the JSON keys named in the annotations, and can
 * be passed between Android components as a Parcelable.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties; every field defaults to
 * null, so a key missing from the JSON leaves that field null.
 */
@Parcelize
data class Mappings(

	@SerializedName("brick")
	var brick: String? = null,

	@SerializedName("chart")
	var chart: String? = null,

	@SerializedName("control")
	var control: String? = null,

	@SerializedName("document")
	var document: String? = null,

	@SerializedName("form")
	var form: String? = null,

	@SerializedName("header")
	var header: String? = null,

	@SerializedName("image")
	var image: String? = null,

	@SerializedName("notebook")
	var notebook: String? = null,

	@SerializedName("singleValue")
	var singleValue: String? = null,

	@SerializedName("table")
	var table: String? = null
) : Parcelable
