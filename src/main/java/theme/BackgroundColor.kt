/*
 * Holds one background color string as an immutable value.
 */
package theme

class BackgroundColor(
    val backgroundColor : String
) {
}
