/*
 * Rounds to a set number of decimals and applies a fractional alpha to a color.
 */
package com.selsavan.taka.extensions

import android.graphics.Color
import kotlin.math.round

/**
 * The multiplier is 10^decimals, so 3.14159f.round(2) gives round(314.159)/100 = 3.14. Zero or
 * negative decimals round to a whole number, and ties go to the even neighbour.
 */
fun Float.round(decimals: Int): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

/**
 * The receiver is the alpha fraction: 0.5f gives alpha 127 and keeps the color's RGB.
 */
fun Float.getAlphaOfColor(color: Int): Int {
    return Color.argb(
        (this * 255).toInt(), Color.red(color), Color.green(color), Color.blue(
            color
        )
    )
}
