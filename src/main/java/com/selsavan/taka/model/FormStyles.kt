/*
 * Carries a form's styling settings, read from JSON by Gson under the SerializedName keys and
 * passed between Android components through the Parcelable code that Parcelize generates. Colours,
 * fonts and buttons are ThemeValue objects, spacing is a Padding, and only the id, dropShadow and
 * fontColorKey fields are plain strings.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call, and any key missing from the JSON simply stays null.
 */
@Parcelize
data class FormStyles(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fontColor") var fontColor: ThemeValue? = null,
    @SerializedName("backgroundColor") var backgroundColor: ThemeValue? = null,
    @SerializedName("borderColor") var borderColor: ThemeValue? = null,
    @SerializedName("borderRadius") var borderRadius: Int? = null,
    @SerializedName("borderWidth") var borderWidth: Int? = null,
    @SerializedName("dropShadow") var dropShadow: String? = null,
    @SerializedName("dropShadowColor") var dropShadowColor: ThemeValue? = null,
    @SerializedName("formTitleFont") var formTitleFont: ThemeValue? = null,
    @SerializedName("formSectionHeaderFont") var formSectionHeaderFont: ThemeValue? = null,
    @SerializedName("formSectionNumberFont") var formSectionNumberFont: ThemeValue? = null,
    @SerializedName("formSectionDescriptionFont") var formSectionDescriptionFont: ThemeValue? = null,
    @SerializedName("formInputTextFont") var formInputTextFont: ThemeValue? = null,
    @SerializedName("padding") var padding: Padding? = null,
    @SerializedName("formControlColor") var formControlColor: ThemeValue? = null,
    @SerializedName("formSecondaryButton") var formSecondaryButton: ThemeValue? = null,
    @SerializedName("formPrimaryButton") var formPrimaryButton: ThemeValue? = null,
    @SerializedName("fontColorKey") var fontColorKey: String? = null,
) : Parcelable
