/*
 * Groups five required FontInfo entries, one per font family slot.
 */
package theme

open class Fonts(
    val Condensed: FontInfo,
    val Monospace: FontInfo,
    val Sans: FontInfo,
    val Serif: FontInfo,
    val Slab: FontInfo
) {

}
