/*
 * Holds an app's styling configuration as read by Gson from a JSON object, with each key such as
 * "buttons" or "colors" mapped to a nullable list or object. Because every field defaults to null,
 * a key missing from the JSON leaves its field null, so readers must null-check before use.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every nested style
 * type must also be parcelable. Cards, notebooks and tables all use the same ContentStyles type.
 */
@Parcelize
data class DataAppStyle(

	@field:SerializedName("buttons")
	var buttonStyles: List<ButtonStyles>? = null,

	@field:SerializedName("colors")
	var colors: List<ColorStyles>? = null,

	@field:SerializedName("fonts")
	var fonts: List<Font>? = null,

	@field:SerializedName("cards")
	var cards: List<ContentStyles>? = null,

	@field:SerializedName("notebooks")
	var notebooks: List<ContentStyles>? = null,

	@field:SerializedName("pages")
	var pages: List<PageStyles>? = null,

	@field:SerializedName("mappings")
	var mappings: Mappings? = null,

	@field:SerializedName("app")
	var app: AppStyles? = null,

	@field:SerializedName("headers")
	var headers: List<HeaderStyles>? = null,

	@field:SerializedName("tabs")
	var tabs: List<TabStyles>? = null,

	@field:SerializedName("forms")
	var forms: List<FormStyles>? = null,

    @field:SerializedName("chartColorPalette")
    var chartColorPalette: ChartColorPalette? = null,

    @field:SerializedName("navigation")
    var navigation: List<NavigationStyle>? = null,

    @field:SerializedName("tables")
	var tables: List<ContentStyles>? = null,

    @field:SerializedName("images")
    var images: List<ImageStyle>? = null
) : Parcelable
