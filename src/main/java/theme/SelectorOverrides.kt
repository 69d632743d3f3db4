/*
 * Carries three optional, read-only color strings for selection and accent styling.
 */
package theme

open class SelectorOverrides (
    val selected_fill_color: String?,
    val selector_fill_color: String?,
    val theme_accent_color: String?
) {
}
