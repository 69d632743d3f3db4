/*
 * Lists the five table border layouts; TableStyle keeps tableBorderType as a String.
 */
package theme

enum class TableBorderType {
    NONE,
    BELOW_HEADER,
    VERTICAL,
    HORIZONTAL,
    ALL
}
