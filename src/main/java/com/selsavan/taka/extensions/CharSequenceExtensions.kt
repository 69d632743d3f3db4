package com.selsavan.taka.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorRes
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R

/**
 * Extension function to highlight the first occurrence of a string within a CharSequence with a color.
 *
 * @param textToHighlight The string to be highlighted.
 * @param ignoreCase Whether the case should be ignored during the search. Default is false.
 * @param highlightColor The color of the highlighting (as a color resource ID). Default is R.color.text_transparent_blue.
 * @return The CharSequence with the specified string highlighted, or the original CharSequence if the string to highlight is blank.
 */
internal fun CharSequence.highlightFirstOcurrenceOf(
    textToHighlight: CharSequence?,
    ignoreCase: Boolean = false,
    @ColorRes highlightColor: Int = R.color.text_transparent_blue
): CharSequence {
    // A null or blank search returns the receiver unchanged. The color is resolved through the
    // application context.
    return textToHighlight.takeIf { !it.isNullOrBlank() }?.let {
        val context = DomoApplication.get()
        val backgroundHighlightColor = context.color(highlightColor)
        spanOnFirstOcurrenceOf(textToHighlight, ignoreCase, BackgroundColorSpan(backgroundHighlightColor))
    } ?: this
}

/**
 * Extension function to bold the first occurrence of a string within a CharSequence.
 *
 * @param textToBold The string to be bolded.
 * @param ignoreCase Whether the case should be ignored during the search. Default is false.
 * @return The CharSequence with the specified string bolded.
 */
internal fun CharSequence.boldFirstOcurrenceOf(
    textToBold: CharSequence?,
    ignoreCase: Boolean = false,
): CharSequence {
    // The blank and not-found cases are handled by spanOnFirstOcurrenceOf.
    return spanOnFirstOcurrenceOf(textToBold, ignoreCase, StyleSpan(Typeface.BOLD))
}

/**
 * Extension function to color the first occurrence of a string within a CharSequence.
 *
 * @param textToColor The string to be colored.
 * @param themeColor The color to apply to the string. Default is R.color.text.
 * @param ignoreCase Whether the case should be ignored during the search. Default is false.
 * @param context The context used for retrieving the color resource. Default is null.
 * @return The CharSequence with the specified string colored.
 */
internal fun CharSequence.colorFirstOcurrenceOf(
    textToColor: CharSequence?,
    @ColorRes themeColor: Int = R.color.text,
    ignoreCase: Boolean = false,
    context: Context? = null
): CharSequence {
    // Without a context the color cannot be resolved, so the receiver is returned without a span.
    return context?.let {
        val color = it.getColor(themeColor)
        spanOnFirstOcurrenceOf(textToColor, ignoreCase, TextAppearanceSpan(null, 0, 0, ColorStateList.valueOf(color), null))
    } ?: this
}

/**
 * Extension function to apply a span to the first occurrence of a substring within a CharSequence.
 *
 * @param textToFind The substring to find and apply the span to. If null or blank, the original CharSequence is returned.
 * @param ignoreCase Whether the case should be ignored during the search. Default is false.
 * @param span The span to apply to the substring.
 * @return The CharSequence with the specified span applied to the first occurrence of the substring,
 *         or the original CharSequence if the substring is not found or if the substring is null/blank.
 */
internal fun CharSequence.spanOnFirstOcurrenceOf(
    textToFind: CharSequence?,
    ignoreCase: Boolean = false,
    span: Any
): CharSequence {
    return textToFind.takeIf { !it.isNullOrBlank() }?.let {
        // For example, "Hello World" searched for "world" with ignoreCase gives start 6 and span
        // end 11. The end is exclusive.
        val start = indexOf(it.toString(), ignoreCase = ignoreCase)
        // No match returns the receiver as is, with no copy made.
        if (start < 0) return this
        // A receiver that is already a SpannableStringBuilder is changed in place and returned, so
        // chained calls stack their spans on one builder. Any other receiver is copied first.
        val spannableString = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
        spannableString.setSpan(span, start, start + it.length, 0)
        return spannableString
    } ?: this
}
