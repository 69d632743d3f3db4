/*
 * Adapts optional theme content styles to the TableStyle interface, resolving each color and font
 * entry through the chart card view holder. Every property is a getter, so each access reads
 * themeStyle again and resolves it again; nothing is cached. When themeStyle or a field is null,
 * colors and fonts get whatever the holder returns for a null input, string fields fall back to an
 * empty string, and the border weight falls back to zero.
 */
package com.selsavan.taka.viewholders

import com.selsavan.taka.model.ContentStyles

import theme.ColorReference
import theme.FontReference
import theme.TableStyle

/**
 * themeStyle may be null, so every getter reads it with a safe call and applies its own fallback.
 */
class ChartCardTableStyle(
    private val holder: ChartCardViewHolder,
    private val themeStyle: ContentStyles?
) : TableStyle {
    override val alternatingRowColor: ColorReference
        get() = holder.getColorReference(themeStyle?.alternatingRowColor)
    /**
     * Alternating row colors stay off unless the theme explicitly enables them.
     */
    override val alternatingRowColorEnabled: Boolean
        get() = themeStyle?.alternatingRowColorEnabled ?: false
    override val headerBackgroundColor: ColorReference
        get() = holder.getColorReference(themeStyle?.headerBackgroundColor)
    override val headerFont: FontReference
        get() = holder.getFontReference(themeStyle?.headerFont)
    override val headerFontColor: ColorReference
        get() = holder.getColorReference(themeStyle?.headerFontColor)
    override val rowColor: ColorReference
        get() = holder.getColorReference(themeStyle?.rowColor)
    /**
     * Kept as the theme's raw string; an absent value becomes an empty string rather than a
     * default height.
     */
    override val rowHeight: String
        get() = themeStyle?.rowHeight ?: ""
    override val subtotalRowBackgroundColor: ColorReference
        get() = holder.getColorReference(themeStyle?.subtotalRowBackgroundColor)
    override val subtotalRowFont: FontReference
        get() = holder.getFontReference(themeStyle?.subtotalRowFont)
    override val subtotalRowFontColor: ColorReference
        get() = holder.getColorReference(themeStyle?.subtotalRowFontColor)
    override val tableBorderColor: ColorReference
        get() = holder.getColorReference(themeStyle?.tableBorderColor)
    override val tableBorderType: String
        get() = themeStyle?.tableBorderType ?: ""
    /**
     * An absent weight becomes 0.
     */
    override val tableBorderWeight: Int
        get() = themeStyle?.tableBorderWeight ?: 0
    override val totalRowBackgroundColor: ColorReference
        get() = holder.getColorReference(themeStyle?.totalRowBackgroundColor)
    override val totalRowFont: FontReference
        get() = holder.getFontReference(themeStyle?.totalRowFont)
    override val totalRowFontColor: ColorReference
        get() = holder.getColorReference(themeStyle?.totalRowFontColor)
    override val urlFontColor: ColorReference
        get() = holder.getColorReference(themeStyle?.urlFontColor)
}
