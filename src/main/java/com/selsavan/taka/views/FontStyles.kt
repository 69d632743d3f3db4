/*
 * Groups a Compose font family and weight with an optional style and size, either of which may be
 * null.
 */
package com.selsavan.taka.views

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class FontStyles(
    val family: FontFamily,
    val weight: FontWeight,
    val style: FontStyle?,

    val size: TextUnit?
)
