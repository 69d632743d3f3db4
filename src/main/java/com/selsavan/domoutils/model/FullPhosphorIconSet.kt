package com.selsavan.domoutils.model

import androidx.annotation.DrawableRes

/**
 * Include baseName, regular, duotone and fill drawable references.
 */
data class FullPhosphorIconSet(
    val baseName: String,
    @DrawableRes val regular: Int?,
    @DrawableRes val duotone: Int?,
    @DrawableRes val fill: Int?
)
