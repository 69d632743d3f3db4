/*
 * Reads an EditText's text as a String, or null for a null view.
 */
package com.selsavan.taka.extensions

import android.widget.EditText

fun EditText?.asString() : String? {
    if (this == null) return null
    return this.text.toString()
}
