/*
 * Pairs an icon's base name with an optional icon value and its Phosphor style variant.
 */
package com.selsavan.domoutils.model

data class OnePhosphorIconSet(
    val baseName: String,
    val icon: Int?,
    val iconType: PhosphorIconType
)
