/*
 * Describes a complete, read-only table style as color and font references plus border,
 * alternating-row and row-height settings.
 */
package theme

interface TableStyle {
    val headerBackgroundColor: theme.ColorReference
    val rowColor: theme.ColorReference
    val alternatingRowColor: theme.ColorReference
    /**
     * This is the only nullable member, so the enabled state may be left unspecified.
     */
    val alternatingRowColorEnabled: kotlin.Boolean?
    val tableBorderColor: theme.ColorReference
    /**
     * This is plain text rather than a TableBorderType value; nothing here limits it to those
     * names.
     */
    val tableBorderType: kotlin.String
    val tableBorderWeight: kotlin.Int
    val headerFont: theme.FontReference
    val headerFontColor: theme.ColorReference
    val urlFontColor: theme.ColorReference
    val totalRowFont: theme.FontReference
    val totalRowFontColor: theme.ColorReference
    val totalRowBackgroundColor: theme.ColorReference
    val subtotalRowFont: theme.FontReference
    val subtotalRowFontColor: theme.ColorReference
    val subtotalRowBackgroundColor: theme.ColorReference
    val rowHeight: kotlin.String
}
