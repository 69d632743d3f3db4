/*
 * Keeps the three alternate-row settings as mutable, nullable text values.
 */
package theme

class RowColors(
    var hide_alternate_row_colors: String?,
    var alternating_row_fill_color: String?,
    var second_alternating_row_fill_color: String?
) {
}
