/*
 * Holds fifteen nullable border color strings, one for each border field in BorderStyleOverrides,
 * with a _color suffix.
 */
package theme

/**
 * Every parameter must be passed positionally or by name, because none has a default; null marks a
 * color left unset, and the class is open for subclassing.
 */
open class PhoenixBorderColor(
    val header_horz_bottom_border_color:String?,
    val header_horz_top_border_color:String?,
    val header_vert_border_color:String?,
    val header_vert_outside_border_color:String?,
    val horz_border_color:String?,
    val vert_outside_border_color:String?,
    val vert_border_color:String?,
    val subtotal_horz_bottom_border_color:String?,
    val subtotal_horz_top_border_color:String?,
    val subtotal_vert_border_color:String?,
    val subtotal_vert_outside_border_color:String?,
    val total_horz_bottom_border_color:String?,
    val total_horz_top_border_color:String?,
    val total_vert_border_color:String?,
    val total_vert_outside_border_color:String?
) {

}
