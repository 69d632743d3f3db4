/*
 * Holds an optional override for each part of a table's styling: border colors and border styles
 * for the header, body, subtotal and total rows, alternate row fills, padding, attribute settings,
 * and the font and fill colors of each row region. Every property is a mutable nullable String, so
 * an instance can be filled in field by field and any property can stay unset.
 */
package theme

/**
 * Values are stored as raw text even for flags such as hide_alternate_row_colors and sizes such as
 * padding. Nothing here parses or validates them.
 */
open class PhoenixTableOverrides (
    var header_horz_bottom_border_color: String?,
    var header_horz_top_border_color: String?,
    var header_vert_border_color: String?,
    var header_vert_outside_border_color: String?,
    var horz_border_color: String?,
    var vert_outside_border_color: String?,
    var vert_border_color: String?,
    var subtotal_horz_bottom_border_color: String?,
    var subtotal_horz_top_border_color: String?,
    var subtotal_vert_border_color: String?,
    var subtotal_vert_outside_border_color: String?,
    var total_horz_bottom_border_color: String?,
    var total_horz_top_border_color: String?,
    var total_vert_border_color: String?,
    var total_vert_outside_border_color: String?,

    var header_horz_bottom_border: String?,
    var header_horz_top_border: String?,
    var header_vert_border: String?,
    var header_vert_outside_border: String?,
    var horz_border: String?,
    var vert_outside_border: String?,
    var vert_border: String?,
    var subtotal_horz_bottom_border: String?,
    var subtotal_horz_top_border: String?,
    var subtotal_vert_border: String?,
    var subtotal_vert_outside_border: String?,
    var total_horz_bottom_border: String?,
    var total_horz_top_border: String?,
    var total_vert_border: String?,
    var total_vert_outside_border: String?,

    var hide_alternate_row_colors: String?,
    var alternating_row_fill_color: String?,
    var second_alternating_row_fill_color: String?,
    var attr_header_row: String?,
    var attr_total_row: String?,
    var attr_subtotal_rows: String?,
    var padding: String?,
    var font_color: String?,

    var header_row_font_size: String?,
    var header_row_font_color: String?,
    var header_row_fill_color: String?,
    var total_row_font_color: String?,
    var total_row_fill_color: String?,
    var subtotal_row_font_color: String?,
    var subtotal_row_fill_color: String?
)
