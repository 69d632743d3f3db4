/*
 * Declares fifteen nullable border style strings, grouped into header, body, subtotal and total
 * rows.
 */
package theme

/**
 * Every parameter is nullable with no default, so callers must pass all fifteen, using null for
 * any border left unset; the class is open for subclassing.
 */
open class BorderStyleOverrides(
    val header_horz_bottom_border:String?,
    val header_horz_top_border:String?,
    val header_vert_border:String?,
    val header_vert_outside_border:String?,
    val horz_border:String?,
    val vert_outside_border:String?,
    val vert_border:String?,
    val subtotal_horz_bottom_border: String?,
    val subtotal_horz_top_border: String?,
    val subtotal_vert_border: String?,
    val subtotal_vert_outside_border: String?,
    val total_horz_bottom_border: String?,
    val total_horz_top_border: String?,
    val total_vert_border: String?,
    val total_vert_outside_border: String?,
    ) {
}
