/*
 * Holds the colors, border, corner radius, elevation and optional font that describe one button's
 * look.
 */
package com.selsavan.taka.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ButtonStyle(
    val buttonColor: Color,
    val buttonTextColor: Color,
    val borderWidth: Dp,
    val borderColor: Color,
    val borderRadius: Dp,
    val elevation: Dp,
    val font: FontStyles?
)
