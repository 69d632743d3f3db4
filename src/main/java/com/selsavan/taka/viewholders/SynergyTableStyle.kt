/*
 * Every value is worked out once, when the style is constructed, so a later change to the theme's
 * ContentStyles is not seen until a new SynergyTableStyle is built. Colour and font fields go
 * through the holder, while the row-colour flag, border type, border weight and row height are
 * copied straight from the theme with their own defaults.
 */
package com.selsavan.taka.viewholders

import com.selsavan.taka.model.ContentStyles
import theme.TableStyle

/**
 * A table card's theme style as the chart engine's table style reads it, each colour and font
 * turned into a reference by the holder. A value the theme leaves out becomes an empty reference.
 */
class SynergyTableStyle(holder: ChartCardViewHolder, themeStyle: ContentStyles?) : TableStyle {
    override val headerBackgroundColor = holder.getColorReference(themeStyle?.headerBackgroundColor)
    override val rowColor = holder.getColorReference(themeStyle?.rowColor)
    override val alternatingRowColor = holder.getColorReference(themeStyle?.alternatingRowColor)
    /**
     * Unlike the other plain values, this one gets no default, so with no theme style it is null
     * rather than false.
     */
    override val alternatingRowColorEnabled = themeStyle?.alternatingRowColorEnabled
    override val tableBorderColor = holder.getColorReference(themeStyle?.tableBorderColor)
    /**
     * A missing theme or border type gives an empty string through orEmpty, and so does a missing
     * row height.
     */
    override val tableBorderType = themeStyle?.tableBorderType.orEmpty()
    /**
     * A missing theme or weight gives 0.
     */
    override val tableBorderWeight = themeStyle?.tableBorderWeight ?: 0
    override val headerFont = holder.getFontReference(themeStyle?.headerFont)
    override val headerFontColor = holder.getColorReference(themeStyle?.headerFontColor)
    override val urlFontColor = holder.getColorReference(themeStyle?.urlFontColor)
    override val totalRowFont = holder.getFontReference(themeStyle?.totalRowFont)
    override val totalRowFontColor = holder.getColorReference(themeStyle?.totalRowFontColor)
    override val totalRowBackgroundColor = holder.getColorReference(themeStyle?.totalRowBackgroundColor)
    override val subtotalRowFont = holder.getFontReference(themeStyle?.subtotalRowFont)
    override val subtotalRowFontColor = holder.getColorReference(themeStyle?.subtotalRowFontColor)
    override val subtotalRowBackgroundColor = holder.getColorReference(themeStyle?.subtotalRowBackgroundColor)
    override val rowHeight = themeStyle?.rowHeight.orEmpty()
}
