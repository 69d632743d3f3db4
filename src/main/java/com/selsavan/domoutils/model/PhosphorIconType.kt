/*
 * Lists the three style variants an icon can take: regular, duotone or fill.
 */
package com.selsavan.domoutils.model

enum class PhosphorIconType {
    REGULAR,
    DUOTONE,
    FILL
}
