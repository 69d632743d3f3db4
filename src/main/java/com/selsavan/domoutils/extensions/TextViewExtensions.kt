@file:JvmName("TextViewExtensions")

package com.selsavan.domoutils.extensions

import android.widget.TextView

/**
 * Set the label of this text view to [textToShow], making the view visible
 * Hides the text view if [textToShow] is null or blank
 */
fun TextView.showOrHide(textToShow: CharSequence?) {
    // Whitespace-only text hides the view and leaves its old text in place.
    if (textToShow != null && !textToShow.isBlank()) {
        text = textToShow
        show()
    } else {
        hide()
    }
}
