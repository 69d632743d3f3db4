/*
 * Holds one shared regex; its lazy quantifier matches each shortest angle-bracketed span.
 */
package com.selsavan.domoutils.extensions

object StringExtensionConstants {
    val HTML_TAG_REGEX = "<.*?>".toRegex()
}
