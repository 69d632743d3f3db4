/*
 * Groups the color settings for the table, plain rows, alternating rows, header, total and
 * subtotal rows.
 */
package theme

class TableOverrideColors (
        val table: TableColors,
        val tableRow: BackgroundColor,
        val alternatingRowColor: BackgroundColor,
        val tableHeader: Info,
        val tableTotalRow: Info,
        val tableSubtotalRow: Info
) {}
