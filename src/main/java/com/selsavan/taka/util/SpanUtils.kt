/*
 * Applies a style span to the first case-insensitive match of spanText inside text and sets the
 * result on the TextView. If either string is null or there is no match, the plain text is set
 * instead. The style is skipped where a Buzz2TagSpan already covers the matched range.
 */
package com.selsavan.taka.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import com.selsavan.buzz.views.Buzz2TagSpan
import java.util.Locale

object SpanUtils {
  fun applySpanStyle(
    textView: TextView?,
    text: CharSequence?,
    spanText: CharSequence?,
    style: StyleSpan?,
  ) {
    if (textView == null) return
    if (text == null || spanText == null) {
      textView.text = text
    } else {
      // Both strings are lowercased in the default locale, so "Hello World" with "world" gives
      // index 6 and spanEnd 11.
      val index =
        text.toString().lowercase(Locale.getDefault())
          .indexOf(spanText.toString().lowercase(Locale.getDefault()))
      if (index == -1) {
        textView.text = text
      } else {
        val spanEnd = index + spanText.length
        val spannable = SpannableStringBuilder(text)
        val tagSpans =
          spannable.getSpans(
            index,
            spanEnd,
            Buzz2TagSpan::class.java,
          )
        // Text that is already tagged keeps its tag without the style, but the builder is still
        // set so existing spans survive.
        if (tagSpans == null || tagSpans.isEmpty()) {
          spannable.setSpan(
            style,
            index,
            spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
          )
        }
        textView.text = spannable
      }
    }
  }
}
