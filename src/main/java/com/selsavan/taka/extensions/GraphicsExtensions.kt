/*
 * Turns color text from outside data into Android color ints, falling back to a caller default, a
 * resource color or dark gray when parsing fails. Every public parser goes through the private
 * parseColor, which handles rgb()/rgba() notation, short and CSS-ordered hex, the platform's own
 * Color.parseColor formats and a table of HTML color names, in that order. Parsing problems end as
 * null inside parseColor rather than escaping, so callers only choose the fallback. removeAlpha is
 * separate and only rewrites the alpha byte of an existing color int.
 */
@file:JvmName("GraphicsExtensions")

package com.selsavan.taka.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.selsavan.taka.R
import java.math.BigDecimal
import java.util.Locale
import timber.log.Timber

/**
 * The resource color is looked up before parsing, even when it ends up unused; with a null context
 * the fallback is 0, which is fully transparent black.
 */
fun String?.parseColorWithDefault(context: Context?, @ColorRes defaultColor: Int): Int {
    return parseColorWithDefault(context?.getColor(defaultColor) ?: 0)
}

fun String?.parseColorWithDefault(@ColorInt defaultColor: Int): Int {
    return parseColor() ?: defaultColor
}

/**
 * Charts get Color.DKGRAY whenever the text is null, "null" or unparsable.
 */
fun String?.parseChartColor(): Int {
    return parseColor() ?: Color.DKGRAY
}

@ColorInt
private fun String?.parseColor(): Int? {
    return when {
        this == null -> null
        // The literal text "null" is treated like a missing value, not as a color name.
        this == "null" -> null
        else -> try {
            // Matches both "rgb(" and "rgba(", and anything else containing "rgb".
            if (this.contains("rgb")) {
                val start = this.indexOf('(')
                val end = this.lastIndexOf(')')
                // Takes the text between the first '(' and the last ')', so "rgba(1, 2, 3, 4)"
                // becomes "1, 2, 3, 4".
                val rgbaValue = this.substring(start + 1, end)
                val colorArray = rgbaValue.split(",")
                try {
                    // Android's hex form puts alpha first, so the fourth component is written
                    // first: "rgba(255, 0, 0, 128)" becomes "#80ff0000". Integer parsing fails on
                    // "0.5", and values above 255 give three hex digits that parseColor rejects;
                    // both throw IllegalArgumentException and reach the decimal fallback below.
                    return when (colorArray.size) {
                        4 -> Color.parseColor(
                            String.format(
                                "#%02x%02x%02x%02x",
                                colorArray[3].trim().toInt(),
                                colorArray[0].trim().toInt(),
                                colorArray[1].trim().toInt(),
                                colorArray[2].trim().toInt()
                            )
                        )
                        else -> Color.parseColor(
                            String.format(
                                "#%02x%02x%02x",
                                colorArray[0].trim().toInt(),
                                colorArray[1].trim().toInt(),
                                colorArray[2].trim().toInt()
                            )
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    // NumberFormatException is an IllegalArgumentException, so fractional
                    // components end up here and are read as BigDecimal.
                    val r = colorArray[0].trim().toBigDecimal()
                    val g = colorArray[1].trim().toBigDecimal()
                    val b = colorArray[2].trim().toBigDecimal()
                    // Scale factor for components given in 0..1; multiplying and truncating with
                    // toInt gives 0.5 * 255 = 127.5, which becomes 127 (0x7f).
                    val x = BigDecimal(255)
                    return when (colorArray.size) {
                        4 -> {
                            val a = colorArray[3].trim().toBigDecimal()
                            // Components in 0..1 are scaled; otherwise red, green and blue may be
                            // 0..255 with alpha in 0..1, and anything else gives null.
                            if (a >= BigDecimal(0) && a <= BigDecimal(1) &&
                                r >= BigDecimal(0) && r <= BigDecimal(1) &&
                                g >= BigDecimal(0) && g <= BigDecimal(1) &&
                                b >= BigDecimal(0) && b <= BigDecimal(1)
                            ) {
                                Color.parseColor(
                                    String.format(
                                        "#%02x%02x%02x%02x",
                                        (a * x).toInt(),
                                        (r * x).toInt(),
                                        (g * x).toInt(),
                                        (b * x).toInt()
                                    )
                                )
                            } else if (a >= BigDecimal(0) && a <= BigDecimal(1) &&
                                r >= BigDecimal(0) && r <= x &&
                                g >= BigDecimal(0) && g <= x &&
                                b >= BigDecimal(0) && b <= x
                            ) {
                                // Covers the common CSS case "rgba(255, 0, 0, 0.5)": alpha 0.5
                                // becomes 127, giving "#7fff0000", while red, green and blue are
                                // only truncated.
                                Color.parseColor(
                                    String.format(
                                        "#%02x%02x%02x%02x",
                                        (a * x).toInt(),
                                        r.toInt(),
                                        g.toInt(),
                                        b.toInt()
                                    )
                                )
                            } else {
                                // Out-of-range values such as a negative component or an alpha
                                // above 1 give no color.
                                null
                            }
                        }
                        else -> {
                            // Three components are scaled only when all lie in 0..1, so "rgb(0.5,
                            // 0.5, 0.5)" becomes "#7f7f7f"; mixed or larger values give null.
                            if (r >= BigDecimal(0) && r <= BigDecimal(1) &&
                                g >= BigDecimal(0) && g <= BigDecimal(1) &&
                                b >= BigDecimal(0) && b <= BigDecimal(1)
                            ) {
                                Color.parseColor(
                                    String.format(
                                        "#%02x%02x%02x",
                                        (r * x).toInt(),
                                        (g * x).toInt(),
                                        (b * x).toInt()
                                    )
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
            } else {
                // Hex text is dispatched by length, counting the leading '#'.
                when (this.length) {
                    // Short "#abc" form: each digit is doubled, giving "#aabbcc".
                    4 -> Color.parseColor(
                        "#${this[1]}${this[1]}${this[2]}${this[2]}${this[3]}${this[3]}"
                    )
                    // #rrggbbaa to #aarrggbb
                    9 -> Color.parseColor("#${this.substring(7)}${this.substring(1, 7)}")
                    else -> Color.parseColor(this)
                }
            }
        } catch (e: IllegalArgumentException) {
            // Retries the untouched text, for example when the rgb branch or a reorder failed but
            // the raw string is still a format Color.parseColor accepts.
            try {
                Color.parseColor(this)
            } catch (retryError: IllegalArgumentException) {
                try {
                    // An unknown name returns null here without throwing; this catch only runs if
                    // a table value itself fails to parse.
                    this.parseHtmlNamedColor()
                } catch (namedColorError: IllegalArgumentException) {
                    // Logs only when a Timber tree is planted, and logs the first failure, not the
                    // later retries.
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Invalid color value $this")
                    }
                    null
                }
            }
        }
    }
}

@ColorInt
fun String?.parseHtmlNamedColor(): Int? {
    // A null receiver has no name to look up.
    if (this == null) return null
    val csvColorNames = "aliceblue,#f0f8ff\nantiquewhite,#faebd7\naqua,#00ffff\naquamarine," +
            "#7fffd4\nazure,#f0ffff\nbeige,#f5f5dc\nbisque,#ffe4c4\nblack,#000000\nblanchedalmond," +
            "#ffebcd\nblue,#0000ff\nblueviolet,#8a2be2\nbrown,#a52a2a\nburlywood,#deb887\ncadetblue," +
            "#5f9ea0\nchartreuse,#7fff00\nchocolate,#d2691e\ncoral,#ff7f50\ncornflowerblue," +
            "#6495ed\ncornsilk,#fff8dc\ncrimson,#dc143c\ncyan,#00ffff\ndarkblue,#00008b\ndarkcyan," +
            "#008b8b\ndarkgoldenrod,#b8860b\ndarkgray,#a9a9a9\ndarkgrey,#a9a9a9\ndarkgreen," +
            "#006400\ndarkkhaki,#bdb76b\ndarkmagenta,#8b008b\ndarkolivegreen,#556b2f\ndarkorange," +
            "#ff8c00\ndarkorchid,#9932cc\ndarkred,#8b0000\ndarksalmon,#e9967a\ndarkseagreen," +
            "#8fbc8f\ndarkslateblue,#483d8b\ndarkslategray,#2f4f4f\ndarkslategrey,#2f4f4f\n" +
            "darkturquoise,#00ced1\ndarkviolet,#9400d3\ndeeppink,#ff1493\ndeepskyblue,#00bfff\n" +
            "dimgray,#696969\ndimgrey,#696969\ndodgerblue,#1e90ff\nfirebrick,#b22222\n" +
            "floralwhite,#fffaf0\nforestgreen,#228b22\nfuchsia,#ff00ff\ngainsboro,#dcdcdc\n" +
            "ghostwhite,#f8f8ff\ngold,#ffd700\ngoldenrod,#daa520\ngray,#808080\ngrey,#808080\n" +
            "green,#008000\ngreenyellow,#adff2f\nhoneydew,#f0fff0\nhotpink,#ff69b4\nindianred,#cd5c5c\n" +
            "indigo,#4b0082\nivory,#fffff0\nkhaki,#f0e68c\nlavender,#e6e6fa\nlavenderblush,#fff0f5\n" +
            "lawngreen,#7cfc00\nlemonchiffon,#fffacd\nlightblue,#add8e6\nlightcoral,#f08080\n" +
            "lightcyan,#e0ffff\nlightgoldenrodyellow,#fafad2\nlightgray,#d3d3d3\nlightgrey," +
            "#d3d3d3\nlightgreen,#90ee90\nlightpink,#ffb6c1\nlightsalmon,#ffa07a\nlightseagreen," +
            "#20b2aa\nlightskyblue,#87cefa\nlightslategray,#778899\nlightslategrey,#778899\n" +
            "lightsteelblue,#b0c4de\nlightyellow,#ffffe0\nlime,#00ff00\nlimegreen,#32cd32\nlinen," +
            "#faf0e6\nmagenta,#ff00ff\nmaroon,#800000\nmediumaquamarine,#66cdaa\nmediumblue," +
            "#0000cd\nmediumorchid,#ba55d3\nmediumpurple,#9370db\nmediumseagreen,#3cb371\n" +
            "mediumslateblue,#7b68ee\nmediumspringgreen,#00fa9a\nmediumturquoise,#48d1cc\n" +
            "mediumvioletred,#c71585\nmidnightblue,#191970\nmintcream,#f5fffa\nmistyrose,#ffe4e1\n" +
            "moccasin,#ffe4b5\nnavajowhite,#ffdead\nnavy,#000080\noldlace,#fdf5e6\nolive," +
            "#808000\nolivedrab,#6b8e23\norange,#ffa500\norangered,#ff4500\norchid,#da70d6\n" +
            "palegoldenrod,#eee8aa\npalegreen,#98fb98\npaleturquoise,#afeeee\npalevioletred," +
            "#db7093\npapayawhip,#ffefd5\npeachpuff,#ffdab9\nperu,#cd853f\npink,#ffc0cb\n" +
            "plum,#dda0dd\npowderblue,#b0e0e6\npurple,#800080\nrebeccapurple,#663399\nred," +
            "#ff0000\nrosybrown,#bc8f8f\nroyalblue,#4169e1\nsaddlebrown,#8b4513\nsalmon,#fa8072\n" +
            "sandybrown,#f4a460\nseagreen,#2e8b57\nseashell,#fff5ee\nsienna,#a0522d\nsilver," +
            "#c0c0c0\nskyblue,#87ceeb\nslateblue,#6a5acd\nslategray,#708090\nslategrey,#708090\n" +
            "snow,#fffafa\nspringgreen,#00ff7f\nsteelblue,#4682b4\ntan,#d2b48c\nteal,#008080\n" +
            "thistle,#d8bfd8\ntomato,#ff6347\nturquoise,#40e0d0\nviolet,#ee82ee\nwheat,#f5deb3\n" +
            "color mixer,color picker\nwhite,#ffffff\nwhitesmoke,#f5f5f5\nyellow,#ffff00\nyellowgreen,#9acd32"
    // The table is parsed into a map on every call. Each line is split at its commas, and the
    // first two fields become name and value; a repeated name keeps its last value.
    val map = csvColorNames.lines().associate {
        it.split(',').let { tuple -> tuple[0] to tuple[1] }
    }
    // Matching ignores case, so "AliceBlue" finds "aliceblue"; Locale.ROOT keeps locale rules such
    // as the Turkish dotless i from changing the key.
    return if (map.containsKey(this.lowercase(Locale.ROOT))) {
        Color.parseColor(map[this.lowercase(Locale.ROOT)])
    } else {
        null
    }
}


fun String?.parseNotebookColor(context: Context): Int {
    // Unparsable notebook colors fall back to the app's R.color.text resource.
    return parseColorWithDefault(context, R.color.text)
}

@ColorInt
fun Int.removeAlpha(): Int {
    return Color.argb(255, Color.red(this), Color.green(this), Color.blue(this))
}
