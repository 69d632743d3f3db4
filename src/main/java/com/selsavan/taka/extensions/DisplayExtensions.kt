/*
 * Converts between dp and pixels, and shortens large counts into thousand, million or billion
 * strings with one truncated decimal. dpToPx always uses the application's display metrics, while
 * pxToDp uses the given context.
 */
@file:JvmName("DisplayExtensions")

package com.selsavan.taka.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.squareup.phrase.Phrase
import java.math.RoundingMode
import java.text.DecimalFormat

fun Float.dpToPx() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, DomoApplication.get().resources.displayMetrics)

fun Int.dpToPx() = this.toFloat().dpToPx()

/**
 * The result is truncated: 301 px at density 2.0 gives 150.
 */
fun Int.pxToDp(context: Context) = (this / context.resources.displayMetrics.density).toInt()

fun Int?.getAbbreviatedNumber(resources: Resources) = this?.toLong().getAbbreviatedNumber(resources)

fun Long?.getAbbreviatedNumber(resources: Resources) : String {
    if (this == null) return ""

    val df = DecimalFormat("#0.#")
    // DOWN truncates instead of rounding, so 1999 becomes 1.999 and formats as "1.9", never "2".
    df.roundingMode = RoundingMode.DOWN

    return when {
        // Negative values also take this branch and are printed unchanged.
        this < 1000L -> this.toString()
        // 1250 gives "1.2", which is placed into the string's count key, and 999999 gives "999.9"
        // rather than moving up to millions.
        this < 1000000L -> Phrase.from(resources.getString(R.string.thousands_abbreviation)).put("count", df.format(this / 1000.0)).format().toString()
        this < 1000000000L -> Phrase.from(resources.getString(R.string.millions_abbreviation)).put("count", df.format(this / 1000000.0)).format().toString()
        else -> Phrase.from(resources.getString(R.string.billions_abbreviation)).put("count", df.format(this / 1000000000.0)).format().toString()
    }
}
