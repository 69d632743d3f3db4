/*
 * Holds the optional style settings for a piece of content, read from JSON through Gson using the
 * keys in each SerializedName annotation, and passed between Android components as a Parcelable.
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves that
 * setting null and callers must supply their own fallback. The companion object turns a named
 * elevation level into a Float through dpToPx and the given Context.
 */
package com.selsavan.taka.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.selsavan.domoutils.extensions.dpToPx

/**
 * Parcelize writes and reads every primary-constructor property, so a new field is parceled
 * automatically, but its type must be one Parcelize can write, as ThemeValue, Spacing and Padding
 * already are here.
 */
@Parcelize
data class ContentStyles(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fontColor") var fontColor: ThemeValue? = null,
    @SerializedName("backgroundColor") var backgroundColor: ThemeValue? = null,
    @SerializedName("borderColor") var borderColor: ThemeValue? = null,
    @SerializedName("borderRadius") var borderRadius: Int? = null,
    @SerializedName("bodyFont") var bodyFont: ThemeValue? = null,
    @SerializedName("chartFont") var chartFont: ThemeValue? = null,
    @SerializedName("subtitleFont") var subtitleFont: ThemeValue? = null,
    @SerializedName("summaryNumberFont") var summaryNumberFont: ThemeValue? = null,
    @SerializedName("summaryNumberLabelFont") var summaryNumberLabelFont: ThemeValue? = null,
    @SerializedName("titleFont") var titleFont: ThemeValue? = null,
    @SerializedName("borderWidth") var borderWidth: Int? = null,
    @SerializedName("dropShadow") var dropShadow: String? = null,
    @SerializedName("dropShadowColor") var dropShadowColor: ThemeValue? = null,
    @SerializedName("elementSpacing") var elementSpacing: Spacing? = null,
    @SerializedName("headerFont") var headerFont: ThemeValue? = null,
    @SerializedName("padding") var padding: Padding? = null,

    @SerializedName("accentColor") var accentColor: ThemeValue? = null,
    @SerializedName("alternatingRowColor") var alternatingRowColor: ThemeValue? = null,
    @SerializedName("alternatingRowColorEnabled") var alternatingRowColorEnabled: Boolean? = null,
    @SerializedName("headerBackgroundColor") var headerBackgroundColor: ThemeValue? = null,
    @SerializedName("headerFontColor") var headerFontColor: ThemeValue? = null,
    @SerializedName("descriptionFont") var descriptionFont: ThemeValue? = null,
    @SerializedName("rowColor") var rowColor: ThemeValue? = null,
    @SerializedName("rowHeight") var rowHeight: String? = null,
    @SerializedName("subtotalRowBackgroundColor") var subtotalRowBackgroundColor: ThemeValue? = null,
    @SerializedName("subtotalRowFont") var subtotalRowFont: ThemeValue? = null,
    @SerializedName("subtotalRowFontColor") var subtotalRowFontColor: ThemeValue? = null,
    @SerializedName("tableBorderColor") var tableBorderColor: ThemeValue? = null,
    @SerializedName("tableBorderType") var tableBorderType: String? = null,
    @SerializedName("tableBorderWeight") var tableBorderWeight: Int? = null,
    @SerializedName("timeFrameFont") var timeFrameFont: ThemeValue? = null,
    @SerializedName("totalRowBackgroundColor") var totalRowBackgroundColor: ThemeValue? = null,
    @SerializedName("totalRowFont") var totalRowFont: ThemeValue? = null,
    @SerializedName("totalRowFontColor") var totalRowFontColor: ThemeValue? = null,
    @SerializedName("urlFontColor") var urlFontColor: ThemeValue? = null,
    @SerializedName("smartTextFontColor") var smartTextFontColor: ThemeValue? = null,

    @SerializedName("contentHeaderFont") var contentHeaderFont: ThemeValue? = null,
    @SerializedName("contentSubtitleFont") var contentSubtitleFont: ThemeValue? = null,
    @SerializedName("contentTextFont") var contentTextFont: ThemeValue? = null,
    @SerializedName("contentTitleFont") var contentTitleFont: ThemeValue? = null
) : Parcelable {
    // These three strings are the only elevation names getElevation recognises, and they are
    // matched exactly, case included.
    companion object {
        const val FLOATING = "FLOATING"
        const val LIFTED = "LIFTED"
        const val RAISED = "RAISED"

        /**
         * Picks a fixed dp amount for the level and passes it through dpToPx with the context, so
         * the returned Float depends on the device as well as the name; a null string cannot be
         * passed, since the parameter is non-null.
         */
        fun getElevation(context: Context, elevation: String): Float {
            // The dp amounts run FLOATING 6, RAISED 3, LIFTED 2, so FLOATING gives three times
            // LIFTED's result on the same device.
            return when (elevation) {
                FLOATING -> {
                    6f.dpToPx(context)
                }

                RAISED -> {
                    3f.dpToPx(context)
                }

                LIFTED -> {
                    2f.dpToPx(context)
                }

                else -> {
                    // Any other string, including an empty one or "floating" in lower case,
                    // returns zero directly without calling dpToPx.
                    0f
                }
            }
        }
    }
}
