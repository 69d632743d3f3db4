/*
 * Maps font family names to the app's bundled font resources for Jetpack Compose in two ways. Five
 * FontFamily values each hold twelve faces from R.font: six weights, each in upright and italic.
 * getFontFamilyForComposables picks one of those families from a name and leaves weight and style
 * to Compose. getFont instead walks family, then style, then weight through nested when blocks and
 * returns a single resource id or null. The two lookups share no mutable state and need no call
 * order, but both must stay in step with the same set of font resources.
 */
package com.selsavan.taka.util

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.selsavan.domoutils.brand.FontInterceptor
import com.selsavan.taka.R

/**
 * Holds no instance state; every member lives in the companion object, so callers use
 * FontUtils.sansFontFamily or FontUtils.getFont(...) without creating an instance.
 */
class FontUtils {
    companion object {

        /**
         * Built once, when the companion object is first used. Each Font pairs a resource with a
         * weight and a style, and Compose picks the face that matches the requested FontWeight and
         * FontStyle. A weight with no face here, such as 500 or 800, is left to Compose's font
         * matching, which chooses from the faces listed.
         */
        val sansFontFamily = FontFamily(
            Font(R.font.sans_extralight, FontWeight.ExtraLight), // Light 200
            Font(R.font.sans_light, FontWeight.Light), // Light 300
            Font(R.font.sans_regular, FontWeight.Normal), // Regular 400
            Font(R.font.sans_semibold, FontWeight.SemiBold), // Bold 600
            Font(R.font.sans_bold, FontWeight.Bold), // Bold 700
            Font(R.font.sans_black, FontWeight.Black), // Bold 900
            Font(R.font.sans_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic), // Light 200 italic
            Font(R.font.sans_lightitalic, FontWeight.Light, FontStyle.Italic), // Light 300 italic
            Font(R.font.sans_italic, FontWeight.Normal, FontStyle.Italic), // Regular 400 italic
            Font(R.font.sans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic), // Bold 600 italic
            Font(R.font.sans_bolditalic, FontWeight.Bold, FontStyle.Italic), // Bold 700 italic
            Font(R.font.sans_blackitalic, FontWeight.Black, FontStyle.Italic), // Bold 900 italic
        )

        /**
         * Uses the same twelve weight and style slots as sansFontFamily, with the serif resources;
         * any face added or dropped here should be mirrored in the serif branch of getFont.
         */
        val serifFontFamily = FontFamily(
            Font(R.font.serif_extralight, FontWeight.ExtraLight), // Light 200
            Font(R.font.serif_light, FontWeight.Light), // Light 300
            Font(R.font.serif_regular, FontWeight.Normal), // Regular 400
            Font(R.font.serif_semibold, FontWeight.SemiBold), // Bold 600
            Font(R.font.serif_bold, FontWeight.Bold), // Bold 700
            Font(R.font.serif_black, FontWeight.Black), // Bold 900
            Font(R.font.serif_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic), // Light 200 italic
            Font(R.font.serif_lightitalic, FontWeight.Light, FontStyle.Italic), // Light 300 italic
            Font(R.font.serif_italic, FontWeight.Normal, FontStyle.Italic), // Regular 400 italic
            Font(R.font.serif_semibolditalic, FontWeight.SemiBold, FontStyle.Italic), // Bold 600 italic
            Font(R.font.serif_bolditalic, FontWeight.Bold, FontStyle.Italic), // Bold 700 italic
            Font(R.font.serif_blackitalic, FontWeight.Black, FontStyle.Italic), // Bold 900 italic
        )

        /**
         * Condensed counterpart with the same slots; the condensed branch of getFont returns these
         * same twelve resource ids.
         */
        val condensedFontFamily = FontFamily(
            Font(R.font.condensed_extralight, FontWeight.ExtraLight), // Light 200
            Font(R.font.condensed_light, FontWeight.Light), // Light 300
            Font(R.font.condensed_regular, FontWeight.Normal), // Regular 400
            Font(R.font.condensed_semibold, FontWeight.SemiBold), // Bold 600
            Font(R.font.condensed_bold, FontWeight.Bold), // Bold 700
            Font(R.font.condensed_black, FontWeight.Black), // Bold 900
            Font(R.font.condensed_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic), // Light 200 italic
            Font(R.font.condensed_lightitalic, FontWeight.Light, FontStyle.Italic), // Light 300 italic
            Font(R.font.condensed_italic, FontWeight.Normal, FontStyle.Italic), // Regular 400 italic
            Font(R.font.condensed_semibolditalic, FontWeight.SemiBold, FontStyle.Italic), // Bold 600 italic
            Font(R.font.condensed_bolditalic, FontWeight.Bold, FontStyle.Italic), // Bold 700 italic
            Font(R.font.condensed_blackitalic, FontWeight.Black, FontStyle.Italic), // Bold 900 italic
        )

        /**
         * Slab counterpart; its slot layout matches the other families, so each weight and style
         * resolves the same way across all of them.
         */
        val slabFontFamily = FontFamily(
            Font(R.font.slab_extralight, FontWeight.ExtraLight), // Light 200
            Font(R.font.slab_light, FontWeight.Light), // Light 300
            Font(R.font.slab_regular, FontWeight.Normal), // Regular 400
            Font(R.font.slab_semibold, FontWeight.SemiBold), // Bold 600
            Font(R.font.slab_bold, FontWeight.Bold), // Bold 700
            Font(R.font.slab_black, FontWeight.Black), // Bold 900
            Font(R.font.slab_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic), // Light 200 italic
            Font(R.font.slab_lightitalic, FontWeight.Light, FontStyle.Italic), // Light 300 italic
            Font(R.font.slab_italic, FontWeight.Normal, FontStyle.Italic), // Regular 400 italic
            Font(R.font.slab_semibolditalic, FontWeight.SemiBold, FontStyle.Italic), // Bold 600 italic
            Font(R.font.slab_bolditalic, FontWeight.Bold, FontStyle.Italic), // Bold 700 italic
            Font(R.font.slab_blackitalic, FontWeight.Black, FontStyle.Italic), // Bold 900 italic
        )

        /**
         * Monospace counterpart; getFontFamilyForComposables selects it only for the name
         * "monospace" in any case, not "mono".
         */
        val monoFontFamily = FontFamily(
            Font(R.font.mono_extralight, FontWeight.ExtraLight), // Light 200
            Font(R.font.mono_light, FontWeight.Light), // Light 300
            Font(R.font.mono_regular, FontWeight.Normal), // Regular 400
            Font(R.font.mono_semibold, FontWeight.SemiBold), // Bold 600
            Font(R.font.mono_bold, FontWeight.Bold), // Bold 700
            Font(R.font.mono_black, FontWeight.Black), // Bold 900
            Font(R.font.mono_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic), // Light 200 italic
            Font(R.font.mono_lightitalic, FontWeight.Light, FontStyle.Italic), // Light 300 italic
            Font(R.font.mono_italic, FontWeight.Normal, FontStyle.Italic), // Regular 400 italic
            Font(R.font.mono_semibolditalic, FontWeight.SemiBold, FontStyle.Italic), // Bold 600 italic
            Font(R.font.mono_bolditalic, FontWeight.Bold, FontStyle.Italic), // Bold 700 italic
            Font(R.font.mono_blackitalic, FontWeight.Black, FontStyle.Italic), // Bold 900 italic
        )

        /**
         * Resolves a font resource id from a family name, a style ("Italic" or anything else for upright)
         * and a weight; unknown weights fall back to the regular/italic face, unknown families to null.
         */
        fun getFont(fontType: String?, style: String?, weight: Int?): Int? {
            // A null fontType returns null at once, before style or weight are read. Both the
            // input and each FontInterceptor constant are lowercased, so the family match ignores
            // case and "Serif" and "SERIF" take the same branch.
            return fontType?.lowercase()?.let { fontFamily ->
                when (fontFamily) {
                    // Each branch label lowercases its constant on every call; branches are tried
                    // top to bottom, and the first equal one wins.
                    FontInterceptor.FONT_SANS.lowercase() -> {
                        // Style is compared exactly and is case-sensitive: only "Italic" selects
                        // italic faces, so "italic", "ITALIC" and null all give upright ones.
                        when (style) {
                            "Italic" -> {
                                // The weight must equal one of the six listed values; for example,
                                // 500 or null yields sans_italic rather than the nearer semibold
                                // italic.
                                when (weight) {
                                    200 -> R.font.sans_extralightitalic
                                    300 -> R.font.sans_lightitalic
                                    400 -> R.font.sans_italic
                                    600 -> R.font.sans_semibolditalic
                                    700 -> R.font.sans_bolditalic
                                    900 -> R.font.sans_blackitalic
                                    else -> R.font.sans_italic
                                }
                            }
                            else -> {
                                // Upright sans faces; a weight of 800 gives sans_regular, not
                                // sans_bold, because only exact values match.
                                when (weight) {
                                    200 -> R.font.sans_extralight
                                    300 -> R.font.sans_light
                                    400 -> R.font.sans_regular
                                    600 -> R.font.sans_semibold
                                    700 -> R.font.sans_bold
                                    900 -> R.font.sans_black
                                    else -> R.font.sans_regular
                                }
                            }
                        }
                    }
                    // The serif, condensed, slab and mono branches repeat the sans layout with
                    // their own resources; a new weight has to be added to every inner when here
                    // as well as to the matching FontFamily above.
                    FontInterceptor.FONT_SERIF.lowercase() -> {
                        when (style) {
                            "Italic" -> {
                                when (weight) {
                                    200 -> R.font.serif_extralightitalic
                                    300 -> R.font.serif_lightitalic
                                    400 -> R.font.serif_italic
                                    600 -> R.font.serif_semibolditalic
                                    700 -> R.font.serif_bolditalic
                                    900 -> R.font.serif_blackitalic
                                    else -> R.font.serif_italic
                                }
                            }
                            else -> {
                                when (weight) {
                                    200 -> R.font.serif_extralight
                                    300 -> R.font.serif_light
                                    400 -> R.font.serif_regular
                                    600 -> R.font.serif_semibold
                                    700 -> R.font.serif_bold
                                    900 -> R.font.serif_black
                                    else -> R.font.serif_regular
                                }
                            }
                        }
                    }
                    // Condensed uses the same fallbacks, so an unlisted weight gives
                    // condensed_italic or condensed_regular depending only on style.
                    FontInterceptor.FONT_CONDENSED.lowercase() -> {
                        when (style) {
                            "Italic" -> {
                                when (weight) {
                                    200 -> R.font.condensed_extralightitalic
                                    300 -> R.font.condensed_lightitalic
                                    400 -> R.font.condensed_italic
                                    600 -> R.font.condensed_semibolditalic
                                    700 -> R.font.condensed_bolditalic
                                    900 -> R.font.condensed_blackitalic
                                    else -> R.font.condensed_italic
                                }
                            }
                            else -> {
                                when (weight) {
                                    200 -> R.font.condensed_extralight
                                    300 -> R.font.condensed_light
                                    400 -> R.font.condensed_regular
                                    600 -> R.font.condensed_semibold
                                    700 -> R.font.condensed_bold
                                    900 -> R.font.condensed_black
                                    else -> R.font.condensed_regular
                                }
                            }
                        }
                    }
                    // Slab example: a null style with weight 900 gives slab_black, because any
                    // style other than "Italic" takes the upright branch.
                    FontInterceptor.FONT_SLAB.lowercase() -> {
                        when (style) {
                            "Italic" -> {
                                when (weight) {
                                    200 -> R.font.slab_extralightitalic
                                    300 -> R.font.slab_lightitalic
                                    400 -> R.font.slab_italic
                                    600 -> R.font.slab_semibolditalic
                                    700 -> R.font.slab_bolditalic
                                    900 -> R.font.slab_blackitalic
                                    else -> R.font.slab_italic
                                }
                            }
                            else -> {
                                when (weight) {
                                    200 -> R.font.slab_extralight
                                    300 -> R.font.slab_light
                                    400 -> R.font.slab_regular
                                    600 -> R.font.slab_semibold
                                    700 -> R.font.slab_bold
                                    900 -> R.font.slab_black
                                    else -> R.font.slab_regular
                                }
                            }
                        }
                    }
                    // This branch matches FontInterceptor.FONT_MONO, while
                    // getFontFamilyForComposables matches the literal "monospace"; the two lookups
                    // accept the same name only if that constant lowercases to "monospace".
                    FontInterceptor.FONT_MONO.lowercase() -> {
                        when (style) {
                            "Italic" -> {
                                when (weight) {
                                    200 -> R.font.mono_extralightitalic
                                    300 -> R.font.mono_lightitalic
                                    400 -> R.font.mono_italic
                                    600 -> R.font.mono_semibolditalic
                                    700 -> R.font.mono_bolditalic
                                    900 -> R.font.mono_blackitalic
                                    else -> R.font.mono_italic
                                }
                            }
                            else -> {
                                when (weight) {
                                    200 -> R.font.mono_extralight
                                    300 -> R.font.mono_light
                                    400 -> R.font.mono_regular
                                    600 -> R.font.mono_semibold
                                    700 -> R.font.mono_bold
                                    900 -> R.font.mono_black
                                    else -> R.font.mono_regular
                                }
                            }
                        }
                    }
                    else -> {
                        // Only an unrecognized family reaches here, and null comes back whatever
                        // the style and weight. Callers must handle that null, unlike with
                        // getFontFamilyForComposables, which falls back to sans.
                        null
                    }
                }
            }
        }

        /**
         * Returns a whole FontFamily for Compose text and never null. It takes no weight or style;
         * those are resolved later from the text's FontWeight and FontStyle against the family's
         * faces.
         */
        fun getFontFamilyForComposables(fontFamily: String?): FontFamily {
            // The match ignores case, so "Slab" gives slabFontFamily, while null or an
            // unrecognized name such as "mono" falls back to sansFontFamily.
            return when (fontFamily?.lowercase()) {
                "sans" -> sansFontFamily
                "serif" -> serifFontFamily
                "condensed" -> condensedFontFamily
                "slab" -> slabFontFamily
                "monospace" -> monoFontFamily
                else -> sansFontFamily
            }
        }
    }
}
