/*
 * Converts theme table settings into the string-valued override set of a table renderer and
 * supplies a fixed font catalogue. getTablePhoenixOverrides is the entry point. It derives border
 * styles from the border type and weight, copies one border color into all fifteen color slots,
 * and builds row fills, font style strings, the row height and the header size. It then passes
 * everything positionally to PhoenixTableOverrides. The converters map numbers and type strings to
 * named levels; most fall back to a default label, while the border weight converter returns null
 * outside 0 to 4.
 */
package unnamed

import theme.BackgroundColor
import theme.BorderStyleOverrides
import theme.FontInfo
import theme.Fonts
import theme.Info
import theme.PhoenixBorderColor
import theme.PhoenixTableOverrides
import theme.RowColors
import theme.SelectorOverrides
import theme.TableOverrideColors
import theme.TableStyle
import theme.Weights
import theme.WeightsInfo

class ThemeUtils {
    /**
     * Buckets numeric weights: 300 or less gives Light, 350 gives Default, 450 gives Medium and
     * 600 gives Bold. A null weight throws at the !!, so callers must check for null first, as
     * getFontStyles does.
     */
    private fun convertFontWeightToMegaTableWeight(weight: Int?): String {
        return when {
            weight!! <= 300 -> "Light"
            weight in 301..400 -> "Default"
            weight in 401..500 -> "Medium"
            weight > 500 -> "Bold"
            else -> "Default"
        }
    }

    /**
     * For example, 10 gives Smaller and 14 gives Normal. Sizes above 48 also fall back to Normal,
     * while zero and negative sizes give Smallest.
     */
    private fun convertFontSizeToMegaTableSize(size: Int): String {
        return when {
            size <= 8 -> "Smallest"
            size in 9..11 -> "Smaller"
            size in 12..24 -> "Normal"
            size in 25..32 -> "Larger"
            size in 33..48 -> "Largest"
            else -> "Normal"
        }
    }

    /**
     * Weights 0 to 4 map to border levels. Any other weight gives null, and getBorderOverrides
     * then passes that null into every weighted slot.
     */
    private fun convertBorderWeightToMegaTableWeight(weight: Int): String? {
        return when (weight) {
            0 -> "border_off"
            1 -> "border_thin"
            2 -> "border_thick"
            3 -> "border_heavy"
            4 -> "border_extra_heavy"
            else -> null
        }
    }

    /**
     * A null or any other row height type gives Default.
     */
    private fun convertRowHeightTypeToMegaTableHeight(type: String?): String {
        return when {
            type == "COMFORTABLE" -> "Tall"
            type == "COMPACT" -> "Short"
            else -> "Default"
        }
    }

    /**
     * The single color is copied into all fifteen slots, so every border shares one color.
     */
    private fun getBorderOverrideColors(borderColor: String): PhoenixBorderColor {
        return PhoenixBorderColor(
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor,
            borderColor
        )
    }

    /**
     * Each branch fills the same fifteen positional slots, and only the choice of slots differs.
     * HORIZONTAL puts the weight in slots 1, 2, 5, 8, 9, 12 and 13, and VERTICAL in exactly the
     * other eight. BELOW_HEADER uses slot 1 only and NONE turns every slot off. Any other type
     * applies the weight to all fifteen.
     */
    private fun getBorderOverrides(overrides: TableStyle): BorderStyleOverrides {
        val borderWeight = convertBorderWeightToMegaTableWeight(overrides.tableBorderWeight)
        return when (overrides.tableBorderType) {
            "HORIZONTAL" -> BorderStyleOverrides(
                borderWeight,
                borderWeight,
                "border_off",
                "border_off",
                borderWeight,
                "border_off",
                "border_off",
                borderWeight,
                borderWeight,
                "border_off",
                "border_off",
                borderWeight,
                borderWeight,
                "border_off",
                "border_off"
            )
            "VERTICAL" -> BorderStyleOverrides(
                "border_off",
                "border_off",
                borderWeight,
                borderWeight,
                "border_off",
                borderWeight,
                borderWeight,
                "border_off",
                "border_off",
                borderWeight,
                borderWeight,
                "border_off",
                "border_off",
                borderWeight,
                borderWeight
            )
            "BELOW_HEADER" -> BorderStyleOverrides(
                borderWeight,
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off"
            )
            "NONE" -> BorderStyleOverrides(
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off",
                "border_off"
            )
            else -> BorderStyleOverrides(
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight,
                borderWeight
            )
        }
    }

    /**
     * Joins the italic part and the weight label with a space. Italic weight 600 gives Italic
     * Bold, while non-italic weight 400 gives a leading space before Default. Without a weight,
     * the result is just Italic or empty.
     */
    private fun getFontStyles(fontInfo: Info?): String {
        val styles = if (fontInfo?.fontStyle == "ITALIC") "Italic" else ""
        return if (fontInfo?.fontWeight != null) {
            TextMathUtils.concatThree(
                styles,
                " ",
                convertFontWeightToMegaTableWeight(fontInfo?.fontWeight)
            )
        } else {
            styles
        }
    }

    /**
     * Returns null when there is neither a base row color nor an alternating color object. With
     * only a base color, both fills use it, so the rows look uniform. Otherwise the second fill
     * comes from the alternating color, whose value may itself be null. In both cases the first
     * argument is the string false.
     */
    private fun getRowColors(tableRow: BackgroundColor?, alternatingRowColor: BackgroundColor?): RowColors? {
        return when {
            tableRow?.backgroundColor != null || alternatingRowColor != null -> {
                when {
                    tableRow?.backgroundColor != null && alternatingRowColor == null -> {
                        RowColors(
                            "false",
                            tableRow?.backgroundColor,
                            tableRow?.backgroundColor
                        )
                    }
                    else -> {
                        RowColors(
                            "false",
                            tableRow?.backgroundColor,
                            alternatingRowColor?.backgroundColor
                        )
                    }
                }
            }
            else -> null
        }
    }

    /**
     * The chart type must equal one of the six badge names exactly; case differs means no match.
     */
    private fun isSelectorChart(chartType: String): Boolean {
        return chartType in listOf(
            "badge_dropdown_selector",
            "badge_checkbox_selector",
            "badge_date_selector",
            "badge_radio_selector",
            "badge_range_selector",
            "badge_slicer"
        )
    }

    /**
     * Builds a fixed catalogue of five families in which each slot pairs a style name to load with
     * its numeric weight. Slot names and styles don't always line up: Roboto Mono's bold slot uses
     * SemiBold 600, and the last family maps both extralight and light to Light 300.
     */
    fun getFonts(): Fonts {
        return Fonts(
            FontInfo(
                "Barlow Condensed",
                Weights(
                    extralight = WeightsInfo("ExtraLight", 200),
                    light = WeightsInfo("Light", 300),
                    regular = WeightsInfo("Regular", 400),
                    semibold = WeightsInfo("Medium", 500),
                    bold = WeightsInfo("Bold", 700),
                    black = WeightsInfo("Black", 900)
                )
            ),
            FontInfo(
                "Roboto Mono",
                Weights(
                    extralight = WeightsInfo("ExtraLight", 200),
                    light = WeightsInfo("Light", 300),
                    regular = WeightsInfo("Regular", 400),
                    semibold = WeightsInfo("Medium", 500),
                    bold = WeightsInfo("SemiBold", 600),
                    black = WeightsInfo("Bold", 700)
                )
            ),
            FontInfo(
                "Noto Sans",
                Weights(
                    extralight = WeightsInfo("ExtraLight", 200),
                    light = WeightsInfo("Light", 300),
                    regular = WeightsInfo("Regular", 400),
                    semibold = WeightsInfo("SemiBold", 600),
                    bold = WeightsInfo("Bold", 700),
                    black = WeightsInfo("Black", 900)
                )
            ),
            FontInfo(
                "Source Serif Pro",
                Weights(
                    extralight = WeightsInfo("ExtraLight", 200),
                    light = WeightsInfo("Light", 300),
                    regular = WeightsInfo("Regular", 400),
                    semibold = WeightsInfo("SemiBold", 600),
                    bold = WeightsInfo("Bold", 700),
                    black = WeightsInfo("Black", 900)
                )
            ),
            FontInfo(
                "Zilla Slab",
                Weights(
                    extralight = WeightsInfo("Light", 300),
                    light = WeightsInfo("Light", 300),
                    regular = WeightsInfo("Regular", 400),
                    semibold = WeightsInfo("Medium", 500),
                    bold = WeightsInfo("SemiBold", 600),
                    black = WeightsInfo("Bold", 700)
                )
            )
        )
    }

    /**
     * A null accent gives null; otherwise the same color fills all three selector slots.
     */
    fun getSelectorOverrides(accentColor: String?): SelectorOverrides? {
        return accentColor?.let {
            SelectorOverrides(it, it, it)
        }
    }

    /**
     * The arguments are positional, so their order must follow PhoenixTableOverrides' constructor.
     * They are fifteen border colors, fifteen border styles, three row-color values and three font
     * style strings. Then come the row height and table text color, and finally the header font
     * size and the header, total and subtotal text and background colors.
     */
    fun getTablePhoenixOverrides(
        contentStyle: TableStyle,
        colorInfo: TableOverrideColors
    ): PhoenixTableOverrides {
        val borderOverrides = getBorderOverrides(contentStyle)
        val borderOverrideColors = getBorderOverrideColors(colorInfo.table.borderColor)
        // rowColors may be null, in which case all three row-color arguments below are passed as
        // null.
        val rowColors = getRowColors(colorInfo.tableRow, colorInfo.alternatingRowColor)
        // Each section's style string comes from that section's own italic flag and weight, so the
        // header, total and subtotal can differ.
        val headerFontStyles = getFontStyles(colorInfo.tableHeader)
        val totalFontStyles = getFontStyles(colorInfo.tableTotalRow)
        val subtotalFontStyles = getFontStyles(colorInfo.tableSubtotalRow)

        return PhoenixTableOverrides(
            borderOverrideColors.header_horz_bottom_border_color,
            borderOverrideColors.header_horz_top_border_color,
            borderOverrideColors.header_vert_border_color,
            borderOverrideColors.header_vert_outside_border_color,
            borderOverrideColors.horz_border_color,
            borderOverrideColors.vert_outside_border_color,
            borderOverrideColors.vert_border_color,
            borderOverrideColors.subtotal_horz_bottom_border_color,
            borderOverrideColors.subtotal_horz_top_border_color,
            borderOverrideColors.subtotal_vert_border_color,
            borderOverrideColors.subtotal_vert_outside_border_color,
            borderOverrideColors.total_horz_bottom_border_color,
            borderOverrideColors.total_horz_top_border_color,
            borderOverrideColors.total_vert_border_color,
            borderOverrideColors.total_vert_outside_border_color,

            borderOverrides.header_horz_bottom_border,
            borderOverrides.header_horz_top_border,
            borderOverrides.header_vert_border,
            borderOverrides.header_vert_outside_border,
            borderOverrides.horz_border,
            borderOverrides.vert_outside_border,
            borderOverrides.vert_border,
            borderOverrides.subtotal_horz_bottom_border,
            borderOverrides.subtotal_horz_top_border,
            borderOverrides.subtotal_vert_border,
            borderOverrides.subtotal_vert_outside_border,
            borderOverrides.total_horz_bottom_border,
            borderOverrides.total_horz_top_border,
            borderOverrides.total_vert_border,
            borderOverrides.total_vert_outside_border,

            rowColors?.hide_alternate_row_colors,
            rowColors?.alternating_row_fill_color,
            rowColors?.second_alternating_row_fill_color,

            headerFontStyles,
            totalFontStyles,
            subtotalFontStyles,
            convertRowHeightTypeToMegaTableHeight(contentStyle.rowHeight),
            colorInfo.table.color,

            convertFontSizeToMegaTableSize(colorInfo.tableHeader.fontSize),
            colorInfo.tableHeader.color,
            colorInfo.tableHeader.backgroundColor,
            colorInfo.tableTotalRow.color,
            colorInfo.tableTotalRow.backgroundColor,
            colorInfo.tableSubtotalRow.color,
            colorInfo.tableSubtotalRow.backgroundColor
        )
    }
}
