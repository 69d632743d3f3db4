/*
 * Models one themed color entry, read from JSON through Gson and passed between Android components
 * as a Parcelable, that holds either a direct color string or separate light and dark references
 * to other color ids. The companion helpers resolve a color id against a list of ColorStyles by
 * following those references until a direct value is found. They also test whether a packed color
 * int is dark and blend one opaque color over another.
 */
package com.selsavan.taka.model

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorThemeValue(

    @SerializedName("value")
    var value : String? = null,

    @SerializedName("type")
    var type : String? = null,

    @SerializedName("light")
    var light : ThemeValue? = null,

    @SerializedName("dark")
    var dark : ThemeValue? = null

): Parcelable {
    companion object {
        /**
         * Uses only the first style whose colorId equals id. It returns null when the list is
         * null, nothing matches, or a reference leads nowhere. Any non-blank opacity string is
         * appended as is, so "#FF0000" with "80" gives "#FF000080".
         */
        fun getColorFromReference(
                colorThemes: List<ColorStyles>?,
                id: String?,
                opacity: String? = null,
                darkValue: Boolean = false
        ): String? {
            if (colorThemes == null){
                return null
            }
            val themeColors = colorThemes.filter { it.colorId == id }
            val colorStyle = themeColors.getOrNull(0)?.value ?: return null
            if (colorStyle.value.isNullOrBlank()){
                // No direct value: follow the light or dark reference to another color id
                val themeValue = if (darkValue) colorStyle.dark else colorStyle.light
                // The nested call passes darkValue on, so every hop follows the same branch.
                return getColorFromReference(colorThemes, themeValue?.value, opacity, darkValue)
            }

            return colorStyle.value + (if (opacity.isNullOrBlank()) "" else opacity)
        }

        /**
         * Luminance runs from 0 (black) to 1 (white), so colors below the midpoint count as dark.
         */
        fun Int.isDark(): Boolean = ColorUtils.calculateLuminance(this) < 0.5

        @ColorInt
        fun @receiver:ColorInt Int.overlay(@ColorInt bottomColor: Int, opacity: String?): Int {
            // Opacity is a percentage string for the receiver, and null or unparsable text means
            // 100, so the receiver fully covers bottomColor.
            val o: Float = opacity?.toFloatOrNull() ?: 100f
            val co1Alpha = o / 100
            val co2Alpha = 1f - co1Alpha

            // Each channel is a weighted mix, for example red 200 over red 100 at "25" gives
            // 200*0.25 + 100*0.75 = 125.
            val r1 = Color.red(this) * co1Alpha
            val r2 = Color.red(bottomColor) * co2Alpha

            val g1 = Color.green(this) * co1Alpha
            val g2 = Color.green(bottomColor) * co2Alpha

            val b1 = Color.blue(this) * co1Alpha
            val b2 = Color.blue(bottomColor) * co2Alpha

            val r = r1 + r2
            val g = g1 + g2
            val b = b1 + b2

            // Fractions are truncated by toInt, and Color.rgb always yields a fully opaque result.
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }
}
